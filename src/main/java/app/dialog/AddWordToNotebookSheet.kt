/*
 * Shows a bottom sheet that lists the user's notebooks for one word, read from the synchronized
 * data kept in the app preferences. onCreate reads the theme and the word from the arguments.
 * onCreateView inflates the layout and binds its required child views, or throws if one is
 * missing. onViewCreated parses the stored JSON, builds the adapter around notebooks and
 * notebookSelectListener, and calls updateListVisibility to choose between the list and the empty
 * message. Dismissal is reported to dismissCallback before the base dialog handling runs.
 */
package app.dialog

import app.adapter3.NotebookAdapter2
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
import app.base.BaseBottomSheetDialog
import com.bumptech.glide.c_2
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.notebook.Notebook
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.google.android.gms.internal.ads.ut
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.valnenia.ShowListener
import app.banner.events.DoubleTapListener
import app.banner.events.LongCallback
import app.banner.events.ValueCallback2
import app.language.AppPreferences

class AddWordToNotebookSheet : BaseBottomSheetDialog() {
    var binding: ut? = null
    /**
     * Starts at defaultFlag (0), and onCreate overwrites it from THEME_VALUE.
     */
    var themeValue: Int = defaultFlag
    var behavior: BottomSheetBehavior<*>? = null
    @JvmField var notebookAdapter: NotebookAdapter2? = null
    /**
     * Stays empty unless the WORD argument is set; onViewCreated loads the list and shows the add
     * control only when it is non-empty.
     */
    var word: String = ""
    @JvmField var isAdding = false

    @JvmField var wordHandler: ValueCallback2? = null
    var noteStore: LongCallback? = null
    @JvmField var dismissCallback: DoubleTapListener? = null
	
	/**
	 * Starts empty and is replaced by the notebooks from the stored sync data. This list object is
	 * the one handed to NotebookAdapter2, so it must be assigned before the adapter is built.
	 */
	@JvmField var notebooks = ArrayList<Notebook>()

	/**
	 * This is the listener instance given to NotebookAdapter2 in onViewCreated; it is built with a
	 * reference to this sheet.
	 */
	val notebookSelectListener = CallbackDispatcher(0, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, themeValue keeps defaultFlag and word stays empty, so the sheet opens
        // in the day style with no list loaded.
        if (arguments != null) {
			this.themeValue = requireArguments().getInt("THEME_VALUE", 0)
			this.word = requireArguments().getString("WORD", "")
        }
		// THEME_VALUE 0 picks AppBottomSheetDialogTheme; 1, or any other value, picks
		// AppBottomSheetDialogThemeNight.
		this.setDialogTheme(if (this.themeValue == 0) R.style.AppBottomSheetDialogTheme else R.style.AppBottomSheetDialogThemeNight)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {
        val view = inflater.inflate(R.layout.bs_remove_and_note_word_to_notebook, container, false)
        // Every required child view is looked up in turn; missingId names the one that was not found
        var missingId = R.id.app_bar
        val appBar = c_2.e(view, R.id.app_bar) as AppBarLayout?
        if (appBar != null) {
            missingId = R.id.btn_add
            val btnAdd = c_2.e(view, R.id.btn_add) as ImageView?
            if (btnAdd != null) {
                missingId = R.id.btn_close
                val btnClose = c_2.e(view, R.id.btn_close) as ImageView?
                if (btnClose != null) {
                    missingId = R.id.pb_loading_note
                    val pbLoadingNote = c_2.e(view, R.id.pb_loading_note) as ProgressBar?
                    if (pbLoadingNote != null) {
                        missingId = R.id.rv_notebook
                        val rvNotebook = c_2.e(view, R.id.rv_notebook) as RecyclerView?
                        if (rvNotebook != null) {
                            missingId = R.id.tv_no_note
                            val tvNoNote = c_2.e(view, R.id.tv_no_note) as TextView?
                            if (tvNoNote != null) {
                                missingId = R.id.tv_title
                                val tvTitle = c_2.e(view, R.id.tv_title) as TextView?
                                if (tvTitle != null) {
                                    // The inflated root is cast to CardView and passed twice into
                                    // the binding.
                                    val root = view as CardView
                                    this.binding = ut(root, appBar, btnAdd, btnClose, pbLoadingNote, rvNotebook, tvNoNote, tvTitle, root, 2)
                                    return this.binding!!.d()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without tv_no_note
        // leaves missingId at R.id.tv_no_note, and the exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View) {
		// The list is loaded only when the sheet is attached and a word was given; the two click
		// listeners at the end are set in either case.
		if (this.isAdded && this.word.isNotEmpty()) {
			(this.binding!!.Q as ImageView).visibility = View.VISIBLE
			(this.binding!!.V as TextView).text = this.getString(R.string.title_add_to_notebook)
			val appPreferences = AppPreferences(this.requireContext())
			// The notebooks come from the synchronized data saved in the preferences
			var syncData: SyncDataVocabQues? = null
			// If getSynchronized() is empty or its JSON fails to parse, syncData stays null and
			// notebooks keeps its previous contents, which are empty on first show.
			try {
				if (appPreferences.getSynchronized().isNotEmpty()) {
					syncData = Gson().fromJson(appPreferences.getSynchronized(), SyncDataVocabQues::class.java) as SyncDataVocabQues?
				}
			} catch (e: JsonSyntaxException) {
			}
			if (syncData != null) {
				// A null user or a null notebooks list also leaves the current list untouched.
				syncData.user?.notebooks?.let { notebooks = it }
			}
			
			val context = this.requireContext()
			// The adapter takes its theme from the preferences, not from the THEME_VALUE argument
			// read in onCreate.
			val theme = appPreferences.getThemeValue()
			notebookAdapter = NotebookAdapter2(context, theme, notebooks, notebookSelectListener, word)
			val layoutLinearManager = LinearLayoutManager(this.requireContext())
			(this.binding!!.T as RecyclerView).apply {
				layoutManager = layoutLinearManager
				setHasFixedSize(true)
				adapter = notebookAdapter
			}
			
			// Both calls end with the progress bar hidden; an empty list shows the no-notes text
			// instead of the RecyclerView.
			if (notebooks.isNotEmpty()) {
				 updateListVisibility(true, false)
			} else {
				updateListVisibility(false, true)
			}
		}
		
		(this.binding!!.R as ImageView).setOnClickListener(ActionClickListener(this, 0))
		(this.binding!!.Q as ImageView).setOnClickListener(ActionClickListener(this, 1))
    }
    
	/**
	 * A null dismissCallback is skipped; otherwise it is called before the base dismissal runs.
	 */
	override fun onDismiss(dialog : DialogInterface) {
		this.dismissCallback?.onDoubleTap()
		super.onDismiss(dialog)
	}
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(ShowListener(this, 8))
		dialog.setOnKeyListener(DialogKeyListener(this, 5))
        return dialog
    }
    
    /**
     * Does nothing once the sheet is detached, so late callers never touch the binding. isEmpty
     * takes priority over hasNotes. If both are false, the method returns before hiding the
     * progress bar and leaves every view as it was.
     */
    fun updateListVisibility(hasNotes: Boolean, isEmpty: Boolean) {
        if (!this.isAdded) return
        
        if (isEmpty) {
			(this.binding!!.U as TextView).visibility = View.VISIBLE
			(this.binding!!.T as RecyclerView).visibility = View.GONE
        } else if (hasNotes) {
			(this.binding!!.U as TextView).visibility = View.GONE
			(this.binding!!.T as RecyclerView).visibility = View.VISIBLE
        } else {
            return
        }
        
		(this.binding!!.S as ProgressBar).visibility = View.GONE
    }
    
    companion object {
        const val defaultFlag = 0
    }
}
