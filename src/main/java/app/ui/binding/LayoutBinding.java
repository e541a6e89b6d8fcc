package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
import com.google.android.material.appbar.AppBarLayout;

// One holder shared by several layouts; each constructor fills the fields with the views of one layout.
public final class LayoutBinding {
  /**
   * No constructor makes this the layout root. It holds whichever LinearLayout the caller passes
   * in this parameter slot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View btn1;

  @NonNull
  public final View btn2;

  @NonNull
  public final View btn3;

  @NonNull
  public final View btn4;

  /**
   * This is typed View because the layouts put a LinearLayout, an AppCompatButton, an ImageView or
   * a plain View here. Narrowing the type breaks every constructor that passes another kind.
   */
  @NonNull
  public final View relativeLayout;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  /**
   * This is a ViewGroup rather than a RelativeLayout because the ViewFlipper constructor passes a
   * FrameLayout here.
   */
  @NonNull
  public final ViewGroup relative3;

  @NonNull
  public final View relative4;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final View tvContent1;

  @NonNull
  public final View tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final View webViewTitle;

  /** The word panel's views (layout_quick_search) under their names; set only by the word panel's constructor. */
  public AppCompatButton btnCancel;
  public AppCompatButton btnMore;
  public AppCompatButton btnSearch;
  public ImageView btnSave;
  public ImageView btnSpeaker;
  public ImageView ivSaveSearch;
  public ImageView ivSpeak;
  public RelativeLayout layoutCard;
  public RelativeLayout contentRoot;
  public RelativeLayout layoutDetail;
  public ProgressBar progressBar;
  public ProgressBar pbQuickSearch;
  public TextView tvKind;
  public TextView tvKindWord;
  public TextView tvMean;
  public TextView tvNotData;
  public TextView tvPronounce;
  public TextView txtPron;
  public TextView tvSynonym;
  public TextView tvSyno;
  public TextView tvSynonymTitle;
  public TextView tvSynos;
  public TextView tvWord;
  /**
   * The same slots under the names the placement test's screen and its helpers read (the word
   * panel's names, which share its slots): root, the app bar, settings overlay and panel, the
   * explain, settings and time views and the toolbar's row.
   */
  public View root;
  public AppBarLayout appBar;
  public View viewSearchQuickSearch;
  public TextView tvDunno;
  public View btnCopy;
  public View btnDetail;
  public LinearLayout menuAction;
  public LinearLayout layoutSetting;
  public View relativeInfoWord;

  /**
   * Parameters follow field order. inflate uses this overload for the four-answer row, which has a
   * WebView title.
   */
  public LayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btn1,
      @NonNull FrameLayout btn2, @NonNull FrameLayout btn3, @NonNull FrameLayout btn4,
      @NonNull LinearLayout relativeLayout, @NonNull RelativeLayout relative1,
      @NonNull RelativeLayout relative2, @NonNull RelativeLayout relative3,
      @NonNull RelativeLayout relative4, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvContent3, @NonNull TextView tvContent4,
      @NonNull WebView webViewTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.relativeLayout = relativeLayout;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.relative4 = relative4;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.webViewTitle = webViewTitle;
  }

  /**
   * The parameter order differs from the field order and many parameters share a type. A swapped
   * TextView or View argument still compiles and binds the wrong view.
   */
  public LayoutBinding(@NonNull FrameLayout relative3, @NonNull ImageView btn3,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull View btn2,
      @NonNull ConstraintLayout btn1, @NonNull View relativeLayout, @NonNull View relative4,
      @NonNull ImageView btn4, @NonNull TextView tv4, @NonNull TextView tvContent1,
      @NonNull View tvContent2, @NonNull LinearLayout rootView, @NonNull TextView tvContent3,
      @NonNull RelativeLayout relative1, @NonNull RelativeLayout relative2,
      @NonNull TextView tvContent4, @NonNull ViewFlipper webViewTitle) {
    this.relative3 = relative3;
    this.btn3 = btn3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.btn2 = btn2;
    this.btn1 = btn1;
    this.relativeLayout = relativeLayout;
    this.relative4 = relative4;
    this.btn4 = btn4;
    this.tv4 = tv4;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.rootView = rootView;
    this.tvContent3 = tvContent3;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.tvContent4 = tvContent4;
    this.webViewTitle = webViewTitle;
  }

  /**
   * bindQuickSearch uses this overload, which is the only one taking AppCompatButtons. The
   * ProgressBar goes to tvContent1, and the last plain View goes to btn2.
   */
  public LayoutBinding(@NonNull RelativeLayout relative1, @NonNull AppCompatButton btn1,
      @NonNull AppCompatButton relativeLayout, @NonNull AppCompatButton relative4,
      @NonNull ImageView btn3, @NonNull ImageView btn4, @NonNull LinearLayout rootView,
      @NonNull ProgressBar tvContent1, @NonNull RelativeLayout relative2,
      @NonNull RelativeLayout relative3, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvContent2,
      @NonNull TextView tvContent3, @NonNull TextView tvContent4,
      @NonNull TextView webViewTitle, @NonNull View btn2) {
    this.relative1 = relative1;
    this.btn1 = btn1;
    this.relativeLayout = relativeLayout;
    this.relative4 = relative4;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.rootView = rootView;
    this.tvContent1 = tvContent1;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.webViewTitle = webViewTitle;
    this.btn2 = btn2;
    this.btnCancel = btn1;
    this.btnMore = relativeLayout;
    this.btnSearch = relative4;
    this.btnSave = this.ivSaveSearch = btn3;
    this.btnSpeaker = this.ivSpeak = btn4;
    this.layoutCard = this.contentRoot = relative3;
    this.progressBar = this.pbQuickSearch = tvContent1;
    this.tvKind = this.tvKindWord = tv2;
    this.tvMean = tv3;
    this.tvNotData = tv4;
    this.tvSynonym = this.tvSyno = tvContent2;
    this.tvSynonymTitle = this.tvSynos = tvContent3;
    this.tvWord = tvContent4;
    this.tvPronounce = this.txtPron = webViewTitle;
    this.layoutDetail = relative1;
    this.root = relative1;
    this.viewSearchQuickSearch = btn2;
    this.tvDunno = tv1;
    this.btnCopy = relativeLayout;
    this.btnDetail = relative4;
    this.menuAction = rootView;
    this.relativeInfoWord = relative3;
  }

  /**
   * This overload expects an ImageView eighth and a TextView last. Any call whose argument types
   * fit it ends up with tv2, tv3, tv4 and relative4 in different slots than with the overload
   * below.
   */
  public LayoutBinding(@NonNull RelativeLayout relative1, @NonNull AppBarLayout btn1,
      @NonNull View btn2, @NonNull ImageView btn3, @NonNull TextView tv1,
      @NonNull ImageView btn4, @NonNull ImageView relativeLayout, @NonNull ImageView relative4,
      @NonNull RelativeLayout relative2, @NonNull LinearLayout rootView,
      @NonNull RelativeLayout relative3, @NonNull ProgressBar tvContent1,
      @NonNull SwitchCompat tvContent2, @NonNull SpinnerTextView tvContent3,
      @NonNull SpinnerTextView tvContent4, @NonNull Toolbar webViewTitle,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4) {
    this.relative1 = relative1;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.tv1 = tv1;
    this.btn4 = btn4;
    this.relativeLayout = relativeLayout;
    this.relative4 = relative4;
    this.relative2 = relative2;
    this.rootView = rootView;
    this.relative3 = relative3;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.webViewTitle = webViewTitle;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  /**
   * inflatePracticeTestLevelRoute picks this overload only because its eighth argument,
   * btn_submit, is a TextView. This overload and the one above differ only in the types of the
   * eighth and last parameters. If btn_submit became an ImageView, the call would switch to the
   * overload above without any compile error, and tv2, tv3, tv4 and relative4 would then hold
   * different views.
   */
  public LayoutBinding(@NonNull RelativeLayout relative1, @NonNull AppBarLayout btn1,
      @NonNull View btn2, @NonNull ImageView btn3, @NonNull TextView tv1,
      @NonNull ImageView btn4, @NonNull ImageView relativeLayout, @NonNull TextView tv2,
      @NonNull RelativeLayout relative2, @NonNull LinearLayout rootView,
      @NonNull RelativeLayout relative3, @NonNull ProgressBar tvContent1,
      @NonNull SwitchCompat tvContent2, @NonNull SpinnerTextView tvContent3,
      @NonNull SpinnerTextView tvContent4, @NonNull Toolbar webViewTitle,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView relative4) {
    this.relative1 = relative1;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.tv1 = tv1;
    this.btn4 = btn4;
    this.relativeLayout = relativeLayout;
    this.tv2 = tv2;
    this.relative2 = relative2;
    this.rootView = rootView;
    this.relative3 = relative3;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.webViewTitle = webViewTitle;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.relative4 = relative4;
    this.root = relative1;
    this.appBar = btn1;
    this.viewSearchQuickSearch = btn2;
    this.ivSaveSearch = btn3;
    this.tvDunno = tv1;
    this.ivSpeak = btn4;
    this.btnCopy = relativeLayout;
    this.tvKindWord = tv2;
    this.contentRoot = relative2;
    this.menuAction = this.layoutSetting = rootView;
    this.relativeInfoWord = relative3;
    this.pbQuickSearch = tvContent1;
    this.tvSyno = tvContent2;
    this.tvSynos = tvContent3;
    this.tvWord = tvContent4;
    this.tvMean = tv3;
    this.tvNotData = tv4;
    this.btnDetail = relative4;
  }

  /**
   * Binds a flash card of the vocabulary lists (item_theory_flashcard_vocab), its views looked up in
   * the order of the flash card constructor; a missing one throws with its resource name. A root
   * without a flipper is the word panel included in a question page (layout_quick_search).
   */
  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    if (c_2.e(rootView, R.id.view_flipper) == null) {
      return bindQuickSearch(rootView);
    }
    int[] ids = {R.id.back_btn_speaker, R.id.back_tv_pronounce, R.id.back_tv_short_mean, R.id.back_tv_word,
        R.id.back_view, R.id.const_font, R.id.divider_back, R.id.divider_front, R.id.front_btn_speaker,
        R.id.front_tv_pronounce, R.id.front_tv_word, R.id.front_view, R.id.layout_mean, R.id.more_mean,
        R.id.relative_front, R.id.relative_top, R.id.tv_flip_hint, R.id.view_flipper};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = c_2.e(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new LayoutBinding((FrameLayout) rootView, (ImageView) views[0], (TextView) views[1], (TextView) views[2],
        (TextView) views[3], views[4], (ConstraintLayout) views[5], views[6], views[7], (ImageView) views[8],
        (TextView) views[9], (TextView) views[10], views[11], (LinearLayout) views[12], (TextView) views[13],
        (RelativeLayout) views[14], (RelativeLayout) views[15], (TextView) views[16], (ViewFlipper) views[17]);
  }

  @NonNull
  public static LayoutBinding bindQuickSearch(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing id for the error message below.
    // A null lookup result counts as missing. A view of another class under the same id throws
    // ClassCastException at the cast instead.
    missingId: {
      id = R.id.btn_close;
      AppCompatButton btnClose = (AppCompatButton) c_2.e(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      AppCompatButton btnCopy = (AppCompatButton) c_2.e(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      AppCompatButton btnDetail = (AppCompatButton) c_2.e(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.iv_save_search;
      ImageView ivSaveSearch = (ImageView) c_2.e(rootView, id);
      if (ivSaveSearch == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = (ImageView) c_2.e(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.menu_action;
      LinearLayout menuAction = (LinearLayout) c_2.e(rootView, id);
      if (menuAction == null) {
        break missingId;
      }

      id = R.id.pb_quick_search;
      ProgressBar pbQuickSearch = (ProgressBar) c_2.e(rootView, id);
      if (pbQuickSearch == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. Otherwise the cast throws ClassCastException
      // rather than the missing-view error, but only after the lookups above have all succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.relative_info_word;
      RelativeLayout relativeInfoWord = (RelativeLayout) c_2.e(rootView, id);
      if (relativeInfoWord == null) {
        break missingId;
      }

      id = R.id.tv_dunno;
      TextView tvDunno = (TextView) c_2.e(rootView, id);
      if (tvDunno == null) {
        break missingId;
      }

      id = R.id.tv_kind_word;
      TextView tvKindWord = (TextView) c_2.e(rootView, id);
      if (tvKindWord == null) {
        break missingId;
      }

      id = R.id.tv_mean;
      TextView tvMean = (TextView) c_2.e(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = (TextView) c_2.e(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_syno;
      TextView tvSyno = (TextView) c_2.e(rootView, id);
      if (tvSyno == null) {
        break missingId;
      }

      id = R.id.tv_synos;
      TextView tvSynos = (TextView) c_2.e(rootView, id);
      if (tvSynos == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = (TextView) c_2.e(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.txt_pron;
      TextView txtPron = (TextView) c_2.e(rootView, id);
      if (txtPron == null) {
        break missingId;
      }

      id = R.id.view_search_quick_search;
      View viewSearchQuickSearch = c_2.e(rootView, id);
      if (viewSearchQuickSearch == null) {
        break missingId;
      }

      // This call resolves to the overload that takes a RelativeLayout followed by three
      // AppCompatButtons, and it fills fields by position. As a result, rootView holds
      // menu_action, the root sits in both relative1 and relative2, tv_word lands in tvContent4,
      // txt_pron in webViewTitle and view_search_quick_search in btn2.
      return new LayoutBinding(rootLayout, btnClose, btnCopy, btnDetail, ivSaveSearch, ivSpeak,
          menuAction, pbQuickSearch, rootLayout, relativeInfoWord, tvDunno, tvKindWord, tvMean,
          tvNotData, tvSyno, tvSynos, tvWord, txtPron, viewSearchQuickSearch);
    }
    // getResourceName returns the full name in the form package:id/entry, so a missing tv_word
    // reports a name ending in id/tv_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutBinding inflatePracticeTestLevelRoute(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // parent may be null and nothing is attached here; the caller must add the view. With a null
    // parent, the layout_ attributes on the XML root are not turned into LayoutParams.
    View root = inflater.inflate(R.layout.fragment_practice_test_level_route, parent, false);
    int id;
    // The same pattern applies here. The first missing id in this order is the one reported, even
    // if later ids are also absent.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) c_2.e(root, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bg_setting;
      View bgSetting = c_2.e(root, id);
      if (bgSetting == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) c_2.e(root, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_explain;
      TextView btnExplain = (TextView) c_2.e(root, id);
      if (btnExplain == null) {
        break missingId;
      }

      id = R.id.btn_report;
      ImageView btnReport = (ImageView) c_2.e(root, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = (ImageView) c_2.e(root, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = (TextView) c_2.e(root, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_content_body;
      RelativeLayout layoutContentBody = (RelativeLayout) c_2.e(root, id);
      if (layoutContentBody == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = (LinearLayout) c_2.e(root, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_tool_bar;
      RelativeLayout layoutToolBar = (RelativeLayout) c_2.e(root, id);
      if (layoutToolBar == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = (ProgressBar) c_2.e(root, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.sc_auto_next;
      SwitchCompat scAutoNext = (SwitchCompat) c_2.e(root, id);
      if (scAutoNext == null) {
        break missingId;
      }

      id = R.id.sp_option_answer;
      SpinnerTextView spOptionAnswer = (SpinnerTextView) c_2.e(root, id);
      if (spOptionAnswer == null) {
        break missingId;
      }

      id = R.id.sp_size;
      SpinnerTextView spSize = (SpinnerTextView) c_2.e(root, id);
      if (spSize == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) c_2.e(root, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = (TextView) c_2.e(root, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = (TextView) c_2.e(root, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) c_2.e(root, id);
      if (tvTime == null) {
        break missingId;
      }

      // Fields are filled by position. The root goes to relative1, layout_setting to rootView,
      // tool_bar to webViewTitle, btn_submit to tv2 and tv_time to relative4.
      return new LayoutBinding((RelativeLayout) root, appBar, bgSetting, btnBack, btnExplain,
          btnReport, btnSetting, btnSubmit, layoutContentBody, layoutSetting, layoutToolBar,
          pbProgress, scAutoNext, spOptionAnswer, spSize, toolBar, tvHistory, tvQuestion, tvTime);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_view_choose_answer_2, parent, false);
    // The row is attached here, before any lookup, so if a required id is missing the exception is
    // thrown while the row is already inside parent. Inflating with attachToRoot false still lets
    // parent supply the layout params. It also returns the layout root rather than parent, which
    // is what the LinearLayout casts below rely on.
    parent.addView(root);
    int id;
    // parent must be non-null, since addView is called on it above. The lookups then run in field
    // order, and the first absent id ends the block.
    missingId: {
      id = R.id.btn_1;
      FrameLayout btn1 = (FrameLayout) c_2.e(root, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      FrameLayout btn2 = (FrameLayout) c_2.e(root, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      FrameLayout btn3 = (FrameLayout) c_2.e(root, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      FrameLayout btn4 = (FrameLayout) c_2.e(root, id);
      if (btn4 == null) {
        break missingId;
      }

      LinearLayout relativeLayout = (LinearLayout) root;

      id = R.id.relative_1;
      RelativeLayout relative1 = (RelativeLayout) c_2.e(root, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative_2;
      RelativeLayout relative2 = (RelativeLayout) c_2.e(root, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.relative_3;
      RelativeLayout relative3 = (RelativeLayout) c_2.e(root, id);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.relative_4;
      RelativeLayout relative4 = (RelativeLayout) c_2.e(root, id);
      if (relative4 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) c_2.e(root, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = (TextView) c_2.e(root, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = (TextView) c_2.e(root, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = (TextView) c_2.e(root, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      TextView tvContent1 = (TextView) c_2.e(root, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = (TextView) c_2.e(root, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      TextView tvContent3 = (TextView) c_2.e(root, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content_4;
      TextView tvContent4 = (TextView) c_2.e(root, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.web_view_title;
      WebView webViewTitle = (WebView) c_2.e(root, id);
      if (webViewTitle == null) {
        break missingId;
      }

      // Only the first constructor accepts these types. The root is passed twice, so rootView and
      // relativeLayout refer to the same LinearLayout.
      return new LayoutBinding((LinearLayout) root, btn1, btn2, btn3, btn4, relativeLayout,
          relative1, relative2, relative3, relative4, tv1, tv2, tv3, tv4, tvContent1, tvContent2,
          tvContent3, tvContent4, webViewTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
