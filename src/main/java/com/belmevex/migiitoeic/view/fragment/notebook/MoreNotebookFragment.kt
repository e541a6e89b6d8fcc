/*
 * Shows the user's notebooks, read from the synchronized JSON kept in prefs, as a sorted list, and
 * opens a notebook's detail screen when one is picked. The view binding is built once and kept
 * across view recreations, and the isReady flag makes the setup in onViewCreated run only once per
 * fragment instance. The list that onViewCreated loads is handed to HomeListAdapter, and later
 * session events refill that same list in place through refreshNotebooks. updateVisibility
 * switches between the progress bar, the list and the empty notice for each of these loads.
 */
package com.belmevex.migiitoeic.view.fragment.notebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.dialog.CallbackDispatcher
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.notebook.Notebook
import com.belmevex.migiitoeic.model.synchronize.SyncDataVocabQues
import com.google.android.gms.internal.ads.ut
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.event.Event
import app.adapter3.HomeListAdapter
import app.notebook.listener.NotebookClickListener2
import sorting.SortComparator
import app.viewmodel.AppEventViewModel

class MoreNotebookFragment : BaseFragment() {
    @JvmField var binding: ut? = null
    val viewModel: AppEventViewModel by activityViewModels()
    private val backViewModel: viewmodel.MainViewModel by activityViewModels()
    @JvmField var notebooks = arrayListOf<Notebook>()
    @JvmField var notebookAdapter : HomeListAdapter? = null
    /**
     * Receives item taps from the adapter; the meaning of 18 lies in CallbackDispatcher, not here.
     */
    private val itemClickListener = CallbackDispatcher(18, this)
    /**
     * Not read or written by any code in this class.
     */
    @JvmField var isDialogShowing = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers use the fragment, not its view, as lifecycle owner, so they stay
        // registered while the kept binding is detached and reattached.
        viewModel.sessionEvent.observe(this) { event -> eventTypeSave(event as Event) }
        // MainActivity turns the phone's back key on this screen into ON_BACK_MORE_NOTEBOOK
        backViewModel.backEvent.observe(this) { if (it == "ON_BACK_MORE_NOTEBOOK" && isResumed) getNavController().popBackStack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding left from an earlier view is reused, so this branch inflates only on the first
        // call.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_more_notebook, container, false)
            // Look up each required child view; on failure id names the missing one
            var id = R.id.btn_back
            val btnBack = c_2.e(view, id) as ImageView?
            if (btnBack != null) {
                id = R.id.btn_create_note
                val btnCreateNote = c_2.e(view, id) as ImageView?
                if (btnCreateNote != null) {
                    id = R.id.layout_tool_bar
                    val layoutToolBar = c_2.e(view, id) as RelativeLayout?
                    if (layoutToolBar != null) {
                        id = R.id.pb_loading_note
                        val pbLoadingNote = c_2.e(view, id) as ProgressBar?
                        if (pbLoadingNote != null) {
                            id = R.id.rv_notebook
                            val rvNotebook = c_2.e(view, id) as RecyclerView?
                            if (rvNotebook != null) {
                                id = R.id.tool_bar
                                val toolBar = c_2.e(view, id) as Toolbar?
                                if (toolBar != null) {
                                    id = R.id.tv_no_note
                                    val tvNoNote = c_2.e(view, id) as TextView?
                                    if (tvNoNote != null) {
                                        id = R.id.tv_title
                                        val tvTitle = c_2.e(view, id) as TextView?
                                        if (tvTitle != null) {
                                            // Reached only if all eight lookups succeeded;
                                            // otherwise binding stays null and the check below
                                            // throws.
                                            binding = ut(
                                                view as RelativeLayout,
                                                btnBack,
                                                btnCreateNote,
                                                layoutToolBar,
                                                pbLoadingNote,
                                                rvNotebook,
                                                toolBar,
                                                tvNoNote,
                                                tvTitle,
                                                6
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id still holds the lookup that failed, so a missing rv_notebook gives a message
            // naming rv_notebook.
            if (binding == null) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        } else {
            ((binding!!.O as RelativeLayout).parent as? ViewGroup)?.removeView(binding!!.O as RelativeLayout)
        }
        // On reuse the root was first detached from its old parent, because a View can have only
        // one parent when the fragment adds it again.
        return binding!!.O as RelativeLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view and binding survive recreation, so adapters, listeners and margins are set up
        // only once.
        if (!isReady) {
            isReady = true
            setNavController(Navigation.findNavController(view))
            // Push the toolbar content below the status bar
            if (getPrefs().getStatusBarHeight() > 0) {
                val param =
                    (binding!!.R as RelativeLayout).layoutParams as Toolbar.LayoutParams
                param.setMargins(
                    0,
                    getPrefs().getStatusBarHeight(),
                    0,
                    0
                )
            }
            if (isAdded) {
                // Shows only the progress bar while the prefs are read.
                updateVisibility(isLoaded = false, isError = false, isRenew = true)
                var syncData: SyncDataVocabQues? = null
                // Bad JSON is ignored and leaves syncData null, so notebooks keeps its current, at
                // first empty, list.
                try {
                    if(getPrefs().getSynchronized().isNotEmpty()) {
                        syncData = Gson().fromJson(getPrefs().getSynchronized(), SyncDataVocabQues::class.java)
                    }
                } catch (e: JsonSyntaxException) {
                }
                if(syncData != null && syncData.user != null && syncData.user!!.notebooks != null){
                    // Takes the parsed list object itself, so the fragment and the adapter built
                    // below share it with later refreshes.
                    notebooks = syncData.user!!.notebooks!!
                }
                if(notebooks.size > 1){
                    notebooks.sortWith(SortComparator(7))
                }
                notebookAdapter = HomeListAdapter(
                    requireContext(),
                    getPrefs().getThemeValue(),
                    getPrefs().getFontSize(),
                    notebooks,
                    itemClickListener,
                    0
                )
                val rvNotebook = binding!!.T as RecyclerView
                rvNotebook.layoutManager = LinearLayoutManager(requireContext())
                rvNotebook.setHasFixedSize(true)
                rvNotebook.adapter = notebookAdapter

                // An empty or missing sync list shows the no-note state, and both branches hide
                // the progress bar.
                if(notebooks.isNotEmpty()) {
                    updateVisibility(isLoaded = true, isError = false, isRenew = false)
                }else{
                    updateVisibility(isLoaded = false, isError = true, isRenew = false)
                }
            }
            (binding!!.P as ImageView).setOnClickListener(NotebookClickListener2(this, 0))
            (binding!!.Q as ImageView).setOnClickListener(NotebookClickListener2(this, 1))
        }
    }

    override fun eventTypeSave(event: Event) {
        super.eventTypeSave(event)
        if (event != null) {
            // Event types at ordinals 1 to 3 reload the notebook list
            when (event.type.ordinal) {
                1, 2, 3 -> {
                    refreshNotebooks()
                }
                else -> {}
            }
        }
    }

    /**
     * Changes nothing when the prefs are empty or unparsable or hold no notebooks, so the list and
     * visibility stay as they were.
     */
    fun  refreshNotebooks(){
        var syncData: SyncDataVocabQues? = null
        try {
            if(getPrefs().getSynchronized().isNotEmpty()) {
                syncData = Gson().fromJson(getPrefs().getSynchronized(), SyncDataVocabQues::class.java)
            }
        } catch (e: JsonSyntaxException) {
        }
        if (syncData != null && syncData.user != null && syncData.user!!.notebooks != null) {
            // Refills in place rather than reassigning, so the list passed to the adapter stays
            // the one the fragment indexes in openNotebookDetail.
            notebooks.clear()
            notebooks.addAll(syncData.user!!.notebooks!!)
            if(notebooks.size > 1){
                notebooks.sortWith(SortComparator(6))
            }
            notebookAdapter?.updateNotebooks(notebooks)

            if(notebooks.isNotEmpty()) {
                updateVisibility(isLoaded = true, isError = false, isRenew = false)
            }else{
                updateVisibility(isLoaded = false, isError = true, isRenew = false)
            }
        }
    }

    /**
     * notebookClickedId is an index into notebooks; with 3 notebooks, an index of 3 or -1 is
     * ignored.
     */
    fun openNotebookDetail(notebookClickedId: Int?) {
        val current = getNavController().currentDestination
        // Navigating only from this destination keeps a second quick tap, made after the first has
        // already navigated, from firing the action again.
        var notebookClicked = current != null && current.id == R.id.moreNotebookFragment
        if (notebookClickedId == null) {
            notebookClicked = false
        }
        if (notebookClicked && notebookClickedId!! < notebooks.size && notebookClickedId >= 0) {
            // The notebook's timeCreate value is what is passed under ID_NOTEBOOK.
            val idNotebookClicked = notebooks[notebookClickedId].timeCreate
            val bundle = Bundle()
            bundle.putLong("ID_NOTEBOOK", idNotebookClicked)
            getNavController().navigate(
                R.id.action_moreNotebookFragment_to_detailNotebookFragment,
                bundle
            )
        }
    }

    /**
     * isError takes priority over isLoaded; with both false, only isRenew = true changes anything,
     * showing the progress bar alone; with all three false the call does nothing.
     */
    fun updateVisibility(isLoaded: Boolean = false, isError :Boolean = false, isRenew: Boolean = false){
        // Skips the update when the fragment is not attached, for example when a session event
        // arrives while it is detached.
        if(!isAdded) return
        if (isError) {
            (binding!!.V as TextView).visibility = View.VISIBLE
            (binding!!.T as RecyclerView).visibility = View.GONE
        } else if (isLoaded) {
            (binding!!.V as TextView).visibility = View.GONE
            (binding!!.T as RecyclerView).visibility = View.VISIBLE
        } else {
            if(!isRenew) {
                return
            }else{
                (binding!!.V as TextView).visibility = View.GONE
                (binding!!.T as RecyclerView).visibility = View.GONE
                (binding!!.S as ProgressBar).visibility = View.VISIBLE
                return
            }
        }
        (binding!!.S as ProgressBar).visibility = View.GONE
    }
}
