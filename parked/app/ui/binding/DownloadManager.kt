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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.custom_view.exam.CertificateItemView
import com.google.android.material.appbar.AppBarLayout

/**
 * Views of two layouts: the full test's result screen (fragment_exam_result, the constructor with
 * its views) and the row of answer boxes of a question page (view_choose_answer_exam, inflate).
 * The views of the other layout stay unset.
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
            return binding
        }
    }
}
