/*
 * Row holder for a word's header: the constructor gets ten child views by id, in a fixed order,
 * and wraps them with the root in a DownloadManager binding. SpeakCallback reads that binding's
 * speaker icon fields to place the pronunciation popup. The root must be a RelativeLayout, or the
 * cast throws ClassCastException.
 */
package adapters;

import app.listener.dispatch.RouteItemViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;

import app.ui.binding.DownloadManager;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;

public final class WordViewHolder extends RouteItemViewHolder {
    /**
     * Final and assigned only on the success path; every other path throws, so no holder exists
     * with a null binding.
     */
    public final DownloadManager binding;

    public WordViewHolder(View view) {
        super(view);
        // Each required child view is looked up in turn; a missing one fails with its resource name.
        int i = R.id.flow_speak;
        FlowLayout flowSpeak = (FlowLayout) c_2.e(view, i);

        if (flowSpeak != null) {
            i = R.id.iv_image;
            ImageView ivImage = (ImageView) c_2.e(view, i);
            if (ivImage != null) {
                i = R.id.iv_mark;
                ImageView ivMark = (ImageView) c_2.e(view, i);
                if (ivMark != null) {
                    i = R.id.iv_micro;
                    ImageView ivMicro = (ImageView) c_2.e(view, i);
                    if (ivMicro != null) {
                        i = R.id.iv_people_uk;
                        ImageView ivPeopleUk = (ImageView) c_2.e(view, i);
                        if (ivPeopleUk != null) {
                            i = R.id.iv_people_us;
                            ImageView ivPeopleUs = (ImageView) c_2.e(view, i);
                            if (ivPeopleUs != null) {
                                i = R.id.tv_pro_uk;
                                TextView tvProUk = (TextView) c_2.e(view, i);
                                if (tvProUk != null) {
                                    i = R.id.tv_pro_us;
                                    TextView tvProUs = (TextView) c_2.e(view, i);
                                    if (tvProUs != null) {
                                        i = R.id.tv_word_head;
                                        TextView tvWordHead = (TextView) c_2.e(view, i);
                                        if (tvWordHead != null) {
                                            i = R.id.view_line;
                                            View viewLine = c_2.e(view, i);
                                            if (viewLine != null) {
                                                // Five ImageViews share one type and three TextViews
                                                // share another, so the argument order must match
                                                // DownloadManager's parameters exactly; swapping
                                                // two, such as tv_pro_uk and tv_pro_us, would
                                                // compile but bind the wrong views.
                                                this.binding = new DownloadManager((RelativeLayout) view, flowSpeak, ivImage, ivMark, ivMicro, ivPeopleUk, ivPeopleUs, tvProUk, tvProUs, tvWordHead, viewLine);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first missing view; for example, if iv_mark is absent, i is
        // R.id.iv_mark, the message names it, and the seven later ids are never checked.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
