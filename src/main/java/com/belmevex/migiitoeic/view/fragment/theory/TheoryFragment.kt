/*
 * Hosts the theory screen: it builds its view binding once and reuses it when the view is
 * recreated, then on the first onViewCreated shows a progress bar and starts TheoryInitTask on the
 * IO dispatcher. Tab selections at positions 0 and 1 are logged as click events. showGrammarDetail
 * resolves a grammar item's related ids through grammarDataSource, serializes the item into the
 * shared pendingGrammarJson and opens a detail dialog, with isDialogShown letting only one such
 * dialog open. grammarDataSource is closed in onDestroy.
 */
package com.belmevex.migiitoeic.view.fragment.theory

import app.base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject
import com.google.android.gms.internal.ads.ut
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.theory.IntListType
import app.theory.TheoryFragmentListener
import app.theory.TheoryGrammarFragment
import app.theory.TheoryInitTask
import app.theory.TheoryLoadCoroutine
import app.theory.TheoryVocabFragment
import app.ads.InterstitialAdManager
import app.theory.db.TheoryDbHelper
import app.viewmodel.AppEventViewModel
import app.dialog.CallbackDispatcher
import app.dialog.TheoryGrammarFragment as GrammarDetailDialog

class TheoryFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Created on the first onCreateView and kept afterwards, so later calls return the same root
     * view instead of inflating again.
     */
    @JvmField var binding: ut? = null
    val pageInfo = arrayListOf(-1, -1, -1)
    val viewModel: AppEventViewModel by activityViewModels()
    /**
     * Must be non-null before showGrammarDetail meets a non-empty related list, because each id
     * lookup dereferences it with !!; it is closed in onDestroy.
     */
    @JvmField var grammarDataSource:TheoryDbHelper?  = null
    @JvmField var tabAdapter: TheoryVocabFragment? = null
    @JvmField var pagerAdapter: TheoryGrammarFragment? = null
    /**
     * Set to true just before a detail dialog is shown; while it is true, showGrammarDetail still
     * resolves related items but returns before serializing or showing anything.
     */
    @JvmField var isDialogShown = false

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val current = binding
        if (current == null) {
            val view = inflater.inflate(R.layout.fragment_theory, container, false)
            // Binds the views of the layout; the id of the first missing one is reported.
            var missingId = R.id.app_bar
            // The block returns null at the first lookup that yields null, and missingId already
            // holds that id; if tab_layout is absent, the exception names tab_layout.
            val created = run bind@{
                val appBar = c_2.e(view, R.id.app_bar) as AppBarLayout? ?: return@bind null
                missingId = R.id.btn_back
                val btnBack = c_2.e(view, R.id.btn_back) as ImageView? ?: return@bind null
                missingId = R.id.layout_tool_bar
                val layoutToolBar = c_2.e(view, R.id.layout_tool_bar) as RelativeLayout? ?: return@bind null
                missingId = R.id.pb_loading
                val pbLoading = c_2.e(view, R.id.pb_loading) as ProgressBar? ?: return@bind null
                missingId = R.id.tab_layout
                val tabLayout = c_2.e(view, R.id.tab_layout) as TabLayout? ?: return@bind null
                missingId = R.id.tool_bar
                val toolBar = c_2.e(view, R.id.tool_bar) as Toolbar? ?: return@bind null
                missingId = R.id.tv_title
                val tvTitle = c_2.e(view, R.id.tv_title) as TextView? ?: return@bind null
                missingId = R.id.view_pager
                val viewPager = c_2.e(view, R.id.view_pager) as ViewPager? ?: return@bind null
                ut(view as CoordinatorLayout, appBar, btnBack, layoutToolBar, pbLoading, tabLayout, toolBar, tvTitle, viewPager, 8)
            }
            if (created == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            binding = created
        } else {
            ((current.O as CoordinatorLayout).parent as? ViewGroup)?.removeView(binding!!.O as CoordinatorLayout)
        }
        // When the binding is reused, the root is first removed from any old parent, because
        // Android throws if a view that still has a parent is added to a new container.
        return binding!!.O as CoordinatorLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // As the binding and its views survive view recreation, this setup runs only once per
        // fragment instance.
        if (isReady) return
        isReady = true

        setNavController(Navigation.findNavController(view))

        // The top margin of the RelativeLayout held in binding.R is set to the status bar height
        // only when that height is positive; otherwise the layout's own margins stay.
        if (prefs.getStatusBarHeight() > 0) {
            val params: Toolbar.LayoutParams = (binding!!.R as RelativeLayout).layoutParams as Toolbar.LayoutParams
            params.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
        }

        InterstitialAdManager(requireContext())

        if (getContext() == null) {
            navController.popBackStack()
            return
        }

        // Until the background task changes them, the progress bar is visible and the pager is
        // gone.
        binding!!.let {
            (it.S as ProgressBar).visibility = View.VISIBLE
            (it.W as ViewPager).visibility = View.GONE
        }

        // TheoryInitTask runs off the main thread in a new scope of its own.
        CoroutineScope(Dispatchers.IO).launch { TheoryInitTask(this@TheoryFragment)() }
    }

    @JvmField val themeProvider = TheoryFragmentListener(this, 2)

    @JvmField val tabSelectionListener = CallbackDispatcher(1, this)

    override fun onDestroy() {
        super.onDestroy()
        grammarDataSource?.close()
    }

    override fun onTabUnselected(state: TabLayout.Tab) {
    }

    override fun onTabSelected(state: TabLayout.Tab?) {
        state?.let {
            // Only positions 0 and 1 have event names; any other position returns from let and
            // nothing is logged.
            logEvent2("clicked", when (it.position) {
                0 -> "Theory Screen_Vocabulary"
                1 -> "Theory Screen_Grammar"
                else -> return@let
            })
        }
    }

    @JvmField val dismissCallback = TheoryFragmentListener(this, 0)

    @JvmField val relatedCallback = TheoryFragmentListener(this, 1)

    fun showGrammarDetail(object_: TheoryGrammarObject) {
        if (!isAdded) return

        // A null related value skips the lookup entirely. An empty string or malformed JSON gives
        // null, and "[]" gives an empty list that takeIf drops, so grammarRelate is left as it
        // was.
        object_.related?.let { relatedJson ->
            val list = if (relatedJson.isNotEmpty()) {
                try {
                    Gson().fromJson<List<Int>>(relatedJson, IntListType().type)
                } catch (e: JsonSyntaxException) {
                    null
                }
            } else {
                null
            }

            list?.takeIf { it.isNotEmpty() }?.let { nonEmptyList ->
                val relatedList = arrayListOf<TheoryGrammarObject.TheoryGrammarRelateObject>()

                for (id in nonEmptyList) {
                    // For related "[3, 7]" both ids are looked up in order; if id 7 has no result,
                    // only the entry for 3 is added.
                    val data_source = grammarDataSource!!.getGrammarById(requireContext(), id)

                    // Results without an id are skipped. A null title becomes an empty string, and
                    // the id is narrowed with toInt.
                    data_source?.id?.let { grammarId ->
                        val title = data_source.title ?: ""
                        relatedList.add(TheoryGrammarObject.TheoryGrammarRelateObject(grammarId.toInt(), title))
                    }
                }

                // grammarRelate is replaced only when at least one lookup succeeded, so an earlier
                // value is kept otherwise.
                if (relatedList.isNotEmpty()) {
                    object_.grammarRelate = relatedList
                }
            }
        }

        val dismissCb = TheoryFragmentListener(this, 0)
        val themeValue = prefs.getThemeValue()
        val bundle = Bundle()
        // The current theme value reaches the dialog through its arguments under the key
        // THEME_VALUE.
        bundle.putInt("THEME_VALUE", themeValue)
        val dialog = GrammarDetailDialog()
        dialog.arguments = bundle
        dialog.listener = grammarIdCallback
        dialog.dismissCallback = dismissCb

        // The dialog was created just above, so in practice isDialogShown decides whether this
        // call proceeds.
        if (dialog.isAdded || isDialogShown) return
        isDialogShown = true
        // The item is serialized after grammarRelate has been attached, so the JSON carries the
        // resolved related entries.
        pendingGrammarJson = Gson().toJson(object_)
        dialog.show(getChildFragmentManager(), dialog.tag)
    }

    companion object {
        /**
         * Companion fields are shared by every instance of this fragment and outlive any single
         * one.
         */
        @JvmField var pendingGrammarJson: String = ""
        @JvmField var json: String = ""

    }

    @JvmField val selectCallback = TheoryFragmentListener(this, 0)

    private val grammarIdCallback = TheoryFragmentListener(this, 1)

    @JvmField val detailCallback = CallbackDispatcher(5, this)


    /**
     * Builds the vocabulary and grammar tabs once the theory database is open (TheoryLoadCoroutine).
     */
    fun loadGrammarFileFromLocal() {
        // invokeSuspend is called directly with Unit, so the work starts on the calling thread
        // rather than through a coroutine builder.
        TheoryLoadCoroutine(this, null).invokeSuspend(Unit)
    }
}
