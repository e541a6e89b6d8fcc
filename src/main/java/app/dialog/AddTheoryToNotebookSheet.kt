/*
 * Shows a bottom sheet with lesson and level pickers, a loading bar and a vocabulary list, styled
 * day or night from the THEME_VALUE argument. onCreateView binds the required child views into an
 * ExamComponentFactory. onViewCreated then starts a VocabSyncCoroutine in the background and wires
 * the two image click listeners, so the view must be bound before that step runs. Show, key and
 * dismiss events are handed to helper objects that receive this sheet. changeSelection records a
 * new lesson and passes a page request to pageLoader.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.banner.events.DoubleTapListener
import app.banner.events.ImageClickListener
import app.spinner.SpinnerAdapter
import app.theory.adapter.TheoryAdapter
import app.theory.db.TheoryDbHelper
import app.ui.binding.ExamComponentFactory
import app.valnenia.ShowListener
import app.base.BaseBottomSheetDialog
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddTheoryToNotebookSheet : BaseBottomSheetDialog() {

    /**
     * 0 selects the day style in onCreate; any other value selects the night style.
     */
    @JvmField var themeValue = 0

    @JvmField var binding: ExamComponentFactory? = null
    @JvmField var bottomBehavior: BottomSheetBehavior<*>? = null
    @JvmField var dismissTask: DoubleTapListener? = null
    @JvmField var repository: TheoryDbHelper? = null
    @JvmField var syncData: SyncDataVocabQues? = null
    @JvmField var vocabSync: SpinnerAdapter? = null
    @JvmField var selectedTheory = ArrayList<Int>()

    @JvmField var vocabAdapter: TheoryAdapter? = null

    /**
     * changeSelection asks for the page after this one without changing this field, so with
     * currentPage 0 it always requests page 1.
     */
    @JvmField var currentPage = 0
    @JvmField var selectedLesson = 0
    val pageInfo = arrayListOf(-1, -1, -1)
    @JvmField var vocabList: ArrayList<com.belmevex.migiitoeic.model.theory.TheoryVocabObject>? = null
    @JvmField var lessonPicker: ImageClickListener? = null
    @JvmField var speakListener: ImageClickListener? = null

    /**
     * Built with this sheet and 0; changeSelection routes its page requests through it.
     */
    private val pageLoader = CallbackDispatcher(0, this)

    /**
     * Same listener class as itemListener, told apart only by the second argument: 1 here, 0
     * there.
     */
    @JvmField val lessonClickListener = SpinnerSelectListener(this, 1)

    @JvmField val itemListener = SpinnerSelectListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments themeValue stays 0, so the day style is used.
        if (arguments != null) {
            themeValue = requireArguments().getInt("THEME_VALUE", 0)
            requireArguments().getLong("ID_CLICK", 0L)
        }
        setDialogTheme(if (themeValue == 0) R.style.AppBottomSheetDialogTheme else R.style.AppBottomSheetDialogThemeNight)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bs_add_thoery_to_notebook, container, false)
        // Bind every required child view; the last id tried names the missing one
        var missingId = R.id.app_bar
        // Each lookup that returns null stops the chain and falls through to the exception at the
        // end, with missingId holding the id set just before it; for example, if btn_close is
        // absent, the message names btn_close.
        val appBar = com.bumptech.glide.c_2.e(view, R.id.app_bar) as AppBarLayout?
        if (appBar != null) {
            missingId = R.id.btn_add
            val btnAdd = com.bumptech.glide.c_2.e(view, R.id.btn_add) as ImageView?
            if (btnAdd != null) {
                missingId = R.id.btn_close
                val btnClose = com.bumptech.glide.c_2.e(view, R.id.btn_close) as ImageView?
                if (btnClose != null) {
                    missingId = R.id.btn_select_lesson
                    val btnSelectLesson = com.bumptech.glide.c_2.e(view, R.id.btn_select_lesson) as CardView?
                    if (btnSelectLesson != null) {
                        missingId = R.id.btn_select_level
                        val btnSelectLevel = com.bumptech.glide.c_2.e(view, R.id.btn_select_level) as CardView?
                        if (btnSelectLevel != null) {
                            missingId = R.id.linear_0
                            val linear0 = com.bumptech.glide.c_2.e(view, R.id.linear_0) as LinearLayout?
                            if (linear0 != null) {
                                missingId = R.id.pb_loading
                                val pbLoading = com.bumptech.glide.c_2.e(view, R.id.pb_loading) as ProgressBar?
                                if (pbLoading != null) {
                                    missingId = R.id.rv_theory_vocab
                                    val rvTheoryVocab =
                                        com.bumptech.glide.c_2.e(view, R.id.rv_theory_vocab) as RecyclerView?
                                    if (rvTheoryVocab != null) {
                                        missingId = R.id.sp_select_lesson
                                        val spSelectLesson =
                                            com.bumptech.glide.c_2.e(view, R.id.sp_select_lesson) as SpinnerTextView<*>?
                                        if (spSelectLesson != null) {
                                            missingId = R.id.sp_select_level
                                            val spSelectLevel =
                                                com.bumptech.glide.c_2.e(view, R.id.sp_select_level) as SpinnerTextView<*>?
                                            if (spSelectLevel != null) {
                                                missingId = R.id.tv_title
                                                val tvTitle = com.bumptech.glide.c_2.e(view, R.id.tv_title) as TextView?
                                                if (tvTitle != null) {
                                                    // The layout root is cast to CardView, so a
                                                    // different root type throws ClassCastException. The
                                                    // root is also passed as both the first and the last
                                                    // binding argument.
                                                    val root = view as CardView
                                                    binding = ExamComponentFactory(
                                                        root,
                                                        appBar,
                                                        btnAdd,
                                                        btnClose,
                                                        btnSelectLesson,
                                                        btnSelectLevel,
                                                        linear0,
                                                        pbLoading,
                                                        rvTheoryVocab,
                                                        spSelectLesson,
                                                        spSelectLevel,
                                                        tvTitle,
                                                        root
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns the id into its
        // package:type/name form for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Chạy lệnh ngầm để lấy dữ liệu khởi tạo, không làm đơ màn hình
        if (isAdded()) {
            CoroutineScope(Dispatchers.IO).launch {
                VocabSyncCoroutine(this@AddTheoryToNotebookSheet).run()
            }
        }
        (binding!!.imageSecond as View).setOnClickListener(
            ItemClickListener(this, 0)
        )
        (binding!!.imageFirst as View).setOnClickListener(
            ItemClickListener(this, 1)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The dismiss callback runs before the base dismissal and is skipped when none was set.
        dismissTask?.onDoubleTap()
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // Show and key events go to helper objects given this sheet and a numeric selector, 1 for
        // show and 0 for key.
        d.setOnShowListener(
            ShowListener(this, 1)
        )
        d.setOnKeyListener(
            DialogKeyListener(this, 0)
        )
        return d
    }

    /**
     * Ignores a selection equal to key; otherwise it stores sel and calls
     * loadVocabPage(currentPage + 1, sel * 20), so sel 3 with currentPage 0 gives (1, 60).
     */
    fun changeSelection(sel: Int, key: Int) {
        if (sel == key)
            return

        selectedLesson = sel

        pageLoader.loadVocabPage(currentPage + 1, sel * 20)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
