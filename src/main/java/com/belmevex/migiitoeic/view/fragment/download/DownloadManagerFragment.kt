/*
 * Builds a screen listing downloadable content parts read from a JSON asset, with one
 * PartDownloadView row per entry. onViewCreated turns the Listening, Reading, Speaking and Writing
 * sections, plus one fixed exam entry, into downloadItems. An entry is marked downloaded when its
 * kind appears in parentheses in prefs.partKindDownloaded, and each entry gets a row in
 * layoutDownload, recorded in partViews. Progress arrives through sixteen LiveData sources
 * observed in onCreate. downloadQuestion requests an exam's questions one at a time, and
 * syncItemStatus copies a new status into both the row and the list entry.
 */
package com.belmevex.migiitoeic.view.fragment.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import adapters.ActionClickListener
import app.base.BaseFragment
import bindings.ExplainLayoutBinding
import callbacks.ItemActionHandler
import compat.ContextColors
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.DataJSONObject
import com.belmevex.migiitoeic.model.download.ItemDownloadObject
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import download.DownloadClickHandler
import app.download.StatusHandler
import viewmodel.MainViewModel
import app.download.DownloadResultHandler
import app.download.ExamDownloadCallback2
import app.download.PartDownloadView
import app.adapter.ClickHandler2
import app.theory.adapter.ViewClickListener
import app.network.ApiClient
import app.viewmodel.AppEventViewModel
import com.belmevex.migiitoeic.model.practice.PracticeDownloadObjectV2
import java.io.IOException
import java.util.ArrayList

class DownloadManagerFragment : BaseFragment() {
    /**
     * The binding is kept across onCreateView calls, so the layout is inflated and bound once per
     * fragment instance and later calls reuse it.
     */
    private var binding: ExplainLayoutBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var isFirstLoad = false
    @JvmField
    var pendingItems: ArrayList<PracticeDownloadObjectV2>? = null
    /**
     * Rows are stored in creation order; syncItemStatus matches them to items by partKind.
     */
    private val partViews = ArrayList<PartDownloadView>()
    /**
     * These are the entries shown on screen, filled in onViewCreated. syncItemStatus keeps each
     * entry's status and progress in step with its row.
     */
    @JvmField val downloadItems = ArrayList<ItemDownloadObject>()

    val viewModel: AppEventViewModel by activityViewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * retryAction and clickListener are shared by every row that onViewCreated builds.
     */
    private val retryAction = ItemActionHandler(4, this)

    private val clickListener = DownloadClickHandler(this, 0)

    @JvmField
    val imageFolderName = "images_exam_migii"
    @JvmField
    val audioFolderName = "audio_exam_migii"

    /** Failed media files tolerated per question before the download is reported failed. */
    @JvmField
    var masterLimit = 10
    @JvmField
    var pendingCount = 0

    @JvmField
    var hasLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each LiveData is observed with the fragment as owner and handed to a new StatusHandler
        // with its own integer code. Each code from 0 to 15 is used once, with partDownload10–16
        // taking 0–6.
        mainViewModel.partDownload1.observe(this, Observer { StatusHandler(this, 7).n(it) })
        mainViewModel.partDownload2.observe(this, Observer { StatusHandler(this, 8).n(it) })
        mainViewModel.partDownload3.observe(this, Observer { StatusHandler(this, 9).n(it) })
        mainViewModel.partDownload4.observe(this, Observer { StatusHandler(this, 10).n(it) })
        mainViewModel.partDownload5.observe(this, Observer { StatusHandler(this, 11).n(it) })
        mainViewModel.partDownload6.observe(this, Observer { StatusHandler(this, 12).n(it) })
        mainViewModel.partDownload7.observe(this, Observer { StatusHandler(this, 13).n(it) })
        mainViewModel.partDownload8.observe(this, Observer { StatusHandler(this, 14).n(it) })
        mainViewModel.partDownload9.observe(this, Observer { StatusHandler(this, 15).n(it) })
        mainViewModel.partDownload10.observe(this, Observer { StatusHandler(this, 0).n(it) })
        mainViewModel.partDownload11.observe(this, Observer { StatusHandler(this, 1).n(it) })
        mainViewModel.partDownload12.observe(this, Observer { StatusHandler(this, 2).n(it) })
        mainViewModel.partDownload13.observe(this, Observer { StatusHandler(this, 3).n(it) })
        mainViewModel.partDownload14.observe(this, Observer { StatusHandler(this, 4).n(it) })
        mainViewModel.partDownload15.observe(this, Observer { StatusHandler(this, 5).n(it) })
        mainViewModel.partDownload16.observe(this, Observer { StatusHandler(this, 6).n(it) })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated and bound only on the first call. Later calls detach the kept
        // root from its previous parent, because a view that still has a parent cannot be added to
        // a new container.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_download_manager, container, false)
            // Bind the child views; the first missing one is reported by its resource name
            var missingId = R.id.app_bar
            // The labelled run returns null at the first lookup that fails, and missingId still
            // holds that view's id. For example, a missing btn_back leaves R.id.btn_back, which
            // the thrown message then names.
            binding = run bind@{
                val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar)
                    ?: return@bind null
                missingId = R.id.btn_back
                val btnBack = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_back)
                    ?: return@bind null
                missingId = R.id.layout_download
                val layoutDownload =
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_download)
                        ?: return@bind null
                missingId = R.id.layout_tool_bar
                val layoutToolBar =
                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_tool_bar)
                        ?: return@bind null
                missingId = R.id.tool_bar
                val toolBar = ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar)
                    ?: return@bind null
                missingId = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    ?: return@bind null
                ExplainLayoutBinding(
                    view as CoordinatorLayout,
                    appBar,
                    btnBack,
                    layoutDownload,
                    layoutToolBar,
                    toolBar,
                    tvTitle,
                    6
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else {
            ((binding!!.root as CoordinatorLayout).parent as? ViewGroup)
                ?.removeView(binding!!.root as CoordinatorLayout)
        }
        return binding!!.root as CoordinatorLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs only while isReady is false. Because the root view is reused, running it
        // again would add the rows a second time.
        if (!isReady) {
            isReady = true

            navController = Navigation.findNavController(view)

            // Pushes the toolbar content below the status bar by the stored height. The params are
            // cast to Toolbar ones because layoutToolBar sits inside the Toolbar.
            if (prefs.statusBarHeight > 0) {
                val paramsToolbar =
                    (binding!!.layoutToolBar as RelativeLayout).layoutParams as Toolbar.LayoutParams
                paramsToolbar.setMargins(0, prefs.statusBarHeight, 0, 0)
            }

            // Without an attached activity nothing is built and the screen is popped.
            if (activity != null && isAdded) {
                (binding!!.btnBack as ImageView).setOnClickListener(ViewClickListener(13, this))
                //add view download
                var res: String = try {
                    // A missing context and an IOException both give an empty string. The else
                    // branch further down turns that into a toast and a back navigation.
                    if (context != null) {
                        utils.readAssetFile(requireActivity(), getString(R.string.data_migii))
                    } else
                        ""
                } catch (e: IOException) {
                    ""
                }

                if (res.isNotEmpty()) {
                    // A JsonSyntaxException gives null. Then no rows are built and no message is
                    // shown.
                    var data: DataJSONObject? = try {
                        Gson().fromJson(res, DataJSONObject::class.java)
                    } catch (ex: JsonSyntaxException) {
                        null
                    }

                    if (data != null) {
                        // Null entries are skipped. A missing part becomes 0, and a missing name,
                        // kind or icon becomes an empty string. Every entry starts with progress
                        // 0.
                        data.Listening?.forEach {
                            if (it != null) {
                                var status = 0
                                if (!it.kind.isNullOrEmpty()) {
                                    // Status 2 marks a kind recorded as downloaded. The trimmed
                                    // kind is wrapped in parentheses so that it matches a whole
                                    // entry. For example, kind " 3 " is checked as "(3)", which a
                                    // stored "(13)" does not contain. The item itself keeps the
                                    // untrimmed kind.
                                    if (prefs.partKindDownloaded.contains("(${it.kind!!.trim()})")) {
                                        status = 2
                                    }
                                }
                                downloadItems.add(
                                    ItemDownloadObject(
                                        "type_part",
                                        it.part ?: 0,
                                        it.name ?: "",
                                        it.kind ?: "",
                                        it.icon ?: "",
                                        status,
                                        0
                                    )
                                )
                            }
                        }
                        // Reading, Speaking and Writing follow the same rules as Listening and are
                        // appended after it in that order.
                        data.Reading?.forEach {
                            if (it != null) {
                                var status = 0
                                if (!it.kind.isNullOrEmpty()) {
                                    if (prefs.partKindDownloaded.contains("(${it.kind!!.trim()})")) {
                                        status = 2
                                    }
                                }
                                downloadItems.add(
                                    ItemDownloadObject(
                                        "type_part",
                                        it.part ?: 0,
                                        it.name ?: "",
                                        it.kind ?: "",
                                        it.icon ?: "",
                                        status,
                                        0
                                    )
                                )
                            }
                        }
                        data.Speaking?.forEach {
                            if (it != null) {
                                var status = 0
                                if (!it.kind.isNullOrEmpty()) {
                                    if (prefs.partKindDownloaded.contains("(${it.kind!!.trim()})")) {
                                        status = 2
                                    }
                                }
                                downloadItems.add(
                                    ItemDownloadObject(
                                        "type_part",
                                        it.part ?: 0,
                                        it.name ?: "",
                                        it.kind ?: "",
                                        it.icon ?: "",
                                        status,
                                        0
                                    )
                                )
                            }
                        }
                        data.Writing?.forEach {
                            if (it != null) {
                                var status = 0
                                if (!it.kind.isNullOrEmpty()) {
                                    if (prefs.partKindDownloaded.contains("(${it.kind!!.trim()})")) {
                                        status = 2
                                    }
                                }
                                downloadItems.add(
                                    ItemDownloadObject(
                                        "type_part",
                                        it.part ?: 0,
                                        it.name ?: "",
                                        it.kind ?: "",
                                        it.icon ?: "",
                                        status,
                                        0
                                    )
                                )
                            }
                        }

                        // The downloaded key depends on the app's language string. For example, a
                        // value of en gives "(exam_downloaded_en)", while the entry's stored kind
                        // stays exam_downloaded without the suffix.
                        val lang = getString(R.string.language)
                        val nameExam = "exam_downloaded_$lang"

                        var status = 0
                        if (prefs.partKindDownloaded.contains("($nameExam)")) {
                            status = 2
                        }

                        // The exam entry is appended after all sections, with part number -1 and
                        // the icon name ic_exam.
                        downloadItems.add(
                            ItemDownloadObject(
                                "type_exam",
                                -1,
                                getString(R.string.name_exams),
                                "exam_downloaded",
                                "ic_exam",
                                status,
                                0
                            )
                        )

                        if (downloadItems.isNotEmpty() || !isAdded) {
                            downloadItems.forEach { item ->
                                val itemPart = PartDownloadView(requireContext()).apply {
                                    val contextViewHolder = requireContext()
                                    val viewClickListener = retryAction
                                    val themeMode = prefs.themeValue
                                    this.item = item
                                    setBackgroundColor(
                                        ContextColors.getColor(
                                            contextViewHolder,
                                            if (themeMode == 0) R.color.colorBackgroundWhiteLight else R.color.colorBackgroundWhiteNight
                                        )
                                    )
                                    // The icon is looked up by the item's icon name among the app
                                    // package's drawables. getIdentifier returns 0 when no
                                    // drawable has that name.
                                    val views = this.views

                                    (views.senary as ImageView).setImageResource(
                                        contextViewHolder.resources.getIdentifier(
                                            this.item!!.partIcon,
                                            "drawable",
                                            contextViewHolder.packageName
                                        )
                                    )

                                    // Exam rows show the exam name over a fixed subtitle. Part
                                    // rows show "Part N" over the part name, for example "Part 5"
                                    // for part 5.
                                    if (item.typeDownload == "type_exam") {
                                        (views.duplex as TextView).text = this.item!!.partName
                                        (views.nonary as TextView).text = contextViewHolder.getString(
                                            R.string.name_exams_2
                                        )
                                    } else {
                                        (views.duplex as TextView).text = "Part ${this.item!!.partNumber}"
                                        (views.nonary as TextView).text = this.item!!.partName
                                    }


                                    (views.denary as CardView).setOnClickListener(
                                        ActionClickListener(
                                            this,
                                            views,
                                            viewClickListener,
                                            item,
                                            2
                                        )
                                    )
                                    (views.quaternary as ImageView).setOnClickListener(
                                        ClickHandler2(
                                            clickListener,
                                            16,
                                            item
                                        )
                                    )

                                    // This is called last, once both click handlers are set. The
                                    // card gets an ActionClickListener that carries retryAction,
                                    // and the quaternary icon gets a ClickHandler2 on
                                    // clickListener with code 16.
                                    updateState()
                                }
                                // partViews, downloadItems and the layout children all share the
                                // same order.
                                partViews.add(itemPart)
                                (binding!!.layoutDownload as LinearLayout).addView(itemPart)
                            }
                        } else {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.something_wrong),
                                Toast.LENGTH_SHORT
                            ).show()
                            navController.popBackStack()
                        }
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.something_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    navController.popBackStack()
                }
            } else {
                navController.popBackStack()
            }
        }
    }

    /**
     * Requests questions one at a time, from index up to maxIndex exclusive. Each request uses a
     * new ApiClient and an ExamDownloadCallback2 that carries every argument of this call.
     * maxIndex must not exceed questions.size, or questions[index] throws.
     */
    fun downloadQuestion(
        lang: String,
        index: Int,
        maxIndex: Int,
        questions: List<ExamListJSONObject.Question?>,
        item: ItemDownloadObject,
        downloadResultHandler: DownloadResultHandler?
    ) {
        // Reaching maxIndex reports success. With index 0 and maxIndex 0 this happens before any
        // request is made.
        if (index >= maxIndex) {
            downloadResultHandler?.onDownloadResult(true)
            return
        }

        val question = questions[index]
        // A null question, or one with no id, ends the sequence. The item is marked with status 3
        // and progress 0 and then synced, and downloadResultHandler is not called.
        if (question?.id != null) {
            ApiClient().setLanguage(
                question.id!!,
                ExamDownloadCallback2(
                    this@DownloadManagerFragment,
                    lang,
                    index,
                    maxIndex,
                    questions,
                    item,
                    downloadResultHandler
                ),
                null,
                lang
            )
        } else {

            item.statusDownload = 3
            item.processDownload = 0
            syncItemStatus(item)
        }
    }

    /* =======================
        Helper: Đồng bộ trạng thái item
       ======================= */
    fun syncItemStatus(item: ItemDownloadObject) {
        // Only the first row with the same partKind is changed, and only if it holds an item. Its
        // status and progress are copied into that item, and then updateState is called.
        partViews.find {
            item.partKind == it.partKind
        }?.let { partView ->
            partView.item?.let { viewItem ->
                viewItem.statusDownload = item.statusDownload
                viewItem.processDownload = item.processDownload
                partView.updateState()
            }
        }

        // The matching list entry gets the same two values. When item is that entry itself, the
        // copy leaves it unchanged. No match in either list means nothing changes.
        downloadItems.find {
            item.partKind == it.partKind
        }?.let {
            it.statusDownload = item.statusDownload
            it.processDownload = item.processDownload
        }
    }
}
