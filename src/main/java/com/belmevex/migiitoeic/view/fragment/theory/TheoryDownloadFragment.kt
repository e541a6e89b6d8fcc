/*
 * Shows the theory download screen and chooses between finishing at once and offering a download,
 * depending on whether the unpacked theory database already exists in the app's files directory.
 * onViewCreated builds a .zip path from the device language and swaps the extension for .db. If
 * that file exists, it hides the download controls and then, by the TYPE argument, either posts a
 * delayed navigation runnable or calls completionCallback. Otherwise it initialises PRDownloader
 * and gives the download button a click handler. startUnzipping shows the progress area and runs
 * TheoryDownloadTask, handleDownloadingStatus passes an unzip result to DownloadStatusCoroutine,
 * and onDestroy cancels every PRDownloader request.
 */
package com.belmevex.migiitoeic.view.fragment.theory

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseFragment
import app.ui.binding.DownloadViews
import dispatch.CallbackDispatcher
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.banner.events.DoubleTapListener
import app.adapter.ClickHandler2
import app.theory.DownloadNavigationRunnable
import app.theory.DownloadStatusCoroutine
import app.theory.TheoryDownloadTask
import java.io.File

/**
 * The inflated layout is kept in binding for the life of the fragment, so a recreated view reuses
 * the same widgets.
 */
class TheoryDownloadFragment : BaseFragment() {

    /**
     * Read from the TYPE argument in onCreate, where Bundle.getInt yields 0 for a missing key, so
     * no argument behaves as DEFAULT_TYPE. Once the database exists, 0 and any value other than 1
     * post a navigation runnable (built with 0 or 1 respectively), while 1 calls
     * completionCallback instead.
     */
    @JvmField var fragmentType: Int = DEFAULT_TYPE

    /**
     * Set in onViewCreated; its path with ".zip" replaced by ".db" names the file whose existence
     * decides whether a download is offered.
     */
    @JvmField var zipFile: File? = null
    @JvmField var binding: DownloadViews? = null
    /**
     * Invoked only when the database already exists and fragmentType is 1; if it is null then,
     * nothing happens and the screen stays put.
     */
    @JvmField var completionCallback: DoubleTapListener? = null
    val downloadListener = CallbackDispatcher(this, 4)

    companion object {
        // Sizes above 1024 KB are shown in MB rounded to two decimals
        @JvmStatic
        fun formatSize(size: Long): String {
            // Integer division drops the byte remainder first: 1,500,000 bytes becomes 1464 KB,
            // which exceeds 1024, so 146400 / 1024.0 = 142.97 rounds to 143 and divides back to
            // "1.43MB". Exactly 1024 KB stays "1024KB", and 2048 KB prints "2.0MB" because the
            // Double keeps its decimal point.
            val newSize = size / 1024
            return if (newSize > 1024L) {
                "${Math.rint(newSize * 100 / 1024.0) / 100.0}MB"
            } else "${newSize}KB"
        }

        const val DEFAULT_TYPE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            bundle.getInt("TYPE").let {
                fragmentType = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated only on the first call. id is updated before each lookup, so when
        // a required view is missing the exception names the first one not found.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_theory_download, container, false)
            var id = R.id.btn_download_theory
            binding = run bind@{
                val button = c_2.e<Button>(view, id) ?: return@bind null
                id = R.id.gif_theory_download
                val image = c_2.e<ImageView>(view, id) ?: return@bind null
                id = R.id.layout_progress
                val layoutProgress = c_2.e<FrameLayout>(view, id) ?: return@bind null
                id = R.id.progress_bar
                val progressBar = c_2.e<ProgressBar>(view, id) ?: return@bind null
                id = R.id.tv_error
                val tvError = c_2.e<TextView>(view, id) ?: return@bind null
                id = R.id.tv_theory_content
                val tvContent = c_2.e<TextView>(view, id) ?: return@bind null
                id = R.id.tv_theory_downloaded
                val tvDownloaded = c_2.e<TextView>(view, id) ?: return@bind null
                id = R.id.tv_theory_progress
                val tvProgress = c_2.e<TextView>(view, id) ?: return@bind null
                id = R.id.tv_theory_title
                val tvTitle = c_2.e<TextView>(view, id) ?: return@bind null
                val views = DownloadViews()
                // The root of fragment_theory_download must be a ConstraintLayout, since every
                // later access casts binding's view back to it.
                views.view = view as ConstraintLayout
                views.btnDownload = button
                views.image = image
                views.layoutProgress = layoutProgress
                views.progressBar = progressBar
                views.tvError = tvError
                views.tvContent = tvContent
                views.tvDownloaded = tvDownloaded
                views.tvProgress = tvProgress
                views.tvTitle = tvTitle
                views
            } ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )
        } else {
            // Reusing the kept layout: detach it from its old parent first
            ((binding!!.view as ConstraintLayout).parent as? ViewGroup)
                ?.removeView(binding!!.view as ConstraintLayout)
        }

        return binding!!.view as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        // Work that needs a context or activity runs only while attached; otherwise the fragment
        // pops itself off the back stack.
        if (getContext() != null && getActivity() != null && isAdded()) {
            if (prefs.getStatusBarHeight() > 0) {
                val params = (binding!!.image as ImageView).layoutParams as ConstraintLayout.LayoutParams
                // Keep the animation below the status bar with a 28dp gap
                val topInset = prefs.getStatusBarHeight()
                params.setMargins(0, utils.toDensityPixels(requireContext(), 28) + topInset, 0, 0)
            }
            // The animation is sized as a square three fifths of the screen width, e.g. 648 by 648
            // on a 1080-wide screen, with integer math truncating any fraction.
            val wh = prefs.getWidthScreen() * 3 / 5
            val activity = requireActivity()
            com.bumptech.glide.Glide.with(activity).load(R.drawable.gif_theory_download)
                .override(wh, wh).into(binding!!.image as ImageView)
            (binding!!.tvContent as TextView).text = contentText()

            val filesDir = requireActivity().filesDir
            // The name comes from utils.getZipFileName with the device language, and the file sits
            // in the app's private files directory.
            zipFile = File(filesDir, utils.getZipFileName(prefs.getLanguageDevice()))

            // String.replace changes every ".zip" in the path, not only the extension.
            zipFile!!.path.replace(".zip", ".db").let { dbPath ->
                if (File(dbPath).exists()) {
                    (binding!!.tvProgress as TextView).visibility = View.GONE
                    (binding!!.tvDownloaded as TextView).visibility = View.GONE
                    (binding!!.layoutProgress as FrameLayout).visibility = View.GONE
                    (binding!!.btnDownload as Button).visibility = View.GONE
                    (binding!!.tvContent as TextView).visibility = View.GONE
                    (binding!!.tvTitle as TextView).text = getString(R.string.theory_downloaded_data)

                    when (fragmentType) {
                        DEFAULT_TYPE -> {
                            // The two-second delay keeps the downloaded-data title on screen
                            // before the runnable runs.
                            Handler(Looper.getMainLooper()).postDelayed(
                                DownloadNavigationRunnable(this, 0), 2000L
                            )
                        }

                        1 -> {
                            completionCallback?.onDoubleTap()
                        }

                        else -> {
                            Handler(Looper.getMainLooper()).postDelayed(
                                DownloadNavigationRunnable(this, 1), 2000L
                            )
                        }
                    }
                } else {
                    // The downloader is initialised only when the database is missing, with 30
                    // second read and connect timeouts (its own database stays off by default).
                    val config = PRDownloaderConfig.newBuilder().setReadTimeout(30000).setConnectTimeout(30000).build()
                    // Because this runs in onViewCreated, the downloader is configured again each
                    // time the view is recreated while the database is missing.
                    PRDownloader.initialize(requireActivity(), config)
                    // Nothing is downloaded here; only the button's listener is set, built from
                    // the views holder, the value 22 and this fragment.
                    val views = binding!!
                    (views.btnDownload as Button).setOnClickListener(ClickHandler2(views, 22, this))
                }
            }
        } else {
            navController.popBackStack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelAll stops every PRDownloader request in the process, not only those started from
        // this screen.
        PRDownloader.cancelAll()
    }

    fun contentText(): String {
        // getString needs an attached fragment, so a detached one yields an empty string.
        if (!isAdded()) return ""

        // The chosen resource is formatted with the single argument 1.
        return String.format(
            if (prefs.getLanguageDevice() == "vi") getString(R.string.theory_download_content) else getString(
                R.string.theory_download_content
            ),
            *arrayOf(1)
        )
    }

    fun startUnzipping() {
        // When detached it returns without touching the views; otherwise the progress bar restarts
        // at 0 and the label shows the unzipping text before the task starts.
        if (!isAdded()) return

        (binding!!.layoutProgress as FrameLayout).visibility = View.VISIBLE
        (binding!!.progressBar as ProgressBar).progress = 0
        (binding!!.tvDownloaded as TextView).visibility = View.VISIBLE
        (binding!!.tvDownloaded as TextView).text = getString(R.string.unzipping)

        // TheoryDownloadTask is built with this fragment and invoked as a function inside a new
        // coroutine on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch { TheoryDownloadTask(this@TheoryDownloadFragment)() }
    }

    /**
     * Shows how the unzip ended (DownloadStatusCoroutine) and moves on after a success.
     */
    fun handleDownloadingStatus(isUnzipSuccess: Boolean) {
        DownloadStatusCoroutine(this, isUnzipSuccess, null).s(Unit)
    }
}
