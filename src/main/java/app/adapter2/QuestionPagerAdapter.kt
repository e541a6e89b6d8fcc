/*
 * Holds the question pages of a fragment pager and drives each page's audio, layout, error and
 * explanation state from the outside. Every per-page method takes a position, checks it against
 * count, looks the fragment up in pages, and acts only if the fragment has the type the mode
 * selects: QuestionEvaluateFragment when mode is 2, TestLevelRouteQuestionFragment in every other
 * mode. The adapter keeps no playback state of its own, because all flags it reads and writes live
 * on the fragments. So calls on one page depend on each other: showLoadError sets a retry flag
 * that playPage clears, and onAudioDownloaded counts down a per-page counter before starting
 * audio. loadExplanation and prepareQuestion build a nested tab pager of explanation fragments
 * once per page, and setFontSize later resizes it.
 */
package app.adapter2

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.adapter.ExamPagerAdapter
import app.lanrodex.QuestionEvaluateFragment
import app.lanrodex.TitledContent
import app.base.BaseFragment
import app.fragment.ContentPair
import app.fragment.TestLevelDescFragment
import app.fragment.TestLevelRouteQuestionFragment
import app.language.AppUtils
import animation.ViewAnimator
import app.practice.ExplainQuestionFragment
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.custom_view.exam.ChooseAnswerExamView
import com.belmevex.migiitoeic.view.custom_view.practice.BottomSheetViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Built on FragmentStatePagerAdapter, so pages outside the pager's offscreen window can lose their
 * views. The page methods below check isAdded() or binding before touching views, so a page
 * without a live view is skipped or only flagged.
 */
class QuestionPagerAdapter : FragmentStatePagerAdapter {


    /**
     * A value of 1 makes getItemPosition force re-creation of pages. A value of 2 selects
     * QuestionEvaluateFragment handling, and every other value selects
     * TestLevelRouteQuestionFragment handling. getCount and getItem give the same result for every
     * value.
     */
    val mode: Int
    /**
     * Ordered page list read by getCount and getItem. Every position passed to the methods below
     * indexes straight into it.
     */
    val pages: MutableList<Fragment>

    /**
     * Starts with an empty list that addItem or addFragment fill later.
     */
    constructor(
        fm: FragmentManager,
        mode: Int
    ) : super(fm) {
        this.mode = mode
        this.pages = arrayListOf()
    }

    /**
     * Stores the caller's list itself, so later changes to that list, including addItem and
     * addFragment here, are seen on both sides. The mode defaults to 6, which takes every else
     * branch.
     */
    constructor(
        fm: FragmentManager,
        pages: ArrayList<Fragment>
    ) : super(fm) {
        this.mode = 6
        this.pages = pages
    }

    /**
     * Same as the list constructor, with an explicit mode.
     */
    constructor(
        fm: FragmentManager,
        pages: ArrayList<Fragment>,
        mode: Int
    ) : super(fm) {
        this.mode = mode
        this.pages = pages
    }

    /**
     * Returns pages.size in every mode. An empty list gives 0, so every position check below fails
     * and all page methods do nothing.
     */
    override fun getCount(): Int {
        return when (mode) {
            0 -> pages.size
            1 -> pages.size
            2 -> pages.size
            3 -> pages.size
            4 -> pages.size
            5 -> pages.size
            else -> pages.size
        }
    }

    /**
     * POSITION_NONE (mode 1) tells the pager after notifyDataSetChanged that every current page is
     * gone, so it destroys them and asks getItem again. POSITION_UNCHANGED keeps the existing
     * fragments in place even if pages was reordered.
     */
    override fun getItemPosition(`object`: Any): Int {
        return when (mode) {
            1 -> POSITION_NONE
            else -> POSITION_UNCHANGED
        }
    }

    /**
     * Every mode returns null, so a TabLayout linked to this pager gets no titles from it.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (mode) {
            else -> null
        }
    }

    /**
     * An out-of-range position gets a fresh empty Fragment instead of an exception. Where the
     * modulo appears it leaves the index unchanged, because it only runs when position is already
     * below count: position 3 of 5 gives 3 % 5 = 3.
     */
    override fun getItem(position: Int): Fragment {
        return when (mode) {
            0 -> if (position < count) pages[position] else Fragment()
            1 -> if (position < count) pages[position % count] else Fragment()
            2 -> if (position < count) pages[position] else Fragment()
            3 -> if (position < count) pages[position] else Fragment()
            4 -> if (position < count) pages[position % count] else Fragment()
            5 -> if (position < count) pages[position % count] else Fragment()
            else -> if (position < count) pages[position] else Fragment()
        }
    }

    /**
     * Appends without notifying the pager. The caller must call notifyDataSetChanged before the
     * ViewPager checks its count again, because ViewPager throws when the count changes without
     * that call.
     */
    fun addItem(fragment: BaseFragment) {
        pages.add(fragment)
    }

    /**
     * Same as addItem but accepts any Fragment.
     */
    fun addFragment(fragment: Fragment) {
        pages.add(fragment)
    }

     /**
      * Reports whether the page at position is playing audio. It returns false for an out-of-range
      * position or a page of the other fragment type, so callers cannot tell those cases from a
      * paused page.
      */
     fun isPlaying(
        position: Int
    ) : Boolean {

        return when (mode) {
            2 -> if (position < count && pages[position] is QuestionEvaluateFragment){
                (pages[position] as QuestionEvaluateFragment).isPlayingAudio
            } else false
            else -> if (position < count && pages[position] is TestLevelRouteQuestionFragment) (pages[position] as TestLevelRouteQuestionFragment).isAudioPlaying else false
        }
    }

    /**
     * Frees the media players of the pages exactly two steps before and after currentPosition,
     * leaving the current page and its direct neighbours untouched. Example: currentPosition 5
     * with 8 pages releases pages 3 and 7. Each released page is also marked unloaded and not to
     * auto-play, so a later playPage on it takes the not-loaded path and prepares audio again.
     */
    fun releaseAdjacentPlayers(currentPosition: Int) {
        when (mode) {
            2 -> {
                // Both sides are considered only while currentPosition itself is a valid index.
                if (currentPosition < count) {
                    // Needs currentPosition - 2 to be at least 0. At position 1 the test 1 > 1
                    // fails and only the right side can be released.
                    if (currentPosition > 1) {
                        val prevFragment = pages[currentPosition - 2]
                        // Pages whose player is already null are skipped, so a second call for the
                        // same position releases nothing more.
                        if (prevFragment is QuestionEvaluateFragment && prevFragment.mediaPlayer != null) {
                            // resetAudio runs while the player still exists, and the field is set
                            // to null after release(); the null checks in this method and in
                            // playPage test exactly that field.
                            prevFragment.resetAudio()
                            prevFragment.hasLoaded = false
                            prevFragment.shouldAutoPlay = false
                            prevFragment.mediaPlayer!!.release()
                            prevFragment.mediaPlayer = null
                        }
                    }
                    // currentPosition + 2 must be a valid index. At position 6 of 8 there is no
                    // page 8, so the step is skipped.
                    if (currentPosition + 2 < count) {
                        val nextFragment = pages[currentPosition + 2]
                        if (nextFragment is QuestionEvaluateFragment && nextFragment.mediaPlayer != null) {
                            nextFragment.resetAudio()
                            nextFragment.hasLoaded = false
                            nextFragment.shouldAutoPlay = false
                            nextFragment.mediaPlayer!!.release()
                            nextFragment.mediaPlayer = null
                        }
                    }
                }
            }
            else -> {
                // Same steps for TestLevelRouteQuestionFragment, whose loaded flag is
                // audioPrepared.
                if (currentPosition < count) {
                    if (currentPosition > 1) {
                        val prevFragment = pages[currentPosition - 2]
                        if (prevFragment is TestLevelRouteQuestionFragment && prevFragment.mediaPlayer != null) {
                            prevFragment.resetAudio()
                            prevFragment.audioPrepared = false
                            prevFragment.shouldAutoPlay = false
                            prevFragment.mediaPlayer!!.release()
                            prevFragment.mediaPlayer = null
                        }
                    }
                    if (currentPosition + 2 < count) {
                        val nextFragment = pages[currentPosition + 2]
                        if (nextFragment is TestLevelRouteQuestionFragment && nextFragment.mediaPlayer != null) {
                            nextFragment.resetAudio()
                            nextFragment.audioPrepared = false
                            nextFragment.shouldAutoPlay = false
                            nextFragment.mediaPlayer!!.release()
                            nextFragment.mediaPlayer = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaving a page: if its answer layout is open, closes it with animateContent(0); if it is
     * playing, calls togglePlayback. Pages of the other type or out of range are ignored.
     */
    fun pausePage(position: Int) {
        when (mode) {
            2 -> {
                if (position < count) {
                    val frag = pages[position]
                    // Only attached pages are touched; a detached page keeps its flags as they
                    // are.
                    if (frag is QuestionEvaluateFragment && frag.isAdded()) {
                        // The flag is cleared before the animation starts, so a second pausePage
                        // does not animate again.
                        if (frag.isAnswerLayoutOpen) {
                            frag.isAnswerLayoutOpen = false
                            frag.animateContent(0)
                        }
                        if (frag.isPlayingAudio) frag.togglePlayback()
                    }
                }
            }
            else -> {
                // Same steps for TestLevelRouteQuestionFragment, using isPanelSlidUp,
                // animateAnswerPanel and toggleAudio.
                if (position < count) {
                    val frag = pages[position]
                    if (frag is TestLevelRouteQuestionFragment && frag.isAdded()) {
                        if (frag.isPanelSlidUp) {
                            frag.isPanelSlidUp = false
                            frag.animateAnswerPanel(0)
                        }
                        if (frag.isAudioPlaying) frag.toggleAudio()
                    }
                }
            }
        }
    }

    /**
     * Starts or resumes audio for the page at position. The fragment's flags are checked in this
     * order: not attached, already playing, loaded, not loaded. Example in mode 2: an attached
     * page with hasLoaded false, isScrolling false and a non-empty audioUrl gets shouldAutoPlay =
     * true and then prepareAudio(audioUrl).
     */
    fun playPage(position: Int) {
        when (mode) {
            2 -> {
                if (position < count) {
                    val frag = pages[position]
                    if (frag is QuestionEvaluateFragment) {
                        // A detached fragment only gets shouldAutoPlay = true; nothing else is
                        // started.
                        if (!frag.isAdded()) {
                            frag.shouldAutoPlay = true
                            return
                        }
                        // Returning here keeps a repeated call from reaching togglePlayback and
                        // switching playing audio off.
                        if (frag.isPlayingAudio) return
                        // Loaded with a live player: playback resumes only when canAutoPlay allows
                        // it, and the method returns either way without preparing again.
                        if (frag.hasLoaded) {
                            if (frag.mediaPlayer != null) {
                                if (frag.canAutoPlay) frag.togglePlayback()
                                return
                            }
                            // Loaded but with no player: if a URL exists, auto-play is requested
                            // and the code falls through to prepare it again.
                            if (frag.audioUrl.isNullOrEmpty()) return
                            frag.shouldAutoPlay = true
                        } else {
                            // Not loaded yet: auto-play is requested before either of the two
                            // paths below runs.
                            frag.shouldAutoPlay = true
                            // showLoadError sets isScrolling to true. Seeing it here clears it,
                            // hides the three texts that showLoadError made visible, and reruns
                            // setupContent instead of preparing audio.
                            if (frag.isScrolling) {
                                frag.isScrolling = false
                                frag.binding!!.apply {
                                    scoreText.visibility = View.GONE
                                    questionText.visibility = View.GONE
                                    titleText.visibility = View.GONE
                                }
                                frag.setupContent()
                                return
                            }
                            // With no URL yet, the method stops here. onAudioDownloaded prepares
                            // the audio once its counter reaches zero and a URL is set.
                            if (frag.audioUrl.isNullOrEmpty()) return
                        }
                        // Both paths that reach this call have already checked that audioUrl is
                        // non-empty.
                        frag.prepareAudio(frag.audioUrl!!)
                    }
                }
            }
            else -> {
                // Same decision tree for TestLevelRouteQuestionFragment. audioPrepared,
                // playWhenReady and isHiddenState take the roles of hasLoaded, canAutoPlay and
                // isScrolling, and playAudio replaces prepareAudio.
                if (position < count) {
                    val frag = pages[position]
                    if (frag is TestLevelRouteQuestionFragment) {
                        if (!frag.isAdded()) {
                            frag.shouldAutoPlay = true
                            return
                        }
                        if (frag.isAudioPlaying) return
                        if (frag.audioPrepared) {
                            if (frag.mediaPlayer != null) {
                                if (frag.playWhenReady) frag.toggleAudio()
                                return
                            }
                            if (frag.audioUrl.isNullOrEmpty()) return
                            frag.shouldAutoPlay = true
                        } else {
                            frag.shouldAutoPlay = true
                            if (frag.isHiddenState) {
                                frag.isHiddenState = false
                                frag.binding!!.apply {
                                    scoreText.visibility = View.GONE
                                    questionText.visibility = View.GONE
                                    titleText.visibility = View.GONE
                                }
                                frag.setupQuestionContent()
                                return
                            }
                            if (frag.audioUrl.isNullOrEmpty()) return
                        }
                        frag.playAudio(frag.audioUrl!!)
                    }
                }
            }
        }
    }

    /**
     * Called for each finished audio download of the page at position. A null path is ignored
     * completely, including the counter, so null calls never bring audioCount to zero. Each other
     * call decrements audioCount, and only paths ending in mp3 or wav become the page's local
     * audioUrl. Example: with audioCount 2, a first call with a .mp3 path gives 1 and sets
     * audioUrl; a second call with another path gives 0 and triggers the final rendering with the
     * mp3 still set.
     */
    fun onAudioDownloaded(position: Int, pathAudio: String?) {
        when (mode) {
            2 -> {
                if (pathAudio != null && position < count) {
                    val frag = pages[position]
                    // A detached page is skipped, and its counter is not decremented.
                    if (frag is QuestionEvaluateFragment && frag.isAdded()) {
                        frag.audioCount--
                        if (pathAudio.takeLast(3) == "mp3" || pathAudio.takeLast(3) == "wav")
                            // The local path joins filesDir, a fixed folder name, the question id
                            // and the result of stripUrlPrefix on the download path, so question
                            // must be non-null here. When several audio paths arrive, the last one
                            // wins.
                            frag.audioUrl = "${frag.requireActivity().filesDir}/audio_migii/${frag.question!!.id}_${frag.getUtils().stripUrlPrefix(pathAudio)}"

                        // Runs only on the call that brings the counter to exactly zero.
                        if (frag.audioCount == 0) {
                            // Each answer view renders its content through htmlRenderer at its own
                            // font size into its title WebView. Views whose content ends in the
                            // fixed marker suffix are left unloaded.
                            frag.answerViews?.forEach { view ->
                                if (view.content.takeLast(11) != "MIGII_EMPTY") {
                                    (view.binding.webViewTitle as WebView).loadDataWithBaseURL(
                                        null, view.htmlRenderer!!.e(
                                            view.content,
                                            "",
                                            view.fontSize
                                        ), "text/html", "utf-8", null
                                    )
                                }
                            }

                            // loadWebViews runs after the answer views are filled, and then the
                            // title and loading indicator are hidden.
                            frag.loadWebViews()

                            frag.binding!!.titleText.visibility = View.GONE
                            frag.binding!!.loadingProgress.visibility = View.GONE
                            // The audio container is shown and audio prepared only when an mp3 or
                            // wav path was recorded; otherwise the container's visibility is left
                            // as it was.
                            if (frag.audioUrl != null) {
                                frag.binding!!.containerLayout.visibility = View.VISIBLE
                                frag.prepareAudio(frag.audioUrl!!)
                            }
                        }
                    }
                }
            }
            else -> {
                // Same flow for TestLevelRouteQuestionFragment with audioDownloadCount. Answer
                // views are not rendered here, and playAudio is called instead of prepareAudio.
                if (pathAudio != null && position < count) {
                    val frag = pages[position]
                    if (frag is TestLevelRouteQuestionFragment && frag.isAdded()) {
                        frag.audioDownloadCount--
                        if (pathAudio.takeLast(3) == "mp3" || pathAudio.takeLast(3) == "wav")
                            frag.audioUrl = "${frag.requireActivity().filesDir}/audio_migii/${frag.question!!.id}_${frag.getUtils().stripUrlPrefix(pathAudio)}"

                        if (frag.audioDownloadCount == 0) {
                            frag.loadWebViews()
                            frag.binding!!.titleText.visibility = View.GONE
                            frag.binding!!.loadingProgress.visibility = View.GONE
                            if (frag.audioUrl != null) {
                                frag.binding!!.containerLayout.visibility = View.VISIBLE
                                frag.playAudio(frag.audioUrl!!)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the page at position into its error state. It flags the page for retry, hides the
     * loading indicator, and shows the title, score and question texts, with scoreText holding the
     * message. The message is something_wrong when an active network is connected or connecting,
     * and no_connection otherwise.
     */
    fun showLoadError(position: Int) {
        when (mode) {
            2 -> {
                if (position < count) {
                    val frag = pages[position]
                    if (frag is QuestionEvaluateFragment && frag.isAdded()) {
                        // playPage checks this flag and, when it is set, reloads content instead
                        // of preparing audio.
                        frag.isScrolling = true
                        frag.binding!!.apply {
                            titleText.visibility = View.VISIBLE
                            loadingProgress.visibility = View.GONE
                            scoreText.apply {
                                visibility = View.VISIBLE
                                // The elvis fallback gives no_connection when the fragment has no
                                // context.
                                text = frag.context?.let { ctx ->
                                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    // activeNetworkInfo is null when there is no active network,
                                    // which also leads to no_connection.
                                    val activeNetworkInfo = cm.activeNetworkInfo
                                    if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) frag.getString(R.string.something_wrong)
                                    else frag.getString(R.string.no_connection)
                                } ?: frag.getString(R.string.no_connection)
                            }
                            questionText.visibility = View.VISIBLE
                        }
                    }
                }
            }
            else -> {
                // Same for TestLevelRouteQuestionFragment, with isHiddenState as the retry flag.
                if (position < count) {
                    val frag = pages[position]
                    if (frag is TestLevelRouteQuestionFragment && frag.isAdded()) {
                        frag.isHiddenState = true
                        frag.binding!!.apply {
                            titleText.visibility = View.VISIBLE
                            loadingProgress.visibility = View.GONE
                            scoreText.apply {
                                visibility = View.VISIBLE
                                text = frag.context?.let { ctx ->
                                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetworkInfo = cm.activeNetworkInfo
                                    if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) frag.getString(R.string.something_wrong)
                                    else frag.getString(R.string.no_connection)
                                } ?: frag.getString(R.string.no_connection)
                            }
                            questionText.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the explanation panel of the page at position and, on the first opening only, fills it
     * with a tab pager of explanation pages. Mode 2 hands the same work to prepareQuestion. A
     * viewportHeight of 0 or less leaves the panel closed and builds nothing, so a call before
     * layout only makes the scroll request.
     */
    fun loadExplanation(position: Int) {
        when (mode) {
            2 -> prepareQuestion(position)
            else -> {
                if (position < count) {
                    val frag = pages[position]
                    if (frag is TestLevelRouteQuestionFragment && frag.isAdded()) {
                        // With no answer chosen (selectedAnswer 0), the page is asked to scroll to
                        // the answer once layout happens. This runs even when the panel is already
                        // open.
                        if (frag.selectedAnswer == 0) frag.scrollToAnswerOnLayout(true)
                        // While the panel is open, isPanelSlidUp makes a second call do nothing.
                        // pausePage clears the flag, so the panel can open again.
                        if (!frag.isPanelSlidUp && frag.viewportHeight > 0) {
                            frag.isPanelSlidUp = true
                            // Nothing in this adapter resets hasExpandedAnswerPanel, so the tab
                            // pager is built once per fragment and a later opening only animates.
                            if (!frag.hasExpandedAnswerPanel && frag.isAdded()) {
                                frag.hasExpandedAnswerPanel = true
                                // pendingList is rebuilt from scratch as label and content pairs:
                                // first the explanations, then the subtitle and translations.
                                frag.pendingList = arrayListOf()
                                val explains = frag.explanationList!!
                                val size = explains.size
                                // With two or more explanations, each one is labelled with
                                // question_number formatted with its 1-based index (the second
                                // gets format(2)). A single explanation is labelled keyword for
                                // the two listed kinds and explain otherwise. With none, no
                                // explanation entry is added.
                                for (i in 0 until size) {
                                    frag.pendingList!!.add(
                                        ContentPair(
                                            if (size > 1) frag.getString(R.string.question_number).format(i + 1)
                                            else when (frag.question?.kind) {
                                                "picture description", "question - response" -> frag.getString(R.string.keyword)
                                                else -> frag.getString(R.string.explain)
                                            },
                                            explains[i]
                                        )
                                    )
                                }
                                // General texts are added only when question.general exists. The
                                // switch reads the app's language string resource. The subtitle
                                // (txtAudio) is always considered, followed by the audio and
                                // reading translations for that language, both labelled
                                // translation. Any language not listed adds only the subtitle.
                                frag.question!!.general?.let { gen ->
                                    when (frag.getString(R.string.language)) {
                                        "de" -> {
                                            // The lazy tag regex removes every HTML tag before the
                                            // emptiness test, so text such as <p></p> counts as
                                            // empty and is skipped. The stored content keeps its
                                            // tags.
                                            gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                            gen.txtAudioTrans?.de?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                            gen.txtReadTrans?.de?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                        }
                                        "es" -> {
                                            gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                            gen.txtAudioTrans?.es?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                            gen.txtReadTrans?.es?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                        }
                                        "fr" -> {
                                            gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                            gen.txtAudioTrans?.fr?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                            gen.txtReadTrans?.fr?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                        }
                                        "id" -> {
                                            gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                            gen.txtAudioTrans?.id?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                            gen.txtReadTrans?.id?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                        }
                                        "ja" -> {
                                            gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                            gen.txtAudioTrans?.ja?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                            gen.txtReadTrans?.ja?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                        }
                                        "ko" -> {
                                            gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                            gen.txtAudioTrans?.ko?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                            gen.txtReadTrans?.ko?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                        }
                                        "pt" -> {
                                            gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                            gen.txtAudioTrans?.pt?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                            gen.txtReadTrans?.pt?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                        }
                                        "th" -> {
                                            gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                            gen.txtAudioTrans?.th?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                            gen.txtReadTrans?.th?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                        }
                                        "vi" -> {
                                            gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                            gen.txtAudioTrans?.vi?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                            gen.txtReadTrans?.vi?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                        }
                                        "zh-CN" -> {
                                            gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                            gen.txtAudioTrans?.zhCN?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                            gen.txtReadTrans?.zhCN?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                        }
                                        "zh-TW" -> {
                                            gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                            gen.txtAudioTrans?.zhTW?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                            gen.txtReadTrans?.zhTW?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.translation), it)) }
                                        }
                                        else -> gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.pendingList!!.add(ContentPair(frag.getString(R.string.subtitle), it)) }
                                    }
                                }
                                // list and listTitle are filled together, so tab i shows
                                // listTitle[i]. listSorted records the pendingList indices already
                                // placed at the front.
                                val list = arrayListOf<Fragment>()
                                val listTitle = arrayListOf<String>()
                                val fragList = arrayListOf<Fragment>()
                                val listSorted = arrayListOf<Int>()
                                // A group of 0 skips reordering and keeps pendingList order. Group
                                // 1 puts subtitle before translation, and any other non-zero group
                                // puts translation before subtitle.
                                val group = AppUtils.getPartGroup(frag.contentKind)
                                if (group != 0) {
                                    // Only i = 0 and 1 occur, so at most two entries move to the
                                    // front.
                                    for (i in 0 until 2) {
                                        val tabName = when (group) {
                                            1 -> when (i) {
                                                0 -> frag.getString(R.string.subtitle)
                                                1 -> frag.getString(R.string.translation)
                                                2 -> frag.getString(R.string.keyword)
                                                else -> ""
                                            }
                                            else -> when (i) {
                                                0 -> frag.getString(R.string.translation)
                                                1 -> frag.getString(R.string.subtitle)
                                                2 -> frag.getString(R.string.keyword)
                                                else -> ""
                                            }
                                        }
                                        // Matching is by label text, so only the first entry with
                                        // that label moves. Example: entries [explain, subtitle,
                                        // translation, translation] in group 1 give tabs subtitle,
                                        // first translation, explain, second translation.
                                        val j = frag.pendingList!!.withIndex().find { it.value.label == tabName }?.index ?: -1
                                        if (j >= 0 && tabName.isNotEmpty()) {
                                            // The index is recorded even when its content is
                                            // skipped below, so a skipped entry is not added later
                                            // either.
                                            listSorted.add(j)
                                            val content = frag.pendingList!![j].content
                                            // Content equal to the literal text null is treated as
                                            // missing and gets no tab.
                                            if (content != "null") {
                                                // Each tab wraps the content in a div with the
                                                // explain_question2 class and uses the page's
                                                // current font size. The remaining arguments are
                                                // null or empty strings.
                                                val fragment = ExplainQuestionFragment.newInstance("<div class=\"explain_question2\">$content</div>", frag.fontSize, null, "", "", "")
                                                fragList.add(fragment)
                                                list.add(fragment)
                                                listTitle.add(frag.pendingList!![j].label)
                                            }
                                        }
                                    }
                                }
                                // The remaining entries follow in their original pendingList
                                // order.
                                frag.pendingList?.run {
                                    for (j in indices) {
                                        if (!listSorted.contains(j)) {
                                            val content = frag.pendingList!![j].content
                                            if (content != "null") {
                                                val fragment = ExplainQuestionFragment.newInstance("<div class=\"explain_question2\">$content</div>", frag.fontSize, null, "", "", "")
                                                fragList.add(fragment)
                                                list.add(fragment)
                                                listTitle.add(frag.pendingList!![j].label)
                                            }
                                        }
                                    }
                                }
                                // The nested adapter uses the page fragment's childFragmentManager
                                // because its pages are hosted inside that fragment. setFontSize
                                // later resizes them through pagerAdapter.
                                frag.pagerAdapter = ExamPagerAdapter(frag.childFragmentManager, list, listTitle, 2)
                                // offscreenPageLimit equal to the tab count keeps every tab page
                                // alive. The tab layout is fixed for exactly 3 tabs and scrollable
                                // for any other count.
                                frag.binding!!.apply {
                                    (contentBinding.viewPager as BottomSheetViewPager).adapter = frag.pagerAdapter
                                    (contentBinding.viewPager as BottomSheetViewPager).offscreenPageLimit = list.size
                                    (contentBinding.viewPager as BottomSheetViewPager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(contentBinding.tabLayout as TabLayout))
                                    (contentBinding.tabLayout as TabLayout).setupWithViewPager(contentBinding.viewPager as BottomSheetViewPager)
                                    (contentBinding.tabLayout as TabLayout).tabMode = if (list.size == 3) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
                                }
                            }
                            // isPanelSlidUp was just set to true in this branch, so the panel
                            // animates with 1.
                            frag.animateAnswerPanel(if (frag.isPanelSlidUp) 1 else 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode-2 counterpart of the explanation branch of loadExplanation, for
     * QuestionEvaluateFragment. isAnswerLayoutOpen, screenHeight, mIsPrepared, unusedList and
     * answerHolder take the roles of isPanelSlidUp, viewportHeight, hasExpandedAnswerPanel,
     * pendingList and pagerAdapter. addLayoutListener(true) replaces the scroll request and
     * animateContent replaces animateAnswerPanel. Example: unusedList [explain, translation,
     * subtitle] in group 1 gives tabs subtitle, translation, explain.
     */
    private fun prepareQuestion(position: Int) {
        if (position < count) {
            val frag = pages[position]
            // As in the other page methods, an out-of-range position, a detached page or a page of
            // another type does nothing.
            if (frag is QuestionEvaluateFragment && frag.isAdded()) {
                if (frag.selectedAnswer == 0) frag.addLayoutListener(true)
                // Opening is skipped while screenHeight is 0 or less. pausePage sets
                // isAnswerLayoutOpen back to false.
                if (!frag.isAnswerLayoutOpen && frag.screenHeight > 0) {
                    frag.isAnswerLayoutOpen = true
                    // mIsPrepared stays true afterwards, so the tabs are built once per fragment.
                    if (!frag.mIsPrepared && frag.isAdded()) {
                        frag.mIsPrepared = true
                        frag.unusedList = arrayListOf()
                        val explains = frag.explanations!!
                        val size = explains.size
                        for (i in 0 until size) {
                            frag.unusedList!!.add(
                                TitledContent(
                                    if (size > 1) frag.getString(R.string.question_number).format(i + 1)
                                    else when (frag.question?.kind) {
                                        "picture description", "question - response" -> frag.getString(R.string.keyword)
                                        else -> frag.getString(R.string.explain)
                                    },
                                    explains[i]
                                )
                            )
                        }
                        frag.question!!.general?.let { gen ->
                            when (frag.getString(R.string.language)) {
                                "de" -> {
                                    gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                                    gen.txtAudioTrans?.de?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                    gen.txtReadTrans?.de?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                }
                                "es" -> {
                                    gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                                    gen.txtAudioTrans?.es?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                    gen.txtReadTrans?.es?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                }
                                "fr" -> {
                                    gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                                    gen.txtAudioTrans?.fr?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                    gen.txtReadTrans?.fr?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                }
                                "id" -> {
                                    gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                                    gen.txtAudioTrans?.id?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                    gen.txtReadTrans?.id?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                }
                                "ja" -> {
                                    gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                                    gen.txtAudioTrans?.ja?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                    gen.txtReadTrans?.ja?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                }
                                "ko" -> {
                                    gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                                    gen.txtAudioTrans?.ko?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                    gen.txtReadTrans?.ko?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                }
                                "pt" -> {
                                    gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                                    gen.txtAudioTrans?.pt?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                    gen.txtReadTrans?.pt?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                }
                                "th" -> {
                                    gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                                    gen.txtAudioTrans?.th?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                    gen.txtReadTrans?.th?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                }
                                "vi" -> {
                                    gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                                    gen.txtAudioTrans?.vi?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                    gen.txtReadTrans?.vi?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                }
                                "zh-CN" -> {
                                    gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                                    gen.txtAudioTrans?.zhCN?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                    gen.txtReadTrans?.zhCN?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                }
                                "zh-TW" -> {
                                    gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                                    gen.txtAudioTrans?.zhTW?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                    gen.txtReadTrans?.zhTW?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.translation), it)) }
                                }
                                else -> gen.txtAudio?.let { if (it.replace("(<.*?>)".toRegex(), "").isNotEmpty()) frag.unusedList!!.add(TitledContent(frag.getString(R.string.subtitle), it)) }
                            }
                        }
                        val list = arrayListOf<Fragment>()
                        val listTitle = arrayListOf<String>()
                        val fragList = arrayListOf<Fragment>()
                        val listSorted = arrayListOf<Int>()
                        val group = AppUtils.getPartGroup(frag.contentKind)
                        if (group != 0) {
                            for (i in 0 until 2) {
                                val tabName = when (group) {
                                    1 -> when (i) {
                                        0 -> frag.getString(R.string.subtitle)
                                        1 -> frag.getString(R.string.translation)
                                        2 -> frag.getString(R.string.keyword)
                                        else -> ""
                                    }
                                    else -> when (i) {
                                        0 -> frag.getString(R.string.translation)
                                        1 -> frag.getString(R.string.subtitle)
                                        2 -> frag.getString(R.string.keyword)
                                        else -> ""
                                    }
                                }
                                // Matching is by title text, so only the first entry with that
                                // title moves to the front.
                                val j = frag.unusedList!!.withIndex().find { it.value.title == tabName }?.index ?: -1
                                if (j >= 0 && tabName.isNotEmpty()) {
                                    listSorted.add(j)
                                    val content = frag.unusedList!![j].content
                                    if (content != "null") {
                                        val fragment = ExplainQuestionFragment.newInstance("<div class=\"explain_question2\">$content</div>", frag.fontSize, null, "", "", "")
                                        fragList.add(fragment)
                                        list.add(fragment)
                                        listTitle.add(frag.unusedList!![j].title)
                                    }
                                }
                            }
                        }
                        frag.unusedList?.run {
                            for (j in indices) {
                                if (!listSorted.contains(j)) {
                                    val content = frag.unusedList!![j].content
                                    if (content != "null") {
                                        val fragment = ExplainQuestionFragment.newInstance("<div class=\"explain_question2\">$content</div>", frag.fontSize, null, "", "", "")
                                        fragList.add(fragment)
                                        list.add(fragment)
                                        listTitle.add(frag.unusedList!![j].title)
                                    }
                                }
                            }
                        }
                        // answerHolder is the adapter that setFontSize resizes in mode 2.
                        frag.answerHolder = ExamPagerAdapter(frag.childFragmentManager, list, listTitle, 2)
                        frag.binding!!.apply {
                            (contentBinding.viewPager as BottomSheetViewPager).adapter = frag.answerHolder
                            (contentBinding.viewPager as BottomSheetViewPager).offscreenPageLimit = list.size
                            (contentBinding.viewPager as BottomSheetViewPager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(contentBinding.tabLayout as TabLayout))
                            (contentBinding.tabLayout as TabLayout).setupWithViewPager(contentBinding.viewPager as BottomSheetViewPager)
                            (contentBinding.tabLayout as TabLayout).tabMode = if (list.size == 3) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
                        }
                    }
                    // isAnswerLayoutOpen is always true at this point, so the content animates
                    // with 1.
                    frag.animateContent(if (frag.isAnswerLayoutOpen) 1 else 0)
                }
            }
        }
    }

    /**
     * Switches a page between the two answer layouts chosen by prefs.getTypeChoiceAnswer(). A
     * value of 0 shows the single ChooseAnswerExamView with tabs; any other value shows the
     * per-question answer views with a next button. It acts only when the page has a binding and
     * the preference differs from the value stored after the last switch. The new value is stored
     * at the end, so repeated calls do nothing until the preference changes.
     */
    fun updateLayout(position: Int) {
        when (mode) {
            2 -> {
                if (position < count) {
                    val frag = pages[position]
                    if (frag is QuestionEvaluateFragment && frag.binding != null && frag.prefs.getTypeChoiceAnswer()  != frag.lastSelectedIndex) {
                        if (frag.prefs.getTypeChoiceAnswer()  == 0) {
                            // The part id from the question kind (an empty string when kind is
                            // null) decides firstWebView, and for part 2 it also stretches
                            // optionsLayout to MATCH_PARENT.
                            when (frag.getUtils().getPartId(frag.question?.kind ?: "")) {
                                2 -> {
                                    frag.binding!!.firstWebView.visibility = View.GONE
                                    frag.binding!!.optionsLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                    frag.binding!!.optionsLayout.visibility = View.GONE
                                }
                                1 -> {
                                    frag.binding!!.optionsLayout.visibility = View.GONE
                                    frag.binding!!.firstWebView.visibility = View.VISIBLE
                                }
                                else -> {
                                    frag.binding!!.optionsLayout.visibility = View.VISIBLE
                                    frag.binding!!.firstWebView.visibility = View.VISIBLE
                                }
                            }
                            // This runs after the part-id switch, so optionsLayout ends up visible
                            // exactly when hasImage is true. The switch still decides firstWebView
                            // and the height.
                            if (frag.hasImage) {
                                frag.binding!!.overlayView.visibility = View.VISIBLE
                                frag.binding!!.optionsLayout.visibility = View.VISIBLE
                            } else {
                                frag.binding!!.overlayView.visibility = View.GONE
                                frag.binding!!.optionsLayout.visibility = View.GONE
                            }
                            frag.binding!!.nextButton.visibility = View.GONE
                            frag.binding!!.extraLayout.visibility = View.VISIBLE
                            frag.binding!!.tabLayout.visibility = View.VISIBLE
                            // The chosen answer of the question under the selected tab is restored
                            // into the shared answer view. An index at or past the content size
                            // restores nothing.
                            val index = frag.binding!!.tabLayout.selectedTabPosition
                            val content = frag.question?.content
                            if (content != null && index < content.size) {
                                // chooseAnswer is converted with toInt() before it is passed to
                                // setYourChoose.
                                content[index].chooseAnswer?.let { (frag.binding!!.extraLayout as ChooseAnswerExamView).setYourChoose(it.toInt()) }
                            }
                            frag.setAnswerLayout(0)
                            frag.binding!!.extraLayout.requestLayout()
                            frag.binding!!.tabLayout.requestLayout()
                        } else {
                            // In the per-question layout, firstWebView is always hidden and the
                            // next button is shown.
                            frag.binding!!.firstWebView.visibility = View.GONE
                            frag.binding!!.nextButton.visibility = View.VISIBLE
                            when (frag.getUtils().getPartId(frag.question?.kind ?: "")) {
                                2 -> {
                                    frag.binding!!.optionsLayout.visibility = View.GONE
                                    frag.binding!!.optionsLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                }
                                1 -> {
                                    frag.binding!!.optionsLayout.visibility = View.GONE
                                }
                                else -> {
                                    frag.binding!!.optionsLayout.visibility = View.VISIBLE
                                }
                            }
                            if (frag.hasImage) {
                                frag.binding!!.overlayView.visibility = View.VISIBLE
                                frag.binding!!.optionsLayout.visibility = View.VISIBLE
                            } else {
                                frag.binding!!.overlayView.visibility = View.GONE
                                frag.binding!!.optionsLayout.visibility = View.GONE
                            }
                            frag.binding!!.extraLayout.visibility = View.GONE
                            frag.binding!!.tabLayout.visibility = View.GONE
                            // Answer views and question content items are paired by index. Items
                            // beyond the view count are skipped, and a null chooseAnswer leaves
                            // that view as it is. Example: 3 items and 2 views restore items 0 and
                            // 1 only.
                            val views = frag.answerViews ?: arrayListOf()
                            var j = 0
                            frag.question?.content?.forEach { questionItem ->
                                if (j < views.size) questionItem.chooseAnswer?.let { views[j].setYourChoice(it.toInt()) }
                                j++
                            }
                            frag.setAnswerLayout(1)
                        }
                        frag.binding!!.extraLayout.requestLayout()
                        frag.binding!!.tabLayout.requestLayout()
                        // Storing the value last makes the guard above skip the next call with the
                        // same preference.
                        frag.lastSelectedIndex = frag.prefs.getTypeChoiceAnswer()
                    }
                }
            }
            else -> {
                // Same switch for TestLevelRouteQuestionFragment, with hasPassage, lastTabIndex
                // and setAnswerPanelPosition in place of hasImage, lastSelectedIndex and
                // setAnswerLayout.
                if (position < count) {
                    val frag = pages[position]
                    if (frag is TestLevelRouteQuestionFragment && frag.binding != null && frag.prefs.getTypeChoiceAnswer() != frag.lastTabIndex) {
                        if (frag.prefs.getTypeChoiceAnswer()  == 0) {
                            when (frag.getUtils().getPartId(frag.question?.kind ?: "")) {
                                2 -> {
                                    frag.binding!!.firstWebView.visibility = View.GONE
                                    frag.binding!!.optionsLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                    frag.binding!!.optionsLayout.visibility = View.GONE
                                }
                                1 -> {
                                    frag.binding!!.optionsLayout.visibility = View.GONE
                                    frag.binding!!.firstWebView.visibility = View.VISIBLE
                                }
                                else -> {
                                    frag.binding!!.optionsLayout.visibility = View.VISIBLE
                                    frag.binding!!.firstWebView.visibility = View.VISIBLE
                                }
                            }
                            if (frag.hasPassage) {
                                frag.binding!!.overlayView.visibility = View.VISIBLE
                                frag.binding!!.optionsLayout.visibility = View.VISIBLE
                            } else {
                                frag.binding!!.overlayView.visibility = View.GONE
                                frag.binding!!.optionsLayout.visibility = View.GONE
                            }
                            frag.binding!!.nextButton.visibility = View.GONE
                            frag.binding!!.extraLayout.visibility = View.VISIBLE
                            frag.binding!!.tabLayout.visibility = View.VISIBLE
                            val index = frag.binding!!.tabLayout.selectedTabPosition
                            val content = frag.question?.content
                            if (content != null && index < content.size) {
                                content[index].chooseAnswer?.let { (frag.binding!!.extraLayout as ChooseAnswerExamView).setYourChoose(it.toInt()) }
                            }
                            frag.setAnswerPanelPosition(0)
                            frag.binding!!.extraLayout.requestLayout()
                            frag.binding!!.tabLayout.requestLayout()
                        } else {
                            frag.binding!!.firstWebView.visibility = View.GONE
                            frag.binding!!.nextButton.visibility = View.VISIBLE
                            when (frag.getUtils().getPartId(frag.question?.kind ?: "")) {
                                2 -> {
                                    frag.binding!!.optionsLayout.visibility = View.GONE
                                    frag.binding!!.optionsLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                }
                                1 -> {
                                    frag.binding!!.optionsLayout.visibility = View.GONE
                                }
                                else -> {
                                    frag.binding!!.optionsLayout.visibility = View.VISIBLE
                                }
                            }
                            if (frag.hasPassage) {
                                frag.binding!!.overlayView.visibility = View.VISIBLE
                                frag.binding!!.optionsLayout.visibility = View.VISIBLE
                            } else {
                                frag.binding!!.overlayView.visibility = View.GONE
                                frag.binding!!.optionsLayout.visibility = View.GONE
                            }
                            frag.binding!!.extraLayout.visibility = View.GONE
                            frag.binding!!.tabLayout.visibility = View.GONE
                            val views = frag.answerViews ?: arrayListOf()
                            var j = 0
                            frag.question?.content?.forEach { questionItem ->
                                if (j < views.size) questionItem.chooseAnswer?.let { views[j].setYourChoice(it.toInt()) }
                                j++
                            }
                            frag.setAnswerPanelPosition(1)
                        }
                        frag.binding!!.extraLayout.requestLayout()
                        frag.binding!!.tabLayout.requestLayout()
                        frag.lastTabIndex = frag.prefs.getTypeChoiceAnswer()
                    }
                }
            }
        }
    }

    /**
     * Applies a new font size to every page of the matching type, not only the visible one. The
     * raw string is stored on each page and passed to the answer views and the nested explanation
     * adapter. The two WebViews are re-rendered with "17" whenever the string is empty. Pages
     * without a binding keep the stored size but skip the reload, because a null binding
     * short-circuits the whole safe call, including its htmlBuilder argument.
     */
    fun setFontSize(newFontSize: String) {
        when (mode) {
            2 -> {
                for (page in pages) {
                    when (page) {
                        is QuestionEvaluateFragment -> {
                            // Stored first, because the answer views and answerHolder below read
                            // it back from page.fontSize.
                            page.fontSize = newFontSize
                            // Missing HTML renders as an empty string.
                            val questionBody = page.htmlContent ?: ""
                            val explanationBody = page.explainHtml ?: ""
                            // The empty-string fallback applies only to the WebViews: "" renders
                            // at 17, while page.fontSize stays "".
                            val sizeForWebView = if (newFontSize.isEmpty()) "17" else newFontSize

                            // secondWebView gets htmlContent and firstWebView gets explainHtml,
                            // both wrapped by htmlBuilder.e at the adjusted size.
                            page.binding?.secondWebView?.loadDataWithBaseURL(
                                null,
                                page.htmlBuilder!!.e(questionBody, "", sizeForWebView),
                                "text/html",
                                "utf-8",
                                null
                            )

                            page.binding?.firstWebView?.loadDataWithBaseURL(
                                null,
                                page.htmlBuilder!!.e(explanationBody, "", sizeForWebView),
                                "text/html",
                                "utf-8",
                                null
                            )

                            // Answer views receive page.fontSize, which may be empty, rather than
                            // the WebView fallback.
                            page.answerViews?.forEach { view ->
                                view.setFontSize(page.fontSize)
                            }

                            // answerHolder exists only after prepareQuestion has built the tabs;
                            // before that, this call is skipped.
                            page.answerHolder?.updateFontSize(page.fontSize)
                        }
                        is TestLevelDescFragment -> {
                            // TestLevelDescFragment pages receive the string in fontSize and
                            // then call updateTextSizes.
                            page.fontSize = newFontSize
                            page.updateTextSizes()
                        }
                    }
                }
            }
            else -> {
                // The other modes handle only TestLevelRouteQuestionFragment pages, so
                // TestLevelDescFragment pages are not resized here.
                for (page in pages) {
                    if (page is TestLevelRouteQuestionFragment) {
                        page.fontSize = newFontSize
                        
                        val pageText = page.htmlContent ?: ""
                        val answerHtml = page.answersHtml ?: ""
                        val applySize = if (newFontSize.isEmpty()) "17" else newFontSize
                        
                        // htmlContent goes to secondWebView and answersHtml to firstWebView, each
                        // re-rendered through htmlRenderer at the adjusted size.
                        page.binding?.secondWebView?.loadDataWithBaseURL(
                            null, 
                            page.htmlRenderer!!.e(pageText, "", applySize), 
                            "text/html",
                            "utf-8",
                            null
                        )
                        
                        page.binding?.firstWebView?.loadDataWithBaseURL(
                            null, 
                            page.htmlRenderer!!.e(answerHtml, "", applySize),
                            "text/html",
                            "utf-8",
                            null
                        )
                        
                        // As in mode 2, answer views get the raw stored size, not the "17"
                        // fallback.
                        page.answerViews?.forEach {
                            it.setFontSize(page.fontSize)
                        }
                        
                        // loadExplanation sets pagerAdapter; until it runs, pagerAdapter is null
                        // and the nested tabs are skipped.
                        page.pagerAdapter?.updateFontSize(page.fontSize)
                    }
                }
            }
        }
    }
}
