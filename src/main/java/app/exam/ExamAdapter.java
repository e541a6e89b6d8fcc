/*
 * Shows a list of exam items in the item_test layout. onCreateViewHolder inflates each row and
 * wraps its image, lock and title views in a ResourceHolder, and onBindViewHolder fills them for a
 * position. Without premium, rows after the first four are locked. On a locked row the lock icon
 * shows, and the click handler passes the flag on to the ItemCheckCallback. A Vietnamese full test
 * shows its hidden title when that title is not empty.
 */
package app.exam;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.events.ItemCheckCallback;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.home.ExamItem;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

import question.cache.ResourceHolder;

import util.TextFormatter;

public final class ExamAdapter extends RouteAdapter {

    /**
     * Not final, unlike the other fields; a change only reaches rows bound after it.
     */
    public boolean premium;
    public final String language;
    public final String type;
    /**
     * Raw list whose elements are cast to ExamItem at bind time, so any other element type throws
     * ClassCastException there.
     */
    public final ArrayList items;
    public final ItemCheckCallback callback;

    public ExamAdapter(ArrayList itemList, String language, String type, boolean premium, app.banner.events.ItemCheckCallback callbackItemTest) {
        super();
        ij1.l("itemList", itemList);
        ij1.l("callbackItemTest", callbackItemTest);
        this.items = itemList;
        this.language = language;
        this.type = type;
        this.premium = premium;
        this.callback = callbackItemTest;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder holder, int position) {
        String titleText;
        // Without premium, only the first four items are open
        boolean isLocked = !this.premium && position > 3;
        ExamViewHolder examHolder = (ExamViewHolder)holder;
        String language = this.language;
        String type = this.type;
        Object element = this.items.get(position);
        ij1.k("get(...)", element);
        ExamItem item = (ExamItem)element;
        app.banner.events.ItemCheckCallback callbackItemTest = this.callback;
        ij1.l("language", language);
        ij1.l("type", type);
        ij1.l("callbackItemTest", callbackItemTest);
        ResourceHolder binding = examHolder.binding;
        AppCompatImageView location = (AppCompatImageView)binding.lock;
        // 0 and 8 are View.VISIBLE and View.GONE, so the lock icon appears only on locked rows.
        int visibility = isLocked ? 0 : 8;
        location.setVisibility(visibility);
        AppCompatTextView userTitle;
        // For example, type "full_test", language "vi" and a non-empty hidden title show the
        // hidden title; an empty hidden title, or any other type or language, falls back to
        // getTitle.
        if (ij1.c(type, "full_test") && ij1.c(language, "vi") && item.getHiddenTitle().length() > 0) {
            userTitle = (AppCompatTextView)binding.value;
            titleText = item.getHiddenTitle();
        } else {
            userTitle = (AppCompatTextView)binding.value;
            titleText = item.getTitle();
        }

        userTitle.setText(titleText);
        ((AppCompatImageView)binding.holder).setImageResource(item.getSrcImg());
        ((LinearLayoutCompat)binding.source).setOnClickListener(new ClickHandler(callbackItemTest,  position, isLocked));
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        ij1.l("parent", parent);
        View itemView = TextFormatter.inflate(parent, R.layout.item_test, parent, false);
        // missingId is advanced before each lookup so that the exception names the first required
        // view that was not found.
        int missingId = R.id.iv_image;
        AppCompatImageView imageView = (AppCompatImageView) com.bumptech.glide.c_2.e(itemView, R.id.iv_image);
        if (imageView != null) {
            missingId = R.id.iv_lock;
            AppCompatImageView lockView = (AppCompatImageView) com.bumptech.glide.c_2.e(itemView, R.id.iv_lock);
            if (lockView != null) {
                missingId = R.id.tv_title;
                AppCompatTextView titleView = (AppCompatTextView) com.bumptech.glide.c_2.e(itemView, R.id.tv_title);
                if (titleView != null) {
                    // The inflated root is cast directly, so the layout's root must be a
                    // LinearLayoutCompat.
                    LinearLayoutCompat root = (LinearLayoutCompat) itemView;
                    ResourceHolder binding = new ResourceHolder(root, imageView, lockView, titleView, 5);
                    return new ExamViewHolder(binding);
                }
            }
        }
        // Reached only when a child lookup returns null; if iv_image is found but iv_lock is not,
        // the message names iv_lock.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
