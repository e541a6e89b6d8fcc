/*
 * Runs one of several fragment actions when its DoubleTapListener callback fires, selected by the
 * command code. The command also fixes what owner and field must be, and a mismatch fails at the
 * cast. Command 0 expects a PracticeQuestionChildFragment and an ExamViewBinding, 1 a
 * PracticeQuestionChildFragment and the word String, and 2 a TestLevelRouteQuestionFragment and
 * the clicked View. Any other value expects a TheoryDownloadFragment and DownloadViews. Commands 0
 * to 2 update views or the audio position directly, while the default command may start a
 * PRDownloader request whose progress and completion go to f_2 and DownloadCallback.
 */
package app.player

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.f_2
import app.banner.events.DoubleTapListener
import app.base.BaseFragment
import app.exam.callback2.DownloadCallback
import app.fragment.TestLevelRouteQuestionFragment
import app.ui.binding.DownloadViews
import app.ui.binding.ExamViewBinding
import app.ui.binding.LayoutBinding
import com.downloader.PRDownloader
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.theory.TheoryDownloadFragment

/** Deferred action on [owner]; [command] 1 resets the quick-search panel, 0 and 2 handle
 *  retry and audio buttons, any other value starts the theory download. */
class TheoryActionCallback : DoubleTapListener {
    private val command: Int
    private val owner: BaseFragment
    /**
     * Holds a binding, a String, a View or DownloadViews depending on command, so it is typed Any
     * and cast inside onDoubleTap.
     */
    private val field: Any

    /**
     * The two-argument form always builds command 1, the panel reset that TextLayoutRunnable
     * passes when a word search starts.
     */
    constructor(fragment: PracticeQuestionChildFragment, param1: String) {
        command = 1
        owner = fragment
        field = param1
    }

    override fun onDoubleTap() {
        when (command) {
            0 -> {
                // Visibility 8 is View.GONE; the error views are hidden before setupQuestion runs.
                val binding = field as ExamViewBinding
                binding.errorLayout.visibility = 8
                binding.errorImage.visibility = 8
                binding.errorText.visibility = 8
                val practiceQuestionChildFragment = owner as PracticeQuestionChildFragment
                practiceQuestionChildFragment.setupQuestion()
                return
            }

            1 -> {
                val practiceQuestionChildFragment3 = owner as PracticeQuestionChildFragment
                // The reset runs only while the fragment is added, because requireContext below
                // would throw otherwise. The progress bar and tvWord (with the word capitalized)
                // become visible, the other result views are hidden and the save icon is reset to
                // ic_unstar.
                if (practiceQuestionChildFragment3.isAdded()) {
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).pbQuickSearch.visibility =
                        0
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).tvWord.text =
                        practiceQuestionChildFragment3.utils.capitalizeFirst(field as String)
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).tvWord.visibility =
                        0
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).txtPron.visibility =
                        8
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).tvKindWord.visibility =
                        8
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).tvMean.visibility =
                        8
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).tvSynos.visibility =
                        8
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).tvSyno.visibility =
                        8
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).tvSyno.text =
                        "\u25c6 " + practiceQuestionChildFragment3.requireContext().getString(R.string.syno)
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).tvNotData.visibility =
                        8
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).ivSaveSearch.visibility =
                        8
                    (practiceQuestionChildFragment3.binding!!.dataHolder as LayoutBinding).ivSaveSearch.setImageDrawable(
                        ContextCompat.getDrawable(
                            practiceQuestionChildFragment3.requireContext(),
                            R.drawable.ic_unstar
                        )
                    )
                }
            }

            2 -> {
                val view = field as View
                val practiceQuestionChildFragment9 = owner as TestLevelRouteQuestionFragment
                // Branching is on the clicked view's id; an id matching none of the four buttons
                // does nothing.
                if (view.id == R.id.btn_reload) {
                    val binding = practiceQuestionChildFragment9.binding!!
                    binding.errorLayout.visibility = 8
                    binding.errorImage.visibility = 8
                    binding.errorText.visibility = 8
                    practiceQuestionChildFragment9.setupQuestionContent()
                } else if (view.id == R.id.btn_ahead) {
                    val mediaPlayer2 = practiceQuestionChildFragment9.mediaPlayer
                    // Both seek buttons do nothing while mediaPlayer is null.
                    if (mediaPlayer2 != null) {
                        // Rewinds 5000 ms, clamped at 0: from 12000 it seeks to 7000, and from
                        // 3200 it seeks to 0. The seek bar and the time text are then updated to
                        // match.
                        val audioTime =
                            if (mediaPlayer2.getCurrentPosition() >= 5000) mediaPlayer2.getCurrentPosition() - 5000 else 0
                        mediaPlayer2.seekTo(audioTime)
                        practiceQuestionChildFragment9.binding!!.seekBar.progress = audioTime
                        practiceQuestionChildFragment9.updateAudioTime()
                    }
                } else if (view.id == R.id.btn_play_audio) {
                    practiceQuestionChildFragment9.toggleAudio()
                } else if (view.id == R.id.btn_skip) {
                    val mediaPlayer3 = practiceQuestionChildFragment9.mediaPlayer
                    if (mediaPlayer3 != null) {
                        val currentPosition = mediaPlayer3.getCurrentPosition()
                        val duration = mediaPlayer3.getDuration()
                        val audioTime2: Int
                        // Skips ahead 5000 ms, clamped at the duration: with a 60000 duration,
                        // 10000 goes to 15000 and 57000 goes to 60000.
                        audioTime2 = if (currentPosition <= duration - 5000) {
                            mediaPlayer3.getCurrentPosition() + 5000
                        } else {
                            mediaPlayer3.getDuration()
                        }
                        mediaPlayer3.seekTo(audioTime2)
                        practiceQuestionChildFragment9.binding!!.seekBar.progress = audioTime2
                        practiceQuestionChildFragment9.updateAudioTime()
                    }
                }
            }

            else -> {
                (field as DownloadViews).tvDownloaded.visibility = 8
                // tvDownloaded is hidden before the network check, so an offline tap leaves it
                // hidden and shows only the toast.
                val theoryDownloadFragment = owner as TheoryDownloadFragment
                val systemService =
                    theoryDownloadFragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)
                val connectivityManager = systemService as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // activeNetworkInfo is null when there is no network; in that case, or when it is
                // not connected or connecting, a toast is shown and nothing is downloaded.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                    Toast.makeText(theoryDownloadFragment.getActivity(), theoryDownloadFragment.getString(R.string.connect_network_2), 0)
                        .show()
                    return
                }
                // The zip name and the URL below both come from the device language in prefs, so
                // the file is saved under the name for that language.
                val zipFileName =
                    theoryDownloadFragment.utils.getZipFileName(theoryDownloadFragment.prefs.getLanguageDevice())
                // When the fragment is no longer added, nothing further happens after the name is
                // computed.
                if (theoryDownloadFragment.isAdded()) {
                    val dataHolder = theoryDownloadFragment.binding
                    (dataHolder!!.tvTitle as TextView).text = theoryDownloadFragment.getString(R.string.theory_download_title_2)
                    (dataHolder.tvContent as TextView).text = theoryDownloadFragment.getString(R.string.theory_download_content_2)
                    dataHolder.btnDownload.visibility = 8
                    // An existing non-empty zipFile is unzipped directly instead of being
                    // downloaded again; zipFile must be non-null here.
                    if (theoryDownloadFragment.zipFile!!.exists() && theoryDownloadFragment.zipFile!!
                            .length() > 0
                    ) {
                        theoryDownloadFragment.startUnzipping()
                        return
                    }
                    dataHolder.tvProgress.visibility = 0
                    dataHolder.tvDownloaded.visibility = 0
                    (dataHolder.tvDownloaded as TextView).text = theoryDownloadFragment.getString(R.string.theory_downloading)
                    dataHolder.layoutProgress.visibility = 0
                    // Downloads into the activity's files directory under zipFileName. The request
                    // is built and its progress listener set before start is called with the
                    // completion callback.
                    val downloadRequest = PRDownloader.download(
                        theoryDownloadFragment.utils.getTheoryZipUrl(theoryDownloadFragment.prefs.getLanguageDevice()),
                        theoryDownloadFragment.requireActivity().getFilesDir().getPath(),
                        zipFileName
                    ).build()
                    downloadRequest.setOnProgressListener(f_2(theoryDownloadFragment, 4, dataHolder))
                    downloadRequest.start(
                        DownloadCallback(
                            theoryDownloadFragment,
                            3,
                            dataHolder
                        )
                    )
                }
            }
        }
    }

    /**
     * Used for every command other than the fixed 1 of the two-argument constructor. No check is
     * made here that field and owner fit command, so a mismatch only shows up in onDoubleTap.
     */
    constructor(field: Any, owner: BaseFragment, command: Int) {
        this.command = command
        this.field = field
        this.owner = owner
    }
}
