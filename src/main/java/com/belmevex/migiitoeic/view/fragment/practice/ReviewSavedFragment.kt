/*
 * Hosts one of three saved-item screens (vocabulary review, question review or download) as a
 * child fragment, picked by an integer read from the "POS_FRAGMENT" argument in onCreate. The view
 * binding outlives the fragment's view: onCreateView builds it once and hands back the same root
 * on later calls, so onViewCreated wires navigation, margins, the dialog and click listeners only
 * once, behind isReady. LiveData from the activity-scoped view models is observed again on each
 * view creation, tied to the view lifecycle. showContentFragment swaps the child screen and
 * toolbar state, and openFlashCards navigates away and then resets the screen to vocabulary
 * review.
 */
package com.belmevex.migiitoeic.view.fragment.practice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.common.LiveDataCallback
import animation.ViewAnimator
import com.tonyodev.fetch2.Fetch as EventSource
import app.exam.callback2.DownloadEventRouter as TransitionInfo
import dispatch.CallbackDispatcher as DownloadListener
import app.layout.GlobalLayoutCallback
import app.practice.PracticeQuestionFragment
import app.review.ReviewSavedClickListener
import app.review.ReviewSavedCallback
import app.review.ReviewSavedScrollListener
import app.review.ReviewSavedStateObserver
import app.review.ReviewSavedEmptyObserver
import app.language.AudioPlayer
import app.viewmodel.AppEventViewModel
import app.viewmodel.QuestionReviewViewModel
import app.ui.binding.ScreenBinding
import app.dialog.CallbackDispatcher
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.practice.question.QuestionReviewFragment
import app.notebook.VocabReviewFragment as VocabularyReviewFragment
import com.belmevex.migiitoeic.view.fragment.theory.TheoryDownloadFragment
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFlashCardFragment
import com.google.android.gms.internal.ads.qj0

/**
 * Callback objects are built once per fragment instance, each from this fragment and an integer,
 * and handed to child screens and views.
 */
class ReviewSavedFragment : BaseFragment() {
    /**
     * Kept across view destruction so onCreateView can return the same root; set only when every
     * required view was found.
     */
    @JvmField var binding: ScreenBinding? = null
    /**
     * Scoped to the activity; its backEvent is observed in onCreate with the fragment as owner.
     */
    private val reviewViewModel: viewmodel.MainViewModel by activityViewModels()
    val vocabViewModel: QuestionReviewViewModel by activityViewModels { app.binding.SwitchFactory(12, this).createFactory() }
    @JvmField var isLoading = false

    //0: vocabulary review, 1: question review, 2: download
    @JvmField var fragmentType = DEFAULT_TYPE

    /**
     * Set in every branch of showContentFragment to the child that was just committed.
     */
    @JvmField var currentFragment: BaseFragment? = null
    @JvmField var selectionCount = 0
    @JvmField var isPlaying = false
    /**
     * pauseAudio acts only when this or fragmentHolder is non-null.
     */
    @JvmField var audioPlayer: PracticeQuestionFragment? = null
    @JvmField var fragmentHolder: Fragment? = null
    @JvmField var subscription: EventSource? = null
    /**
     * openFlashCards treats an empty value as an error; otherwise it is copied into
     * TheoryFlashCardFragment.jsonVocabList.
     */
    @JvmField var title: String = ""
    /**
     * Created during the one-time setup in onViewCreated, with the activity and this fragment.
     */
    @JvmField var dialog: AudioPlayer? = null

    companion object {
        /**
         * Selects vocabulary review and is the fallback when the argument is absent.
         */
        const val DEFAULT_TYPE = 0
    }

    private val onNoteSaved =
        ReviewSavedCallback(this, 2)

    private val onSelectionModeChanged =
        ReviewSavedCallback(this, 1)

    private val onAudioFinished = CallbackDispatcher(
        3,
        this
    )

    private val onDownloadDone =
        ReviewSavedCallback(this, 0)

    private val onDataChanged =
        ReviewSavedCallback(this, 5)

    private val onQuestionSelected = DownloadListener(this, 1)
    private val onQuestionAnswered = DownloadListener(this, 4)
    private val onQuestionHint = DownloadListener(this, 4)
    private val onSpeakerClick = qj0(4, this)
    private val onOptionClick = ReviewSavedScrollListener(this)
    private val onProgressChanged = CallbackDispatcher(23, this)

    private val onItemDeleted = DownloadListener(this, 0)

    @JvmField val selectedItems = ArrayList<com.belmevex.migiitoeic.model.download.MediaDownloadObject>()

    /**
     * Held in a field so onDestroy can remove the same instance that was registered.
     */
    @JvmField val subscriptionListener = TransitionInfo(4, this)
    /**
     * The type is read here, before any view exists, so showContentFragment sees it. backEvent is
     * tied to the fragment's lifecycle, so a single observer lasts through view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            fragmentType = it.getInt("POS_FRAGMENT", DEFAULT_TYPE)
        }
        reviewViewModel.backEvent.observe(this, LiveDataCallback(12, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built only on the first call. Later calls detach the old root from its
        // former parent and reuse it, because Android throws IllegalStateException when a view
        // that already has a parent is added again.
        if (binding == null) {
            val view =
                inflater.inflate(R.layout.fragment_review_saved, container, false)
            // Id of the first required view that is missing, or null when all are present
            val missingId: Int? = run {
                // Each lookup returns its own id on a miss, so when several views are missing, the
                // first one in this order is the one reported.
                val backgroundQuestion =
                    ViewBindings.findChildViewById<View>(view, R.id.background_question)
                        ?: return@run R.id.background_question
                val btnBack =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.btn_back)
                        ?: return@run R.id.btn_back
                val btnCreateNote =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.btn_create_note)
                        ?: return@run R.id.btn_create_note
                val btnDeleteSelected =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.btn_delete_selected)
                        ?: return@run R.id.btn_delete_selected
                val btnExitItemSelectionMode =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.btn_exit_item_selection_mode)
                        ?: return@run R.id.btn_exit_item_selection_mode
                val btnExplain =
                    ViewBindings.findChildViewById<TextView>(view, R.id.btn_explain)
                        ?: return@run R.id.btn_explain
                val btnSwitchMode =
                    ViewBindings.findChildViewById<TextView>(view, R.id.btn_switch_mode)
                        ?: return@run R.id.btn_switch_mode
                val fragmentQuestion =
                    ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_question)
                        ?: return@run R.id.fragment_question
                val frameContainer =
                    ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_container)
                        ?: return@run R.id.frame_container
                val icClose =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.ic_close)
                        ?: return@run R.id.ic_close
                val layoutQuestion =
                    ViewBindings.findChildViewById<CardView>(view, R.id.layout_question)
                        ?: return@run R.id.layout_question
                val layoutToolBar =
                    ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_tool_bar)
                        ?: return@run R.id.layout_tool_bar
                val toolBar =
                    ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar)
                        ?: return@run R.id.tool_bar
                val tvTitle =
                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        ?: return@run R.id.tv_title
                val viewOptions =
                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.view_options)
                        ?: return@run R.id.view_options
                // Reached only when all fifteen views were found. The cast throws
                // ClassCastException if the layout's root is not a RelativeLayout.
                binding = ScreenBinding(
                    view as RelativeLayout,
                    backgroundQuestion,
                    btnBack,
                    btnCreateNote,
                    btnDeleteSelected,
                    btnExitItemSelectionMode,
                    btnExplain,
                    btnSwitchMode,
                    fragmentQuestion,
                    frameContainer,
                    icClose,
                    layoutQuestion,
                    layoutToolBar,
                    toolBar,
                    tvTitle,
                    viewOptions,
                )
                // null marks success for the check below.
                null
            }
            // A missing view fails fast, naming the resource, for example
            // "com.belmevex.migiitoeic:id/btn_back", instead of failing later on a null field.
            if (missingId != null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            (binding!!.root
                .parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    /**
     * The listener is removed before the reference is dropped; if subscription was never set, both
     * lines do nothing.
     */
    override fun onDestroy() {
        subscription?.removeListener(subscriptionListener)
        subscription = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding and its views are reused, so listeners attached here stay in place and must
        // not be attached again on a later view creation.
        if (!isReady) {
            isReady = true
            binding!!.apply {
                // Stored for openFlashCards, which reads the current destination and navigates
                // with it.
                navController = Navigation.findNavController(view)
                // A positive status bar height becomes panelRoot's top margin, for example 63 px
                // gives setMargins(0, 63, 0, 0). The cast needs panelRoot's parent to produce
                // Toolbar.LayoutParams.
                if (prefs.getStatusBarHeight() > 0) {
                    (panelRoot.layoutParams as Toolbar.LayoutParams).setMargins(
                        0,
                        prefs.getStatusBarHeight(),
                        0,
                        0
                    )
                }
                // Constructed with the activity and this fragment.
                dialog = AudioPlayer(requireActivity(), this@ReviewSavedFragment)
                // Registered once, like the click listeners below.
                buttonTwo.viewTreeObserver.addOnGlobalLayoutListener(
                    GlobalLayoutCallback(10, this@ReviewSavedFragment)
                )
                // Runs after navController and the binding are ready, because it writes to binding
                // views.
                showContentFragment()
                // Each listener gets this fragment and a distinct integer from 0 to 6.
                iconOne.setOnClickListener(
                    ReviewSavedClickListener(
                        this@ReviewSavedFragment,
                        3
                    )
                )
                iconFour.setOnClickListener(
                    ReviewSavedClickListener(
                        this@ReviewSavedFragment,
                        4
                    )
                )
                labelTwo.setOnClickListener(
                    ReviewSavedClickListener(
                        this@ReviewSavedFragment,
                        5
                    )
                )
                iconTwo.setOnClickListener(
                    ReviewSavedClickListener(
                        this@ReviewSavedFragment,
                        6
                    )
                )
                labelOne.setOnClickListener(
                    ReviewSavedClickListener(
                        this@ReviewSavedFragment,
                        0
                    )
                )
                iconThree.setOnClickListener(
                    ReviewSavedClickListener(
                        this@ReviewSavedFragment,
                        1
                    )
                )
                iconFive.setOnClickListener(
                    ReviewSavedClickListener(
                        this@ReviewSavedFragment,
                        2
                    )
                )
            }
        }
        // Observers tied to viewLifecycleOwner are dropped when the view is destroyed, so they are
        // registered again on every call. LiveData then sends the latest value to the new
        // observer.
        binding!!.apply {
            vocabViewModel.reviewUiState.observe(
                viewLifecycleOwner,
                ReviewSavedStateObserver(this@ReviewSavedFragment, this)::invoke
            )
            vocabViewModel.questionsState.observe(viewLifecycleOwner, ReviewSavedEmptyObserver(this)::invoke)
        }
    }

    /**
     * Commits the child screen matching fragmentType into the buttonTwo container and sets the
     * title, iconTwo and labelOne to match.
     */
    fun showContentFragment() {
        // childFragmentManager throws IllegalStateException when the fragment is not attached, so
        // the call returns early instead.
        if (!isAdded) return
        val fragmentManager: FragmentManager = childFragmentManager
        // This local transaction shadows the fragmentHolder field, which stays unchanged here.
        val fragmentHolder: FragmentTransaction = fragmentManager.beginTransaction().apply {
            // The same pair of animations is used for entering, exiting and back-stack pops.
            setCustomAnimations(
                R.anim.bottom_up_300, R.anim.fade_out_300,
                R.anim.bottom_up_300, R.anim.fade_out_300
            )
        }

        when (fragmentType) {
            // The vocabulary screen receives six of this fragment's callback fields.
            DEFAULT_TYPE -> {
                val vocabReviewFragment = VocabularyReviewFragment().apply {
                    flashCardListener = this@ReviewSavedFragment.onNoteSaved
                    listenListener = this@ReviewSavedFragment.onDownloadDone
                    itemClickHandler = this@ReviewSavedFragment.onSelectionModeChanged
                    selectionListener = this@ReviewSavedFragment
                        .onAudioFinished

                    selectionHelper = this@ReviewSavedFragment.onProgressChanged

                    saveHandler = this@ReviewSavedFragment.onItemDeleted
                }
                currentFragment = vocabReviewFragment
                // replace removes whatever child the container held, so switching types never
                // stacks screens.
                fragmentHolder.replace(
                    binding!!.buttonTwo.id,
                    vocabReviewFragment,
                    null
                )
                // commitAllowingStateLoss still commits after the state has been saved, for
                // example when openFlashCards rebuilds the screen right after navigate.
                fragmentHolder.commitAllowingStateLoss()
                (binding!!.titleText as TextView).text = getString(R.string.notebook_vocab)
                binding!!.iconTwo.visibility = View.VISIBLE
            }

            // This branch returns early so that labelOne stays visible. Only types 0 and 2 reach
            // the line that hides it.
            1 -> {
                val questionReviewFragment = QuestionReviewFragment().apply {
                    onItemClick = onQuestionAnswered
                }
                currentFragment = questionReviewFragment
                fragmentHolder.replace(
                    binding!!.buttonTwo.id,
                    questionReviewFragment,
                    null
                )
                fragmentHolder.commitAllowingStateLoss()
                (binding!!.titleText as TextView).text = getString(R.string.question)
                binding!!.iconTwo.visibility = View.GONE
                binding!!.labelOne.visibility = View.VISIBLE
                return
            }

            // The download screen gets "TYPE" = 1 and a new completion callback built with the
            // integer 0.
            2 -> {
                val onDownloadDone =
                    ReviewSavedCallback(
                        this@ReviewSavedFragment,
                        0
                    )
                val theoryFlashCardFragment = TheoryDownloadFragment().apply {
                    arguments = Bundle().apply {
                        putInt("TYPE", 1)
                    }
                    this.completionCallback = onDownloadDone
                }
                currentFragment = theoryFlashCardFragment
                fragmentHolder.replace(
                    binding!!.buttonTwo.id,
                    theoryFlashCardFragment,
                    null
                )
                fragmentHolder.commitAllowingStateLoss()
                binding!!.iconTwo.visibility = View.GONE
            }

            else -> return
        }
        // Reached only for types 0 and 2.
        binding!!.labelOne.visibility = View.GONE
    }

    /**
     * Acts only while the fragment is added and either audioPlayer or the fragmentHolder field is
     * non-null. It clears isPlaying, calls resumeAudioIfNeeded(false) when audioPlayer exists, and
     * animates iconFour at 0.96f scale with callback 2.
     */
    fun pauseAudio() {
        if (isAdded && audioPlayer != null ||
            isAdded && fragmentHolder != null
        ) {
            isPlaying = false
            audioPlayer?.resumeAudioIfNeeded(false)
            ViewAnimator.animateClick(
                binding!!.iconFour,
                ReviewSavedCallback(
                    this@ReviewSavedFragment,
                    2
                ),
                0.96f
            )
        }
    }

    /**
     * Works on the fragment passed in. An empty title shows a long toast and goes no further.
     */
    fun openFlashCards(fragment: ReviewSavedFragment) {
        if (fragment.title.isEmpty()) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.something_wrong),
                Toast.LENGTH_LONG
            ).show()
        } else {
            val bundle =
                Bundle().apply {
                    putInt("TYPE", 2)
                }
            // Set in a static field before navigation, so the destination can read it after it is
            // created.
            TheoryFlashCardFragment.jsonVocabList = fragment.title
            // Navigation runs only while this screen is the current destination, so a repeated
            // call after leaving does nothing. Using this action from another destination would
            // throw IllegalArgumentException.
            if (fragment.navController.currentDestination?.id ==
                R.id.reviewSavedFragment
            ) {
                fragment.navController.navigate(
                    R.id
                        .action_reviewSavedFragment_to_theoryFlashCardFragment,
                    bundle
                )
                // After navigation the screen resets to vocabulary review so that it shows on
                // return. For example, type 2 becomes 0, and the vocabulary child is committed in
                // place of the download one.
                if (fragment.fragmentType != 0) {
                    fragment.fragmentType = DEFAULT_TYPE
                    fragment.showContentFragment()
                }
            }
        }
    }
}
