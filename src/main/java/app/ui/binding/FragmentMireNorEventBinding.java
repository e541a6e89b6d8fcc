package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View binding shared by several layouts of the same shape (fifteen views under one root); the
 * feedback row (item_feedback_user) fills it in this order: the card, five stars, the avatar, the
 * date, vote and first vote rows, the content, date, name and star-count texts.
 */
public final class FragmentMireNorEventBinding {
    public final ViewGroup root;
    public final View card;
    public final View star1;
    public final View star2;
    public final View star3;
    public final View star4;
    public final View star5;
    public final View ivAvatar;
    public final View lineDate;
    public final View lineVote;
    public final View lineVote1;
    public final View tvContent;
    public final View tvDate;
    public final View tvName;
    public final View tvNumberStar;

    public FragmentMireNorEventBinding(ViewGroup root, View card, View star1, View star2, View star3, View star4,
            View star5, View ivAvatar, View lineDate, View lineVote, View lineVote1, View tvContent, View tvDate,
            View tvName, View tvNumberStar) {
        this.root = root;
        this.card = card;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.ivAvatar = ivAvatar;
        this.lineDate = lineDate;
        this.lineVote = lineVote;
        this.lineVote1 = lineVote1;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvNumberStar = tvNumberStar;
    }
}
