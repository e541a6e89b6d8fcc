/*
 * Shows a bottom sheet listing past results: practice when TAB_HISTORY is 1 and tests otherwise.
 * onCreate reads the arguments and picks the theme. onCreateView binds the required views into a
 * PracticeListBinding. onViewCreated sets up the list and picks the data source: with no access
 * token it reads locally stored JSON through loadHistory, otherwise it starts a remote fetch whose
 * callback gets this sheet. setLoadingState moves the progress bar, the list and the error text
 * between the loading, shown and error states.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.HistoryAdapter2
import app.banner.events.DoubleTapListener
import app.banner.events.ImageClickListener
import app.network.ApiClient
import app.theory.adapter.ViewClickListener
import app.ui.binding.PracticeListBinding
import app.valnenia.ShowListener
import app.base.BaseBottomSheetDialog
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncPractice
import com.belmevex.migiitoeic.model.sync_practice.JsonResultPostSyncTest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Collections
import app.language.AppPreferences

class HistoryPracticeSheet : BaseBottomSheetDialog() {
    @JvmField var binding: PracticeListBinding? = null
    @JvmField var practiceItems: ArrayList<Any>? = null
    @JvmField var examItems: ArrayList<Any>? = null
    @JvmField var historyAdapter: HistoryAdapter2? = null
    @JvmField var bottomBehavior: BottomSheetBehavior<*>? = null
    /**
     * An empty token makes onViewCreated read history stored on the device instead of calling the
     * API.
     */
    @JvmField var accessToken = ""
    /**
     * 1 selects practice history; any other value selects test history for the title, the fetch
     * type and the stored JSON.
     */
    @JvmField var tabHistory = 0
    /**
     * Set from SCREEN_HEIGHT, with 500 when the argument is absent.
     */
    private var screenHeight = 500
    /**
     * onViewCreated clears both flags before each load; loadHistory sets isLoaded to true as its
     * first step.
     */
    @JvmField var isLoading = false
    @JvmField var isLoaded = false
    @JvmField var levelPicker: ImageClickListener? = null
    @JvmField var lessonPicker: ImageClickListener? = null
    @JvmField var dismissTask: DoubleTapListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var themeResId = R.style.AppBottomSheetDialogTheme
        if (arguments != null) {
            tabHistory = requireArguments().getInt("TAB_HISTORY", 0)
            val themeValue = requireArguments().getInt("THEME_VALUE", 0)
            accessToken = requireArguments().getString("ACCESS_TOKEN", "")
            screenHeight = requireArguments().getInt("SCREEN_HEIGHT", 500)
            // Any non-zero THEME_VALUE picks the night style; without arguments the day style
            // stays.
            if (themeValue != 0) {
                themeResId = R.style.AppBottomSheetDialogThemeNight
            }
        }
        setDialogTheme(themeResId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_history_practice_bs, container, false)
        // Bind every required child view; the last id tried names the missing one
        var missingId = R.id.app_bar
        // The app bar is only checked for presence and is not passed into the binding. As in the
        // rest of the chain, a missing pb_loading, for example, leaves missingId on pb_loading for
        // the message.
        if ((com.bumptech.glide.c_2.e(view, R.id.app_bar) as AppBarLayout?) != null) {
            missingId = R.id.btn_close
            val btnClose = com.bumptech.glide.c_2.e(view, R.id.btn_close) as ImageView?
            if (btnClose != null) {
                missingId = R.id.pb_loading
                val pbLoading = com.bumptech.glide.c_2.e(view, R.id.pb_loading) as ProgressBar?
                if (pbLoading != null) {
                    missingId = R.id.rv_history
                    val rvHistory = com.bumptech.glide.c_2.e(view, R.id.rv_history) as RecyclerView?
                    if (rvHistory != null) {
                        missingId = R.id.tv_error
                        val tvError = com.bumptech.glide.c_2.e(view, R.id.tv_error) as TextView?
                        if (tvError != null) {
                            missingId = R.id.tv_title
                            val tvTitle = com.bumptech.glide.c_2.e(view, R.id.tv_title) as TextView?
                            if (tvTitle != null) {
                                // The layout root must be a CardView or this cast throws
                                // ClassCastException.
                                val root = view as CardView
                                binding = PracticeListBinding(root, btnClose, pbLoading, rvHistory, tvError, tvTitle, 1)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is set before the activity check, so it is attached even when the method
        // returns early.
        binding!!.closeButton.setOnClickListener(
            ViewClickListener(6, this)
        )
        // Without an activity, the title, list setup and loading steps below are all skipped.
        if (getActivity() == null) return
        binding!!.titleText.text = getString(if (tabHistory == 1) R.string.history_practice else R.string.history_exam)
        val layoutManager = LinearLayoutManager(requireActivity())
        binding!!.recyclerView.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
        }
        // The paging listener gets the same layout manager that was just installed.
        binding!!.recyclerView.addOnScrollListener(
            RecyclerPagingListener(layoutManager, this, 1)
        )
        if (isAdded()) {
            // Both flags are cleared and the progress bar is shown before either source is tried,
            // so each path starts from the loading state.
            isLoaded = false
            isLoading = false
            setLoadingState(isLoading = true, isSuccess = false, showError = false)
            // An empty token means local history. Otherwise the API is asked for "practice" or
            // "test" history, with 0 as the second argument and the token.
            if (accessToken.length == 0) {
                loadHistory()
            } else {
                val nAPI = ApiClient()
                nAPI.fetchHistory(
                    if (tabHistory == 1) "practice" else "test",
                    0,
                    accessToken,
                    PracticeHistoryCallback(this)
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissTask?.onDoubleTap()
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)

        d.setOnShowListener(
            ShowListener(this, 6)
        )
        d.setOnKeyListener(
            DialogKeyListener(this, 4)
        )

        return d
    }

    /**
     * Reads the history saved on the device for the current user and parses it with Gson. It
     * installs a HistoryAdapter2 when entries are found and shows the error text when none are
     * usable.
     */
    fun loadHistory() {
        isLoaded = true

        val appPreferences = AppPreferences(requireActivity())

        // A non-zero stored user id keys the history; a user id of 0 falls back to the Android id.
        val userId = if (appPreferences.getUserId() != 0) {
            appPreferences.getUserIdString()
        } else {
            appPreferences.getAndroidId()
        }

        val json = if (tabHistory == 1) {
            appPreferences.getHisPracticeV2(userId)
        } else {
            appPreferences.getHisExamV2(userId)
        }

        Log.d("check_history", json)

        // The token must match the element type used in the branch below: UserListTypeToken for
        // practice, UserListTypeToken2 for tests.
        val userListType = if (tabHistory == 1) UserListTypeToken().type else UserListTypeToken2().type

        if (tabHistory == 1) {
            var arrayList = ArrayList<JsonResultPostSyncPractice.User>()
            // An empty string skips parsing and malformed JSON is caught. Both leave an empty
            // list, which leads to the error state.
            if (json.isNotEmpty()) {
                try {
                    arrayList = Gson().fromJson<ArrayList<JsonResultPostSyncPractice.User>>(json, userListType)!!
                } catch (e: JsonSyntaxException) {
                    arrayList = ArrayList<JsonResultPostSyncPractice.User>()
                }
            }
            if (arrayList.isNotEmpty()) {
                setLoadingState(isLoading = false, isSuccess = true, showError = false)
                // Non-premium users see the stored list reversed: stored [A, B, C] is shown as C,
                // B, A. Premium users see the stored order.
                if (!appPreferences.isPremium()) {
                    Collections.reverse(arrayList)
                }
                // Practice data goes in the third adapter argument with ResultCallback 0; the test
                // branch below uses the fifth argument with ResultCallback 1.
                binding!!.recyclerView.adapter = HistoryAdapter2(
                    requireActivity(),
                    true,
                    arrayList as ArrayList<Any>?,
                    ResultCallback(this, 0),
                    null, null
                )
            } else {
                setLoadingState(isLoading = false, isSuccess = false, showError = true)
            }
        } else {
            var arrayList = ArrayList<JsonResultPostSyncTest.User>()
            if (json.isNotEmpty()) {
                try {
                    arrayList = Gson().fromJson<ArrayList<JsonResultPostSyncTest.User>>(json, userListType)!!
                } catch (e: JsonSyntaxException) {
                    arrayList = ArrayList<JsonResultPostSyncTest.User>()
                }
            }
            // Here the reverse comes before the emptiness check. Reversing an empty list changes
            // nothing, so the outcome matches the practice branch.
            if (!appPreferences.isPremium()) {
                Collections.reverse(arrayList)
            }
            if (arrayList.isNotEmpty()) {
                setLoadingState(isLoading = false, isSuccess = true, showError = false)
                binding!!.recyclerView.adapter = HistoryAdapter2(
                    requireActivity(),
                    false,
                    null, null,
                    arrayList as ArrayList<Any>?,
                    ResultCallback(this, 1)
                )
            } else {
                setLoadingState(isLoading = false, isSuccess = false, showError = true)
            }
        }
    }

    /**
     * Branches are checked in order, so loading wins over success. Loading and success both fall
     * through to hide the error text. The failure branch returns early, so with showError false
     * nothing changes: (false, false, false) leaves every view as it was. The isLoading parameter
     * shadows the field, which this method never touches.
     */
    fun setLoadingState(isLoading: Boolean, isSuccess: Boolean, showError: Boolean) {
        if (isLoading) {
            binding!!.progressBar.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.GONE
        } else if (isSuccess) {
            binding!!.progressBar.visibility = View.GONE
            binding!!.recyclerView.visibility = View.VISIBLE
        } else {
            if (showError) {
                binding!!.progressBar.visibility = View.GONE
                binding!!.recyclerView.visibility = View.GONE
                binding!!.errorText.visibility = View.VISIBLE
            }
            return
        }
        binding!!.errorText.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
