/*
 * Lists speaking questions for one part in a RecyclerView. onCreateViewHolder inflates
 * item_content_speaking and packs its seven required views into a b_2 held by a
 * SpeakingViewHolder. onBindViewHolder fills the question and result text and uses showResult,
 * resultOnly and selectedIndex to decide whether the row offers record and stop controls or just
 * shows the result. Record taps reach onRecordTap through ResultClickListener, and stop taps reach
 * onStopTap through HolderClickListener, each with the row position. showResult, fontSize and
 * selectedIndex are read on every bind, so changes to them show only after rows are rebound.
 */
package adapter;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import android.support.v4.media.b_2;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.ResultSpeakingObject;

import listener.HolderClickListener;

import util.TextFormatter;

import java.util.ArrayList;

public final class SpeakingResultAdapter extends RouteAdapter {
    /**
     * Parsed with Float.parseFloat on every bind, so it must hold a number such as "16". Anything
     * else throws NumberFormatException during binding.
     */
    public String fontSize;
    public ArrayList<ResultSpeakingObject> items;
    public final nh.c_2 onRecordTap;
    public final nh.c_2 onStopTap;
    public final int partNumber;
    public final boolean resultOnly;
    /**
     * Starts at -1, which matches no position. The row whose position equals it keeps its record
     * and stop visibility untouched on rebind.
     */
    public int selectedIndex;
    public boolean showResult;
    public final boolean tapEnabled;

    public SpeakingResultAdapter(int partNumber2, String fontSize2, boolean showResult2, boolean tapEnabled2, boolean resultOnly2, ArrayList<ResultSpeakingObject> items2, nh.c_2 onRecordTap2, nh.c_2 onStopTap2) {
        this.partNumber = partNumber2;
        this.fontSize = fontSize2;
        this.showResult = showResult2;
        this.tapEnabled = tapEnabled2;
        this.resultOnly = resultOnly2;
        this.items = items2;
        this.onRecordTap = onRecordTap2;
        this.onStopTap = onStopTap2;
        this.selectedIndex = -1;
    }

    /**
     * The previous list object is cleared before the swap, so anyone still holding it sees it
     * empty. Passing the list already held keeps its items.
     */
    public final void setItems(ArrayList<ResultSpeakingObject> items2) {
        if (this.items != items2) {
            this.items.clear();
        }
        this.items = items2;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        View itemView = TextFormatter.inflate(recyclerView, R.layout.item_content_speaking, recyclerView, false);
        // Each lookup records its id first so the error below can name the missing view.
        int missingId = R.id.iv_micro;
        AppCompatImageView ivMicro = (AppCompatImageView) com.bumptech.glide.c_2.e(itemView, R.id.iv_micro);
        if (ivMicro != null) {
            missingId = R.id.tv_ques;
            AppCompatTextView tvQues = (AppCompatTextView) com.bumptech.glide.c_2.e(itemView, R.id.tv_ques);
            if (tvQues != null) {
                missingId = R.id.tv_result;
                TextView tvResult = (TextView) com.bumptech.glide.c_2.e(itemView, R.id.tv_result);
                if (tvResult != null) {
                    missingId = R.id.tv_tap_stop;
                    AppCompatTextView tvTapStop = (AppCompatTextView) com.bumptech.glide.c_2.e(itemView, R.id.tv_tap_stop);
                    if (tvTapStop != null) {
                        missingId = R.id.view_bottom;
                        LinearLayoutCompat viewBottom = (LinearLayoutCompat) com.bumptech.glide.c_2.e(itemView,
                                R.id.view_bottom);
                        if (viewBottom != null) {
                            missingId = R.id.view_record;
                            LinearLayoutCompat viewRecord = (LinearLayoutCompat) com.bumptech.glide.c_2.e(itemView,
                                    R.id.view_record);
                            if (viewRecord != null) {
                                missingId = R.id.view_stop_record;
                                LinearLayoutCompat viewStopRecord = (LinearLayoutCompat) com.bumptech.glide.c_2.e(itemView,
                                        R.id.view_stop_record);
                                if (viewStopRecord != null) {
                                    ConstraintLayout layout = (ConstraintLayout) itemView;
                                    // Built only when all seven lookups succeed. The root cast
                                    // assumes the layout's top view is a ConstraintLayout.
                                    b_2 binding = new b_2(layout, ivMicro, tvQues, tvResult, tvTapStop, viewBottom,
                                            viewRecord, viewStopRecord, 9);
                                    return new SpeakingViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and missingId then names the first view not
        // found.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder holder, int i) {
        SpeakingViewHolder speakingViewHolder = (SpeakingViewHolder) holder;
        ResultSpeakingObject object = this.items.get(i);
        String fontSize = this.fontSize;
        boolean showResult = this.showResult;
        int selectedIndex = this.selectedIndex;
        // The font size is parsed and applied to text views d, e and f. Then d gets a label with
        // part and row counted from 1: partNumber 0 and position 2 give "1.3: " followed by the
        // question.
        b_2 binding = speakingViewHolder.binding;
        ((AppCompatTextView) binding.d).setTextSize(Float.parseFloat(fontSize));
        ((TextView) binding.e).setTextSize(Float.parseFloat(fontSize));
        ((AppCompatTextView) binding.f).setTextSize(Float.parseFloat(fontSize));
        ((AppCompatTextView) binding.d).setText(this.partNumber + 1 + "." + (i + 1) + ": " + object.getQues());
        String result = object.getResult();
        // A null or empty result shows "..." instead.
        if (result != null && result.length() != 0) {
            ((TextView) binding.e).setText(object.getResult());
        } else {
            ((TextView) binding.e).setText("...");
        }
        View hiddenView;
        // Controls are wired only while results are hidden and the adapter is not result-only. The
        // new listeners replace any set by an earlier bind of this holder.
        if (!showResult && !this.resultOnly) {
            ((LinearLayoutCompat) binding.h).setOnClickListener(new ResultClickListener(this.tapEnabled, speakingViewHolder, this.onRecordTap, i));
            ((LinearLayoutCompat) binding.i).setOnClickListener(new HolderClickListener(speakingViewHolder, this.onStopTap, i, 2));
            if (selectedIndex == i) {
                // Skipping the visibility reset keeps whatever ResultClickListener left on the
                // selected row, such as i being shown in place of h.
                return;
            }
            ((LinearLayoutCompat) binding.h).setVisibility(0);
            hiddenView = (LinearLayoutCompat) binding.i;
        } else {
            ((TextView) binding.e).setVisibility(0);
            hiddenView = (AppCompatImageView) binding.c;
        }
        // Hides the stop view i in the interactive branch, or the view c in the result branch.
        hiddenView.setVisibility(8);
    }
}
