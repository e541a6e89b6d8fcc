package app.ui.binding;

import android.view.View;

/**
 * Views of one layout, set field by field by the code that looks them up; each layout fills only
 * the fields it has (the online rank row, the route's test day card, the theory download screen).
 */
public final class DownloadViews {
    // online rank row (item_exam_online_rank)
    public View rootView;
    public View layoutRoot;
    public View relativeStt;
    public View ivRank;
    public View tvRank;
    public View tvName;
    public View tvNamePlaceholder;
    public View tvPoint;
    public View tvPointPlaceholder;
    public View tvTime;

    // route test day card (item_detail_type_route_test)
    public View rootLayout;
    public View detailCard;
    public View dayCard;
    public View ivBackground;
    public View dayText;
    public View testLabel;
    public View timeLayout;
    public View testTime;
    public View startButton;
    public View loadingBar;

    // theory download screen (fragment_theory_download)
    public View view;
    public View btnDownload;
    public View image;
    public View layoutProgress;
    public View progressBar;
    public View tvError;
    public View tvContent;
    public View tvDownloaded;
    public View tvProgress;

    // mini test result (fragment_mini_exam_result)
    public View root;
    public View appBar;
    public View btnAnswer;
    public View btnBack;
    public View itemCertificate;
    public View layoutToolBar;
    public View lineShare;
    public View pbUpdateData;
    public View toolBar;
    public View tvTitle;
}
