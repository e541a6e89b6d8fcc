/*
 * One binding class serving four layouts, with one constructor each: the review row, the listening
 * game page, the route next-day sheet and the skill part list. Only root is set by every
 * constructor. The other view fields are lateinit, and each constructor assigns only the group for
 * its layout, so reading a field from another group throws UninitializedPropertyAccessException.
 * tvResult is the only field filled by two constructors, the listening game and the next-day
 * sheet. The constructors store references only and look nothing up.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import de.hdodenhof.circleimageview.CircleImageView

/**
 * View binding shared by several layouts; each constructor fills the fields of its layout:
 * fragment_listent_game (the listening game's page), dialog_route_next_day (the route's
 * next-day sheet), fragment_select_pratice (a skill's part list, under the names that screen reads)
 * and item_feedback_user (a user's review: card, five stars, avatar, date and vote
 * rows, content, date, name and star count).
 */
class FragmentMireNorEventBinding {
    @JvmField val root: View

    // fragment_listent_game
    lateinit var btnIgnore: TextView
    lateinit var btnMicro: ImageView
    lateinit var btnNormal: TextView
    lateinit var btnSlow: TextView
    lateinit var btnSpeed: RelativeLayout
    lateinit var btnStart: CardView
    lateinit var ivSlowHide: TextView
    lateinit var ivWaveLeft: ImageView
    lateinit var ivWaveRight: ImageView
    lateinit var layoutSpeaker: LinearLayout
    lateinit var tvMean: TextView
    lateinit var tvPronounce: TextView
    /**
     * Filled by both the listening game and the next-day sheet constructors, so what this text
     * shows depends on which one built the object.
     */
    lateinit var tvResult: TextView
    lateinit var tvWord: TextView

    // dialog_route_next_day
    lateinit var btnClose: CardView
    lateinit var btnExplain: CardView
    lateinit var icLogo: ImageView
    lateinit var layoutChart: RelativeLayout
    lateinit var tvComplete: TextView
    lateinit var tvContentNext: TextView
    lateinit var tvDay: TextView
    lateinit var tvDayNext: TextView
    lateinit var tvKind: TextView
    lateinit var tvKindNext: TextView
    lateinit var tvNext: TextView
    lateinit var tvTitle: TextView

    // item_feedback_user
    lateinit var card: CardView
    /**
     * The five stars are separate fields, not a list, so code that lights a count of stars must
     * address each one by name.
     */
    lateinit var star1: ImageView
    lateinit var star2: ImageView
    lateinit var star3: ImageView
    lateinit var star4: ImageView
    lateinit var star5: ImageView
    lateinit var ivAvatar: CircleImageView
    lateinit var lineDate: LinearLayout
    lateinit var lineVote: LinearLayout
    lateinit var lineVote1: LinearLayout
    lateinit var tvContent: TextView
    lateinit var tvDate: TextView
    lateinit var tvName: TextView
    lateinit var tvNumberStar: TextView

    // fragment_select_pratice
    lateinit var appBar: AppBarLayout
    /**
     * These names follow the part list screen's snake_case ids rather than camelCase. The part
     * list constructor maps its camelCase parameters onto them.
     */
    lateinit var ic_back: ImageView
    lateinit var iv_type: ImageView
    lateinit var layout_section_progress: RelativeLayout
    lateinit var progress_view: ProgressBar
    lateinit var progress_bar: ProgressBar
    lateinit var recycler_view: RecyclerView
    lateinit var toolbar: Toolbar
    lateinit var tv_complete: TextView
    lateinit var tv_title: TextView
    lateinit var tv_total_correct: TextView
    lateinit var tv_total_correct_title: TextView
    lateinit var tv_total_ques: TextView
    lateinit var tv_total_ques_title: TextView

    /**
     * Review row constructor. root and card are separate parameters, so they are one view only if
     * the caller passes the same CardView twice. No other group's fields are set.
     */
    constructor(
        root: CardView, card: CardView, star1: ImageView, star2: ImageView, star3: ImageView, star4: ImageView,
        star5: ImageView, ivAvatar: CircleImageView, lineDate: LinearLayout, lineVote: LinearLayout,
        lineVote1: LinearLayout, tvContent: TextView, tvDate: TextView, tvName: TextView, tvNumberStar: TextView
    ) {
        this.root = root
        this.card = card
        this.star1 = star1
        this.star2 = star2
        this.star3 = star3
        this.star4 = star4
        this.star5 = star5
        this.ivAvatar = ivAvatar
        this.lineDate = lineDate
        this.lineVote = lineVote
        this.lineVote1 = lineVote1
        this.tvContent = tvContent
        this.tvDate = tvDate
        this.tvName = tvName
        this.tvNumberStar = tvNumberStar
    }

    /**
     * Listening game constructor: stores each argument under the field of the same name. This
     * includes tvResult, which the next-day sheet constructor also uses.
     */
    constructor(
        root: RelativeLayout, btnIgnore: TextView, btnMicro: ImageView, btnNormal: TextView, btnSlow: TextView,
        btnSpeed: RelativeLayout, btnStart: CardView, ivSlowHide: TextView, ivWaveLeft: ImageView,
        ivWaveRight: ImageView, layoutSpeaker: LinearLayout, tvMean: TextView, tvPronounce: TextView,
        tvResult: TextView, tvWord: TextView
    ) {
        this.root = root
        this.btnIgnore = btnIgnore
        this.btnMicro = btnMicro
        this.btnNormal = btnNormal
        this.btnSlow = btnSlow
        this.btnSpeed = btnSpeed
        this.btnStart = btnStart
        this.ivSlowHide = ivSlowHide
        this.ivWaveLeft = ivWaveLeft
        this.ivWaveRight = ivWaveRight
        this.layoutSpeaker = layoutSpeaker
        this.tvMean = tvMean
        this.tvPronounce = tvPronounce
        this.tvResult = tvResult
        this.tvWord = tvWord
    }

    constructor(
        root: CardView, btnClose: CardView, btnExplain: CardView, rootCard: CardView, icLogo: ImageView,
        layoutChart: RelativeLayout, tvComplete: TextView, tvContentNext: TextView, tvDay: TextView,
        tvDayNext: TextView, tvKind: TextView, tvKindNext: TextView, tvNext: TextView, tvResult: TextView,
        tvTitle: TextView
    ) {
        this.root = root
        this.btnClose = btnClose
        this.btnExplain = btnExplain
        this.icLogo = icLogo
        this.layoutChart = layoutChart
        this.tvComplete = tvComplete
        this.tvContentNext = tvContentNext
        this.tvDay = tvDay
        this.tvDayNext = tvDayNext
        this.tvKind = tvKind
        this.tvKindNext = tvKindNext
        this.tvNext = tvNext
        // The next-day sheet also writes the shared tvResult field. In this object, that field
        // holds the sheet's result text, not the listening game's.
        this.tvResult = tvResult
        this.tvTitle = tvTitle
    }

    /**
     * Part list constructor: assigns each camelCase parameter to its snake_case field. The
     * listening game, next-day sheet and review fields stay uninitialized.
     */
    constructor(
        root: ConstraintLayout, appBar: AppBarLayout, icBack: ImageView, ivType: ImageView,
        layoutSectionProgress: RelativeLayout, pbComplete: ProgressBar, progressBar: ProgressBar,
        recyclerView: RecyclerView, toolBar: Toolbar, tvComplete: TextView, tvTitle: TextView,
        tvTotalCorrect: TextView, tvTotalCorrectTitle: TextView, tvTotalQues: TextView, tvTotalQuesTitle: TextView
    ) {
        this.root = root
        this.appBar = appBar
        this.ic_back = icBack
        this.iv_type = ivType
        this.layout_section_progress = layoutSectionProgress
        // pbComplete is stored as progress_view and progressBar as progress_bar. The two progress
        // bars are told apart only by these field names, so swapping the arguments would swap
        // which bar each name reaches.
        this.progress_view = pbComplete
        this.progress_bar = progressBar
        this.recycler_view = recyclerView
        this.toolbar = toolBar
        this.tv_complete = tvComplete
        this.tv_title = tvTitle
        this.tv_total_correct = tvTotalCorrect
        this.tv_total_correct_title = tvTotalCorrectTitle
        this.tv_total_ques = tvTotalQues
        this.tv_total_ques_title = tvTotalQuesTitle
    }
}
