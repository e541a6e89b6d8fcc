/*
 * Feeds a RecyclerView one ImageView per link in images. onCreateViewHolder builds a bare
 * ImageView with no layout file, and onBindViewHolder loads the link at that position into it with
 * Glide and attaches a new click handler that carries the same link.
 */
package app.adapter3;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.adapter.ClickHandler2;
import app.banner.events.ImageClickListener;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

/**
 * The pictures an image search found for a word (SearchImageBottomSheet): one picture a cell,
 * loaded from its link; a tap hands the link to clickListener (ClickHandler2 action 3).
 */
public final class ImageAdapter extends RouteAdapter {
    public final Context context;
    public final ArrayList<String> images;
    public final ImageClickListener clickListener;

    public ImageAdapter(Context context, ArrayList<String> images, ImageClickListener clickListener) {
        this.context = context;
        this.images = images;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The width fills the cell and the height wraps, so adjustViewBounds lets the height
        // follow the picture's aspect ratio once Glide sets the drawable.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        return new RouteItemViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, int position) {
        String image = images.get(position);
        // The cast holds because onCreateViewHolder makes the item view itself the ImageView.
        Glide.with(context).load(image).into((ImageView) holder.itemView);
        // The handler is replaced on every bind, so a recycled cell reports the link of its
        // current position and not the link it first showed.
        holder.itemView.setOnClickListener(new ClickHandler2(this, 3, image));
    }
}
