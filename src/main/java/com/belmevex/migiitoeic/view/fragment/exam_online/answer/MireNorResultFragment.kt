package com.belmevex.migiitoeic.view.fragment.exam_online.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.dialog.CallbackDispatcher
import app.examresult.ExamResultCallback
import app.examresult.ExamResultClickListener
import app.examresult.HistoryResponseCallback
import app.holder2.MultiHolder
import app.viewmodel.AppEventViewModel
import androidx.navigation.fragment.NavHostFragment
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam_online.ObjectTestOnlineDetail
import databinding.FragmentResultExamOnlineBinding

/**
 * Result of an online exam event (written from its callers: the event and history screens open it
 * with ID_EVENT; app.examresult's callbacks fill it). The user's attempts are fetched, the best one
 * is chosen (HistoryResponseCallback), its test is fetched and scored part by part
 * (TestDetailCallback) into [items], shown by ResultAdapter. Tapping a part stores the scored test
 * under "questionMireNorShowAnswer" and opens MireNorAnswerFragment ([retryCallback], dispatcher
 * case 12).
 */
class MireNorResultFragment : BaseFragment() {
    companion object {
        /** The event id when the screen was opened without one. */
        const val DEFAULT_EVENT_ID = -1
    }

    @JvmField
    var binding: FragmentResultExamOnlineBinding? = null

    val viewModel: AppEventViewModel by activityViewModels()

    @JvmField
    var eventId = DEFAULT_EVENT_ID

    /** Rows of the result list (ObjectResult1: one per part, with its kinds' scores). */
    @JvmField
    val items = ArrayList<Any>()

    /** The scored test of the best attempt, once fetched. */
    @JvmField
    var resultDetail: ObjectTestOnlineDetail? = null

    /** What the answer screen shows: the scored test, with the user's choices set. */
    val questions: ObjectTestOnlineDetail? get() = resultDetail

    /** A tapped part of the result list opens the answers (CallbackDispatcher case 12). */
    @JvmField
    val retryCallback = CallbackDispatcher(12, this)

    private var isViewDestroyed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventId = arguments?.getInt("ID_EVENT", DEFAULT_EVENT_ID) ?: DEFAULT_EVENT_ID
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = binding ?: FragmentResultExamOnlineBinding.inflate(inflater, container, false).also { binding = it }
        (b.root.parent as? ViewGroup)?.removeView(b.root)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = NavHostFragment.findNavController(this)
        isViewDestroyed = false
        if (isReady) return
        isReady = true
        val b = binding!!
        if (prefs.statusBarHeight > 0) {
            (b.layoutToolBar.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, prefs.statusBarHeight, 0, 0)
        }
        b.btnBack.setOnClickListener(ExamResultClickListener(this, 0))
        b.btnReload.setOnClickListener(ExamResultClickListener(this, 1))
        loadResults()
    }

    override fun onDestroyView() {
        isViewDestroyed = true
        super.onDestroyView()
    }

    /** Fetches the attempts again; the list is rebuilt from the best one. */
    fun loadResults() {
        if (eventId == DEFAULT_EVENT_ID) {
            setViewState(false, false, true)
            return
        }
        items.clear()
        val requests = MultiHolder()
        requests.requestByToken(
            eventId,
            HistoryResponseCallback(requests, getString(R.string.language), this),
            ExamResultCallback(this, 0),
            prefs.getUserInfo(2)
        )
    }

    /** Shows the list, the loader or the error panel; a later true flag wins. */
    fun setViewState(hasContent: Boolean, isLoading: Boolean, isError: Boolean) {
        val b = binding ?: return
        if (!isAdded) return
        b.recyclerView.visibility = if (hasContent && !isLoading && !isError) View.VISIBLE else View.GONE
        b.relativeLoading.visibility = if (isLoading && !isError) View.VISIBLE else View.GONE
        b.relativeError.visibility = if (isError) View.VISIBLE else View.GONE
        if (isError) {
            val cm = requireContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            val online = cm.activeNetworkInfo?.isConnectedOrConnecting == true
            b.tvError.setText(if (online) R.string.something_wrong else R.string.no_connect)
        }
    }
}
