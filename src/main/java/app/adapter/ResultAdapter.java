/*
 * Feeds a RecyclerView in one of two modes, chosen by which constructor is used. Kind 0 binds exam
 * results: each item gets a title by result type, an overall correct/total with a circular
 * percentage, and one row per part built in code. The bar fill of each part row is added later by
 * ProgressLayoutListener, once the bar track has been laid out. Kind 1 binds step labels, paints
 * the item whose position equals mode green and the rest gray, and gives each a click handler
 * carrying its position. onCreateViewHolder and onBindViewHolder branch on the same kind, so the
 * holder type created matches the cast used when binding.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import app.banner.events.IdCallback;
import dispatch.CallbackDispatcher;
import app.holder.StepViewHolder;
import app.language.AppUtils;
import util.TextFormatter;
import app.ui.binding.StepBinding;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam.ObjectResult1;
import com.belmevex.migiitoeic.model.exam.ObjectResult2;
import com.belmevex.migiitoeic.view.custom_view.CircularProgressBar;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

// kind 0 lists exam results, kind 1 lists selectable steps
public final class ResultAdapter extends RouteAdapter {
    /**
     * Fixed at construction: 0 for the results constructor, 1 for the steps constructor.
     */
    public final int kind;
    public final Context context;
    /**
     * Holds ObjectResult1 items for kind 0 and String labels for kind 1.
     */
    public final List items;
    public final IdCallback callback;
    /**
     * Not final. For kind 0 it picks the row text color, with 0 giving the dark color and any
     * other value white; for kind 1 it is the position drawn as selected.
     */
    public int mode;

    /**
     * Results mode; the argument order differs from the steps constructor, with mode first and the
     * list last.
     */
    public ResultAdapter(int i, Context context, IdCallback idCallback, ArrayList arrayList) {
        super();
        this.kind = 0;
        ij1.l("listObject1", arrayList);
        this.context = context;
        this.items = arrayList;
        this.callback = idCallback;
        this.mode = i;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder holder, int position) {
        int kind = this.kind;
        Context context = this.context;
        List list = this.items;
        switch (kind) {
            case 0:
                QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
                // Positions past the list are skipped, leaving the holder showing whatever it held
                // before.
                if (position < getItemCount()) {
                    Object item = ((ArrayList) list).get(position);
                    ij1.k("get(...)", item);
                    ObjectResult1 objectResult1 = (ObjectResult1) item;
                    int type = objectResult1.getType();
                    android.support.v4.media.b_2 binding = questionViewHolder.binding;
                    TextView titleView;
                    int titleRes;
                    // Type 0 is titled listening practice, 1 reading practice, and any other value
                    // exam preparation.
                    if (type != 0) {
                        titleView = (TextView) binding.f;
                        titleRes = type != 1 ? R.string.exam_preparation : R.string.reading_practice;
                    } else {
                        titleView = (TextView) binding.f;
                        titleRes = R.string.listening_practice;
                    }
                    titleView.setText(context.getString(titleRes));
                    ArrayList<ObjectResult2> listObjectResult2 = objectResult1.getListObjectResult2();
                    int total = 0;
                    int correct = 0;
                    // A null part list leaves both totals at 0.
                    if (listObjectResult2 != null) {
                        for (ObjectResult2 part : listObjectResult2) {
                            total += part.getQuesTotal();
                            correct += part.getQuesCorrect();
                        }
                    }
                    // Integer percentage over all parts together, e.g. 7 correct of 9 gives 77;
                    // zero questions yield 0 instead of dividing by zero.
                    int percent = total != 0 ? (correct * 100) / total : 0;
                    ((TextView) binding.g).setText(context.getString(R.string.question_correct) + ": " + correct + "/" + total);
                    CircularProgressBar progressBar = (CircularProgressBar) binding.d;
                    // Green becomes the secondary color, and red both the tertiary and the
                    // quaternary; progress width, progress and hidden text follow, each with an
                    // invalidate to redraw.
                    progressBar.secondaryColor = questionViewHolder.greenColor;
                    progressBar.quaternaryColor = progressBar.tertiaryColor = questionViewHolder.redColor;
                    progressBar.invalidate();
                    ((CircularProgressBar) binding.d).setProgressWidth(10);
                    ((CircularProgressBar) binding.d).setProgress(percent);
                    ((CircularProgressBar) binding.d).showText = false;
                    ((CircularProgressBar) binding.d).invalidate();
                    ((TextView) binding.i).setText(percent + "%");
                    ArrayList<ObjectResult2> rowResults = objectResult1.getListObjectResult2();
                    ((LinearLayout) binding.c).removeAllViews();
                    if (rowResults != null) {
                        for (ObjectResult2 objectResult2 : rowResults) {
                            // Each part row is a RelativeLayout holding a kind label on the left
                            // at sizeLarge width, a right-aligned block with the percentage and
                            // correct/total, and a bar track stretched between them.
                            RelativeLayout relativeLayout = new RelativeLayout(context);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams.setMargins(0, questionViewHolder.paddingSmall, 0, 0);
                            relativeLayout.setLayoutParams(layoutParams);
                            TextView textView = new TextView(context);
                            textView.setLayoutParams(new RelativeLayout.LayoutParams(questionViewHolder.sizeLarge, -2));
                            textView.setId(R.id.tv_kind_1);
                            textView.setTextSize(15.0f);
                            textView.setTypeface(questionViewHolder.typeface);
                            textView.setText(AppUtils.getKindLabel(context, objectResult2.getIdKind()));
                            textView.setTextColor(Color.parseColor(this.mode == 0 ? "#4A4C54" : "#FFFFFF"));
                            relativeLayout.addView(textView);
                            LinearLayout linearLayout = new LinearLayout(context);
                            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(questionViewHolder.sizeSmall, -2);
                            // Rules 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL;
                            // weightSum 2 with two weight-1 children splits the block evenly
                            // between the percent and the count.
                            layoutParams2.addRule(11);
                            layoutParams2.addRule(15);
                            linearLayout.setId(R.id.line_percent_1);
                            linearLayout.setLayoutParams(layoutParams2);
                            linearLayout.setWeightSum(2.0f);
                            linearLayout.setOrientation(0);
                            relativeLayout.addView(linearLayout);
                            TextView textView2 = new TextView(context);
                            textView2.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                            textView2.setId(R.id.tv_percent_1);
                            textView2.setTypeface(questionViewHolder.typeface);
                            // Gravity 17 centers the percentage; gravity 5 on the count below
                            // right-aligns it.
                            textView2.setGravity(17);
                            textView2.setTextColor(Color.parseColor(this.mode == 0 ? "#4A4C54" : "#FFFFFF"));
                            // Same integer rule per part, e.g. 3 of 4 gives 75, and a total of 0
                            // gives 0.
                            int quesTotal = objectResult2.getQuesTotal() != 0 ? (objectResult2.getQuesCorrect() * 100) / objectResult2.getQuesTotal() : 0;
                            textView2.setText(quesTotal + "%");
                            linearLayout.addView(textView2);
                            TextView textView3 = new TextView(context);
                            textView3.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                            textView3.setId(R.id.tv_number_correct_1);
                            textView3.setTypeface(questionViewHolder.typeface);
                            textView3.setGravity(5);
                            textView3.setTextColor(Color.parseColor(this.mode == 0 ? "#4A4C54" : "#FFFFFF"));
                            textView3.setText(objectResult2.getQuesCorrect() + "/" + objectResult2.getQuesTotal());
                            linearLayout.addView(textView3);
                            RelativeLayout relativeLayout2 = new RelativeLayout(context);
                            // The track is cornerSmall tall with cornerSmall margins on each side,
                            // placed LEFT_OF the percent block and RIGHT_OF the label, so both of
                            // those views need their ids set before these rules.
                            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, questionViewHolder.cornerSmall);
                            layoutParams3.addRule(15);
                            int progressHeight = questionViewHolder.cornerSmall;
                            layoutParams3.setMargins(progressHeight, 0, progressHeight, 0);
                            layoutParams3.addRule(0, linearLayout.getId());
                            layoutParams3.addRule(1, textView.getId());
                            relativeLayout2.setLayoutParams(layoutParams3);
                            relativeLayout2.setBackground(questionViewHolder.whiteBackground);
                            relativeLayout2.setId(R.id.relative_progress);
                            relativeLayout.addView(relativeLayout2);
                            // The track's width is only known after layout, so the fill is added
                            // by a listener that carries this part's percent.
                            ViewTreeObserver viewTreeObserver = relativeLayout2.getViewTreeObserver();
                            viewTreeObserver.addOnGlobalLayoutListener(new ProgressLayoutListener(relativeLayout2, quesTotal, this, questionViewHolder));
                            ((LinearLayout) binding.c).addView(relativeLayout);
                        }
                    }
                    ((TextView) binding.h).setOnClickListener(new ClickHandler2(this, 0, objectResult1));
                }
                break;
            default:
                StepViewHolder stepViewHolder = (StepViewHolder) holder;
                if (position < getItemCount()) {
                    String str = (String) list.get(position);
                    StepBinding stepBinding = stepViewHolder.binding;
                    stepBinding.stepText.setText(str);
                    // Selection is just a comparison with mode; binding changes no state.
                    boolean selected = position == this.mode;
                    Drawable background;
                    if (selected) {
                        background = ContextCompat.getDrawable(context, R.drawable.bg_green_8);
                    } else {
                        background = ContextCompat.getDrawable(context, R.drawable.bg_gray_8);
                    }
                    stepBinding.root.setBackground(background);
                    // The click handler gets the position and the code 8.
                    stepBinding.root.setOnClickListener(new ClickHandler(this, position, 8));
                }
                break;
        }
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        switch (this.kind) {
            case 0:
                // Inflated without attaching, since RecyclerView adds the item view itself.
                View itemView = TextFormatter.inflaterFrom("parent", recyclerView, "from(...)").inflate(R.layout.item_sum_answer_exan, (ViewGroup) recyclerView, false);
                ij1.k("inflate(...)", itemView);
                return new QuestionViewHolder(itemView);
            default:
                View stepView = TextFormatter.inflaterFrom("parent", recyclerView, "from(...)").inflate(R.layout.item_step, (ViewGroup) recyclerView, false);
                ij1.k("inflate(...)", stepView);
                return new StepViewHolder(stepView);
        }
    }

    /**
     * Steps mode: the list holds labels and i is the selected position.
     */
    public ResultAdapter(Context context, ArrayList arrayList, IdCallback callbackDispatcher, int i) {
        super();
        this.kind = 1;
        this.context = context;
        this.items = arrayList;
        this.callback = callbackDispatcher;
        this.mode = i;
    }
}
