package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.custom_view.exam.CertificateItemView
import com.google.android.gms.internal.ads.ut
import com.google.android.material.appbar.AppBarLayout

/**
 * Views of three layouts: the full test's result screen (fragment_exam_result, the constructor with
 * its views), the row of answer boxes of a question page (view_choose_answer_exam, inflate) and the
 * word head row of the word detail (item_head_detail_word, the constructor of ten views) and the
 * evaluation prepare screen (fragment_prepare_evaluate, the constructor ending in its loading
 * panel's binding). The views of the other layouts stay unset.
 */
class DownloadManager private constructor(val root: View) {
    // fragment_exam_result
    lateinit var appBar: AppBarLayout
    lateinit var btnAnswer: CardView
    lateinit var btnBack: ImageView
    lateinit var btnNextExam: CardView
    lateinit var itemCertificate: CertificateItemView
    lateinit var layoutToolBar: RelativeLayout
    lateinit var lineShare: LinearLayout
    lateinit var pbUpdateData: ProgressBar
    lateinit var toolBar: Toolbar
    lateinit var tvTitle: TextView

    // view_choose_answer_exam
    lateinit var icon: ImageView
    lateinit var option1: TextView
    lateinit var option2: TextView
    lateinit var option3: TextView
    lateinit var option4: TextView
    lateinit var optionFrame1: FrameLayout
    lateinit var optionFrame2: FrameLayout
    lateinit var optionFrame3: FrameLayout
    lateinit var optionFrame4: FrameLayout
    /** The same answer boxes under the names the practice's answer row (AnswerOptionView) reads. */
    @JvmField var textAnswerA: TextView? = null
    @JvmField var textAnswerB: TextView? = null
    @JvmField var textAnswerC: TextView? = null
    @JvmField var textAnswerD: TextView? = null
    @JvmField var layoutAnswerA: FrameLayout? = null
    @JvmField var layoutAnswerB: FrameLayout? = null
    @JvmField var layoutAnswerC: FrameLayout? = null
    @JvmField var layoutAnswerD: FrameLayout? = null
    @JvmField var imageResult: ImageView? = null

    // item_head_detail_word, the word head row of the word detail: the pronunciation flow, the note,
    // mark and sound icons, the UK and US speakers, the UK and US pronunciations, the word and the
    // divider below the pronunciations
    lateinit var flowLayout: View
    lateinit var noteIcon: ImageView
    lateinit var markIcon: ImageView
    lateinit var soundIcon: ImageView
    lateinit var speakUkButton: ImageView
    lateinit var speakUsButton: ImageView
    lateinit var ukSpeakerView: ImageView
    lateinit var usSpeakerView: ImageView
    lateinit var gbText: TextView
    lateinit var usText: TextView
    lateinit var wordText: TextView
    lateinit var pronounceRow: View

    constructor(
        root: ViewGroup, flow: View, image: View, mark: View, micro: View, speakerUk: View, speakerUs: View,
        pronounceUk: View, pronounceUs: View, word: View, divider: View
    ) : this(root as View) {
        flowLayout = flow
        // the microphone opens the word's own-voice recording, the image icon the image search
        noteIcon = micro as ImageView
        markIcon = mark as ImageView
        soundIcon = image as ImageView
        speakUkButton = speakerUk as ImageView
        speakUsButton = speakerUs as ImageView
        ukSpeakerView = speakUkButton
        usSpeakerView = speakUsButton
        gbText = pronounceUk as TextView
        usText = pronounceUs as TextView
        wordText = word as TextView
        pronounceRow = divider
    }

    // fragment_prepare_evaluate
    lateinit var bgBottom: ImageView
    lateinit var bgTop: ImageView
    lateinit var btnClose: ImageView
    lateinit var btnStart: CardView
    lateinit var layoutPrepare: ConstraintLayout
    lateinit var tvKind: TextView
    lateinit var tvNumberQues: TextView
    lateinit var tvTime: TextView
    lateinit var loadingBinding: ut

    constructor(
        root: RelativeLayout, bgBottom: ImageView, bgTop: ImageView, btnClose: ImageView, btnStart: CardView,
        layoutPrepare: ConstraintLayout, tvKind: TextView, tvNumberQues: TextView, tvTime: TextView, tvTitle: TextView,
        loadingBinding: ut
    ) : this(root as View) {
        this.bgBottom = bgBottom
        this.bgTop = bgTop
        this.btnClose = btnClose
        this.btnStart = btnStart
        this.layoutPrepare = layoutPrepare
        this.tvKind = tvKind
        this.tvNumberQues = tvNumberQues
        this.tvTime = tvTime
        this.tvTitle = tvTitle
        this.loadingBinding = loadingBinding
    }

    constructor(
        root: CoordinatorLayout, appBar: AppBarLayout, btnAnswer: CardView, btnBack: ImageView, btnNextExam: CardView,
        itemCertificate: CertificateItemView, layoutToolBar: RelativeLayout, lineShare: LinearLayout,
        pbUpdateData: ProgressBar, toolBar: Toolbar, tvTitle: TextView
    ) : this(root as View) {
        this.appBar = appBar
        this.btnAnswer = btnAnswer
        this.btnBack = btnBack
        this.btnNextExam = btnNextExam
        this.itemCertificate = itemCertificate
        this.layoutToolBar = layoutToolBar
        this.lineShare = lineShare
        this.pbUpdateData = pbUpdateData
        this.toolBar = toolBar
        this.tvTitle = tvTitle
    }

    companion object {
        /** The answer boxes, added to parent (the answer row view itself). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): DownloadManager {
            inflater.inflate(R.layout.view_choose_answer_exam, parent, true)
            val binding = DownloadManager(parent)
            binding.icon = parent.findViewById(R.id.icon)
            binding.option1 = parent.findViewById(R.id.option_1)
            binding.option2 = parent.findViewById(R.id.option_2)
            binding.option3 = parent.findViewById(R.id.option_3)
            binding.option4 = parent.findViewById(R.id.option_4)
            binding.optionFrame1 = parent.findViewById(R.id.btn_1)
            binding.optionFrame2 = parent.findViewById(R.id.btn_2)
            binding.optionFrame3 = parent.findViewById(R.id.btn_3)
            binding.optionFrame4 = parent.findViewById(R.id.btn_4)
            binding.textAnswerA = binding.option1
            binding.textAnswerB = binding.option2
            binding.textAnswerC = binding.option3
            binding.textAnswerD = binding.option4
            binding.layoutAnswerA = binding.optionFrame1
            binding.layoutAnswerB = binding.optionFrame2
            binding.layoutAnswerC = binding.optionFrame3
            binding.layoutAnswerD = binding.optionFrame4
            binding.imageResult = binding.icon
            return binding
        }
    }
}
