package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View binding shared by the layouts that hold sixteen views under one root. The coming-soon row
 * of the online exam events (item_exam_online_coming_soon) fills it in this order: the notify
 * button, the card, the event image, two inner rows, the countdown row, the end and start days,
 * the finished label, the notify label, the end and start hours, the question count, the time,
 * the title and the countdown text; the fields carry the names its adapter and holder read.
 */
public final class ComingSoonBinding {
    public final ViewGroup root;
    public final View cardNotify;
    public final View cardContainer;
    public final View ivHeader;
    public final View linear2;
    public final View linear3;
    public final View timeLayout;
    public final View tvEndDate;
    public final View tvStartDate;
    public final View tvFinished;
    public final View tvNotify;
    public final View tvEndTime;
    public final View tvStartTime;
    public final View tvQuestionCount;
    public final View tvTime;
    public final View tvTitle;
    public final View timeText;

    public ComingSoonBinding(ViewGroup root, View cardNotify, View cardContainer, View ivHeader, View linear2,
            View linear3, View timeLayout, View tvEndDate, View tvStartDate, View tvFinished, View tvNotify,
            View tvEndTime, View tvStartTime, View tvQuestionCount, View tvTime, View tvTitle, View timeText) {
        this.root = root;
        this.cardNotify = cardNotify;
        this.cardContainer = cardContainer;
        this.ivHeader = ivHeader;
        this.linear2 = linear2;
        this.linear3 = linear3;
        this.timeLayout = timeLayout;
        this.tvEndDate = tvEndDate;
        this.tvStartDate = tvStartDate;
        this.tvFinished = tvFinished;
        this.tvNotify = tvNotify;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.tvQuestionCount = tvQuestionCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.timeText = timeText;
    }
}
