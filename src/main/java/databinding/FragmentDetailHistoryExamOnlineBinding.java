/*
 * Holds the views of the past online exam detail screen as public final fields, each set once in
 * the constructor. It inflates nothing and finds no views, so whatever the constructing code
 * passes, null included, is what the fields hold. Among them are a toolbar with a back button and
 * a background image, start and end day and hour texts, result, rank, question and time texts, a
 * rank list with a spinner, and cards for sharing the chart and showing answers.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.ybq.android.spinkit.SpinKitView;

/** View binding of layout fragment_detail_history_exam_online (a past online exam event), built by DetailHistoryMireNorFragment. */
public final class FragmentDetailHistoryExamOnlineBinding {
    public final LinearLayout root;
    public final ImageView btnBack;
    public final CardView btnShareChart;
    public final CardView btnShowAnswer;
    public final CardView cardRank;
    public final CardView cardView;
    public final ImageView ivBackground;
    public final RelativeLayout layoutToolBar;
    public final LinearLayout linear4;
    public final LinearLayout linearGetCertificate;
    public final RelativeLayout relativeResult;
    /**
     * This class sets no adapter or layout manager on the list, so the screen that uses it must
     * supply both before any rows appear.
     */
    public final RecyclerView rvRank;
    public final SpinKitView spinKitRecord;
    public final TextView tvDayEnd;
    public final TextView tvDayStart;
    public final TextView tvFinished;
    public final TextView tvHourEnd;
    public final TextView tvHourStart;
    public final TextView tvInfoQues;
    public final TextView tvInfoRank;
    public final TextView tvInfoResult;
    public final TextView tvInfoTime;
    public final TextView tvNameHis;
    public final TextView tvPeople;
    public final TextView tvSeeAll;

    /**
     * Twenty-five parameters map one to one onto the fields of the same name. Many are of the same
     * type, such as the thirteen TextViews. A caller that swaps two such arguments still compiles,
     * but the views land in the wrong fields.
     */
    public FragmentDetailHistoryExamOnlineBinding(LinearLayout root, ImageView btnBack, CardView btnShareChart, CardView btnShowAnswer, CardView cardRank, CardView cardView, ImageView ivBackground, RelativeLayout layoutToolBar, LinearLayout linear4, LinearLayout linearGetCertificate, RelativeLayout relativeResult, RecyclerView rvRank, SpinKitView spinKitRecord, TextView tvDayEnd, TextView tvDayStart, TextView tvFinished, TextView tvHourEnd, TextView tvHourStart, TextView tvInfoQues, TextView tvInfoRank, TextView tvInfoResult, TextView tvInfoTime, TextView tvNameHis, TextView tvPeople, TextView tvSeeAll) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnShareChart = btnShareChart;
        this.btnShowAnswer = btnShowAnswer;
        this.cardRank = cardRank;
        this.cardView = cardView;
        this.ivBackground = ivBackground;
        this.layoutToolBar = layoutToolBar;
        this.linear4 = linear4;
        this.linearGetCertificate = linearGetCertificate;
        this.relativeResult = relativeResult;
        this.rvRank = rvRank;
        this.spinKitRecord = spinKitRecord;
        this.tvDayEnd = tvDayEnd;
        this.tvDayStart = tvDayStart;
        this.tvFinished = tvFinished;
        this.tvHourEnd = tvHourEnd;
        this.tvHourStart = tvHourStart;
        this.tvInfoQues = tvInfoQues;
        this.tvInfoRank = tvInfoRank;
        this.tvInfoResult = tvInfoResult;
        this.tvInfoTime = tvInfoTime;
        this.tvNameHis = tvNameHis;
        this.tvPeople = tvPeople;
        this.tvSeeAll = tvSeeAll;
    }
}
