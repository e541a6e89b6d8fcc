/*
 * One class serves several layouts: each of its three constructors sets root and the lateinit
 * fields of one layout group and leaves every other group unset. tvTitle belongs to all three
 * groups and is set by each constructor. kind is the only field with a default, and only the
 * writing constructor changes it, so notebook and coming-soon bindings read kind 0. A caller may
 * read only the group its constructor filled.
 */
package app.ui.binding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import explain.ExplainLayoutBinding
import layout.ContentBinding
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * View binding shared by several layouts; each constructor fills the fields of its layout:
 * fragment_detail_notebook (one notebook's words, its add/create/delete buttons and the speaker
 * list), item_exam_online_coming_soon (an online exam event still to come: its notify button,
 * card, image, inner rows, countdown row and texts), fragment_writing_test_ques (kind 5) and
 * fragment_writing_question_practice (kind 4), a writing question page of the speaking and
 * writing test and of a part practice.
 */
class ComingSoonBinding {
    /**
     * Typed as View because each constructor passes a different root, a CardView, a RelativeLayout
     * or any ViewGroup; as a val it is assigned exactly once in every constructor.
     */
    @JvmField val root: View

    // fragment_detail_notebook
    lateinit var btnAddFromThoery: ImageView
    /**
     * Reading a lateinit field that its constructor did not set throws
     * UninitializedPropertyAccessException rather than returning null; btnBack read from a
     * coming-soon binding, for example, fails at first use.
     */
    lateinit var btnBack: ImageView
    lateinit var btnCreateChildNote: ImageView
    lateinit var btnDeleteNotebook: ImageView
    lateinit var cardAddFromTheory: CardView
    lateinit var expandableLayout: ExpandableLayout
    /**
     * A nested binding for the speaker list, stored as passed; this class never reads inside it.
     */
    lateinit var itemViewListSpeaker: ContentBinding
    lateinit var ivBox: ImageView
    lateinit var layoutToolBar: RelativeLayout
    lateinit var pbLoading: ProgressBar
    lateinit var rvChildNotebook: RecyclerView
    lateinit var toolBar: Toolbar
    lateinit var tvAddFromTheory: TextView
    lateinit var tvNotData1: TextView
    lateinit var tvNotData2: TextView
    lateinit var tvTitle: TextView

    // item_exam_online_coming_soon (tvTitle is the event's name)
    lateinit var cardNotify: CardView
    lateinit var cardContainer: CardView
    lateinit var ivHeader: ImageView
    lateinit var linear2: LinearLayout
    lateinit var linear3: LinearLayout
    lateinit var timeLayout: LinearLayout
    lateinit var tvEndDate: TextView
    lateinit var tvStartDate: TextView
    lateinit var tvFinished: TextView
    lateinit var tvNotify: TextView
    lateinit var tvEndTime: TextView
    lateinit var tvStartTime: TextView
    lateinit var tvQuestionCount: TextView
    lateinit var tvTime: TextView
    lateinit var timeText: TextView

    /**
     * Fills the coming-soon group plus the shared tvTitle; the notebook and writing fields stay
     * unset and kind stays 0.
     */
    constructor(
        root: CardView, cardNotify: CardView, cardContainer: CardView, ivHeader: ImageView, linear2: LinearLayout,
        linear3: LinearLayout, timeLayout: LinearLayout, tvEndDate: TextView, tvStartDate: TextView,
        tvFinished: TextView, tvNotify: TextView, tvEndTime: TextView, tvStartTime: TextView,
        tvQuestionCount: TextView, tvTime: TextView, tvTitle: TextView, timeText: TextView
    ) {
        this.root = root
        this.cardNotify = cardNotify
        this.cardContainer = cardContainer
        this.ivHeader = ivHeader
        this.linear2 = linear2
        this.linear3 = linear3
        this.timeLayout = timeLayout
        this.tvEndDate = tvEndDate
        this.tvStartDate = tvStartDate
        this.tvFinished = tvFinished
        this.tvNotify = tvNotify
        this.tvEndTime = tvEndTime
        this.tvStartTime = tvStartTime
        this.tvQuestionCount = tvQuestionCount
        this.tvTime = tvTime
        this.tvTitle = tvTitle
        this.timeText = timeText
    }

    // fragment_writing_test_ques, fragment_writing_question_practice (tvTitle above)
    @JvmField var kind = 0
    /**
     * Set only by the writing constructor. The initializer of kind runs before the body of every
     * constructor, so kind is 0 unless that constructor overwrites it.
     */
    lateinit var btnContinue: CardView
    lateinit var cvImg: CardView
    lateinit var cvTitle: CardView
    lateinit var edtNotes: EditText
    lateinit var ivContent: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var scrTitle: NestedScrollView
    lateinit var tvQues: TextView
    lateinit var viewBottom: LinearLayoutCompat
    lateinit var viewContainer: ConstraintLayout
    lateinit var viewContent: LinearLayoutCompat
    lateinit var viewImg: LinearLayoutCompat
    /**
     * A second nested binding, held as passed like itemViewListSpeaker.
     */
    lateinit var explainLayout: ExplainLayoutBinding
    lateinit var viewTouch: LinearLayout
    lateinit var wvContent: WebView

    /**
     * Fills the notebook group and tvTitle; the root and layoutToolBar are both RelativeLayouts
     * but are separate arguments, so passing one twice still compiles.
     */
    constructor(
        root: RelativeLayout, btnAddFromThoery: ImageView, btnBack: ImageView, btnCreateChildNote: ImageView,
        btnDeleteNotebook: ImageView, cardAddFromTheory: CardView, expandableLayout: ExpandableLayout,
        itemViewListSpeaker: ContentBinding, ivBox: ImageView, layoutToolBar: RelativeLayout, pbLoading: ProgressBar,
        rvChildNotebook: RecyclerView, toolBar: Toolbar, tvAddFromTheory: TextView, tvNotData1: TextView,
        tvNotData2: TextView, tvTitle: TextView
    ) {
        this.root = root
        this.btnAddFromThoery = btnAddFromThoery
        this.btnBack = btnBack
        this.btnCreateChildNote = btnCreateChildNote
        this.btnDeleteNotebook = btnDeleteNotebook
        this.cardAddFromTheory = cardAddFromTheory
        this.expandableLayout = expandableLayout
        this.itemViewListSpeaker = itemViewListSpeaker
        this.ivBox = ivBox
        this.layoutToolBar = layoutToolBar
        this.pbLoading = pbLoading
        this.rvChildNotebook = rvChildNotebook
        this.toolBar = toolBar
        this.tvAddFromTheory = tvAddFromTheory
        this.tvNotData1 = tvNotData1
        this.tvNotData2 = tvNotData2
        this.tvTitle = tvTitle
    }

    /**
     * One constructor serves both writing layouts with an identical field set; the last argument,
     * kind, is the only value that tells them apart afterwards.
     */
    constructor(
        root: ViewGroup, btnContinue: CardView, cvImg: CardView, cvTitle: CardView, edtNotes: EditText,
        ivContent: ImageView, progressBar: ProgressBar, scrTitle: NestedScrollView, tvQues: TextView, tvTitle: TextView,
        viewBottom: LinearLayoutCompat, viewContainer: ConstraintLayout, viewContent: LinearLayoutCompat,
        viewImg: LinearLayoutCompat, explainLayout: ExplainLayoutBinding, viewTouch: LinearLayout, wvContent: WebView,
        kind: Int
    ) {
        this.root = root
        this.btnContinue = btnContinue
        this.cvImg = cvImg
        this.cvTitle = cvTitle
        this.edtNotes = edtNotes
        this.ivContent = ivContent
        this.progressBar = progressBar
        this.scrTitle = scrTitle
        this.tvQues = tvQues
        this.tvTitle = tvTitle
        this.viewBottom = viewBottom
        this.viewContainer = viewContainer
        this.viewContent = viewContent
        this.viewImg = viewImg
        this.explainLayout = explainLayout
        this.viewTouch = viewTouch
        this.wvContent = wvContent
        // Assigned after the initializer has already set 0, so callers see the passed value, 4 or
        // 5 for the two writing layouts.
        this.kind = kind
    }
}
