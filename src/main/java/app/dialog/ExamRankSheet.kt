/*
 * Shows a bottom sheet with the ranking list of one online exam event. create() stores the event
 * id, theme, access token and screen height as arguments, and onCreate reads them back.
 * onCreateView binds the required child views into a PracticeListBinding or throws. onViewCreated
 * sets up the RecyclerView, attaches a scroll listener and starts the first request when a token
 * is present. updateResultState switches between the progress bar, the list and the error text,
 * while the scroll listener and the result callback both receive a reference to this sheet.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holder2.MultiHolder
import app.base.BaseBottomSheetDialog
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.PracticeListBinding
import app.valnenia.ShowListener
import app.banner.events.DoubleTapListener
import app.callavan.RankAdapter

class ExamRankSheet(): BaseBottomSheetDialog() {
    @JvmField var binding : PracticeListBinding? = null

    @JvmField var themeValue: Int = defaultFlag
    /**
     * Defaults to 500 when SCREEN_HEIGHT is absent.
     */
    @JvmField var screenHeight: Int = 500
    /**
     * -1 when no ID_EVENT argument was given; the request is still sent with this value if a token
     * exists.
     */
    @JvmField var eventId: Int = -1
    /**
     * While this is empty, no ranking request is made and the views keep their layout state.
     */
    @JvmField var accessToken: String = ""

    /**
     * Both flags are reset to false just before the first request in onViewCreated.
     */
    @JvmField var isLoading: Boolean = false
    @JvmField var lastPageLoaded: Boolean = false

    @JvmField var dismissCallback: DoubleTapListener? = null
    @JvmField var behavior: BottomSheetBehavior<*>? = null

    @JvmField var rankAdapter: RankAdapter? = null
    @JvmField var historyItems: ArrayList<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys match those written by create(); any missing key falls back to the default
        // given here.
        if (arguments != null) {
            this.eventId = this.requireArguments().getInt("ID_EVENT", -1)
			this.themeValue = this.requireArguments().getInt("THEME_VALUE", 0)
			this.accessToken = this.requireArguments().getString("ACCESS_TOKEN", "")
			this.screenHeight = this.requireArguments().getInt("SCREEN_HEIGHT", 500)
        }
		// 0 selects the day style; any other THEME_VALUE selects the night style.
		this.setDialogTheme(if (this.themeValue == 0) R.style.AppBottomSheetDialogTheme else R.style.AppBottomSheetDialogThemeNight)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {
        val view = inflater.inflate(R.layout.bs_list_rank_exam_online, container, false)
        // Every required child view is looked up in turn; missingId names the one that was not found
        var missingId = R.id.app_bar
        // app_bar is only checked for presence and is not kept in the binding.
        if ((c_2.e(view, R.id.app_bar) as AppBarLayout?) != null) {
            missingId = R.id.btn_close
            val btnClose = c_2.e(view, R.id.btn_close) as ImageView?
            if (btnClose != null) {
                missingId = R.id.pb_loading
                val pbLoading = c_2.e(view, R.id.pb_loading) as ProgressBar?
                if (pbLoading != null) {
                    missingId = R.id.rv_history
                    val rvHistory = c_2.e(view, R.id.rv_history) as RecyclerView?
                    if (rvHistory != null) {
                        missingId = R.id.tv_error
                        val tvError = c_2.e(view, R.id.tv_error) as TextView?
                        if (tvError != null) {
                            missingId = R.id.tv_title
                            val tvTitle = c_2.e(view, R.id.tv_title) as TextView?
                            if (tvTitle != null) {
                                val root = view as CardView
                                this.binding = PracticeListBinding(root, btnClose, pbLoading, rvHistory, tvError, tvTitle, 0)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // For example, if the layout lacks pb_loading, missingId was set to R.id.pb_loading just
        // before that lookup failed, so the message names it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View) {
		// The close button is wired before the isAdded check, so it works even when the list setup
		// is skipped.
		this.binding!!.closeButton.setOnClickListener { this.dismiss() }
		if (this.isAdded) {
			val mLayoutManager = LinearLayoutManager(this.requireActivity())
			this.binding!!.recyclerView.apply {
				layoutManager = mLayoutManager
				setHasFixedSize(true)
			}
			
			// The listener gets the same layout manager as the RecyclerView, plus this sheet.
			this.binding!!.recyclerView.addOnScrollListener(RecyclerPagingListener(mLayoutManager, this, 0))
			
			// isAdded is checked again here together with the token.
			if (this.accessToken.isNotEmpty() && this.isAdded) {
				this.lastPageLoaded = false
				this.isLoading = false
				// Shows the progress bar and hides the list until the callback answers.
				this.updateResultState(true, false, false)
				val historyResultHandler = MultiHolder()
				// The result goes to RankHistoryCallback2, which is built with this sheet.
				historyResultHandler.requestWithToken(this.eventId, 10, 0, this.accessToken, null, RankHistoryCallback2(this))
			}
		}
    }
    
    /**
     * dismissCallback, set by create(), runs before the base dismissal; a null callback is
     * skipped.
     */
    override fun onDismiss(dialog : DialogInterface) {
		this.dismissCallback?.onDoubleTap()
		super.onDismiss(dialog)
	}
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(ShowListener(this, 4))
		dialog.setOnKeyListener(DialogKeyListener(this, 2))
        return dialog
    }
    
    /**
     * Loading wins over the other flags, then hasData. Example: (false, true, false) hides the
     * progress bar, shows the list and hides the error text; (false, false, true) hides both and
     * shows the error; (false, false, false) returns without changing any view.
     */
    fun updateResultState(isLoading: Boolean, hasData: Boolean, isError: Boolean) {
        if (isLoading) {
			this.binding!!.progressBar.visibility = View.VISIBLE
			this.binding!!.recyclerView.visibility = View.GONE
        } else if (hasData) {
			this.binding!!.progressBar.visibility = View.GONE
			this.binding!!.recyclerView.visibility = View.VISIBLE
        } else {
            if (isError) {
				this.binding!!.progressBar.visibility = View.GONE
				this.binding!!.recyclerView.visibility = View.GONE
				this.binding!!.errorText.visibility = View.VISIBLE
            }
            return
        }
        
		this.binding!!.errorText.visibility = View.GONE
    }
	
	companion object {
        const val defaultFlag = 0

        /** The sheet of an event's ranking; [onDismiss] is told when it closes. */
        @JvmStatic
        fun create(eventId: Int, screenHeight: Int, accessToken: String, themeValue: Int, onDismiss: DoubleTapListener?): ExamRankSheet {
            val sheet = ExamRankSheet()
            // These keys are the ones onCreate reads back.
            sheet.arguments = Bundle().apply {
                putInt("ID_EVENT", eventId)
                putInt("THEME_VALUE", themeValue)
                putString("ACCESS_TOKEN", accessToken)
                putInt("SCREEN_HEIGHT", screenHeight)
            }
            // The callback is held in a field, not in the arguments bundle, so only this instance
            // carries it.
            sheet.dismissCallback = onDismiss
            return sheet
        }
    }
}
