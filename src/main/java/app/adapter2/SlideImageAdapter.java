/*
 * Supplies ViewPager pages for a list of slide images. instantiateItem inflates a page, loads the
 * item's image with Glide when its string is non-empty, wires the card's click to a ClickHandler2,
 * adds the page to the container and returns the page view as its key. Because of that,
 * isViewFromObject compares by identity and destroyItem removes the key itself.
 */
package app.adapter2;

import app.adapter.ClickHandler2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.ObjectSlideImage;
import com.google.android.gms.internal.ads.ij1;

import app.home.BannerAdActionHandler;

import java.util.ArrayList;

import app.banner.events.PairCallback;

import androidx.viewpager.widget.PagerAdapter;

public final class SlideImageAdapter extends PagerAdapter {

    /**
     * Kept as passed in, not copied; getCount reads its current size on every call.
     */
    public final ArrayList listData;

    public final Context context;

    public final PairCallback callback;

    public SlideImageAdapter(Context context, ArrayList listData, BannerAdActionHandler callback) {
        ij1.l("listData", listData);
        this.context = context;
        this.listData = listData;
        this.callback = callback;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view;
        ij1.l("container", container);
        ij1.l("object", object);
        if (object instanceof View) {
            view = (View) object;
        } else {
            view = null;
        }
        // A key that is not a View becomes null before removeView is called.
        container.removeView(view);
    }

    @Override
    public final int getCount() {
        return this.listData.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ij1.l("container", container);
        Context context = this.context;
        LayoutInflater from = LayoutInflater.from(context);
        // Inflated with attachToRoot false and added explicitly below, so the returned view is
        // both the page and its key.
        View inflate = from.inflate(R.layout.item_slide_image, container, false);
        int bannerId = R.id.iv_banner;
        ij1.k("inflate(...)", inflate);
        ImageView imageView = (ImageView) inflate.findViewById(bannerId);
        View findViewById = ((CardView) inflate.findViewById(R.id.card_view));
        ArrayList arrayList = this.listData;
        // A position past the end still adds a page, just with no image and no click listener.
        if (position < arrayList.size()) {
            Object obj = arrayList.get(position);
            ij1.k("get(...)", obj);
            ObjectSlideImage objectSlideImage = (ObjectSlideImage) obj;
            // Glide runs only for a non-empty image string; an empty one leaves the layout's
            // default image showing.
            if (objectSlideImage.getImage().length() > 0) {
                com.bumptech.glide.Glide.with(context).load(objectSlideImage.getImage()).into(imageView);
            }
            findViewById.setOnClickListener(new ClickHandler2(objectSlideImage, 1, this));
        }
        container.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        ij1.l("view", view);
        ij1.l("object", object);
        // Identity is enough because instantiateItem returns the inflated page itself as the key.
        if (object == view) {
            return true;
        }
        return false;
    }
}
