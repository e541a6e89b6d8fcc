/*
 * Hosts the answer review for one exam section as three swipeable pages under a custom tab strip.
 * In onViewCreated it loads the full test result JSON cached under questionMireNorShowAnswer. It
 * then finds the part whose name matches the type (1 listening, 2 reading), re-caches that part
 * under cached_exam_<type> for the page fragments to read, and builds pages for tab positions 0, 1
 * and 2. While walking the parts it sums the questions of earlier parts so the pages can continue
 * the numbering. It also listens for tab changes to move a themed background onto the selected
 * tab's label.
 */
package app.examresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import app.adapter2.QuestionPagerAdapter
import app.base.BaseFragment
import app.data.store.TaggedHolder
import app.banner.events.ImageClickListener
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam_online.ObjectTestOnlineDetail
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dialog.DialogFactory
import question.cache.QuestionDBItem
import speaking.BackgroundFactory
import com.google.android.material.tabs.TabLayout.Tab as AudioState
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as AudioStateListener
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener
import java.util.Locale

class ExamAnswerTabsFragment : BaseFragment(), AudioStateListener {

    private var binding: TaggedHolder? = null
    /**
     * Section to show. With DEFAULT_TYPE 0 no part name matches, so no tabs or pages are created.
     */
    private var type: Int = DEFAULT_TYPE
    /**
     * Label views for the three tabs. They are assigned only when a part matches type, and the tab
     * callbacks below read them.
     */
    private lateinit var tabView1: TextView
    private lateinit var tabView2: TextView
    private lateinit var tabView3: TextView
    var listener: ImageClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt(ARG_TYPE, DEFAULT_TYPE)?.also {
            type = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates once and keeps the holder. A reused root is detached from its old parent before
        // being returned, since a View can have only one parent.
        if (binding == null) {
            val rootView = inflater.inflate(R.layout.fragment_exam_online_answer_kind, container, false)
            val tabLayout = rootView.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
            // The pager is looked up only when the tab layout exists, so the error names the first
            // missing ID.
            val viewPager = if (tabLayout != null) rootView.findViewById<ViewPager>(R.id.view_pager) else null
            if (tabLayout == null || viewPager == null) {
                val missingRes = if (tabLayout == null) R.id.tab_layout else R.id.view_pager
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingRes))
            }
            // The casts below read secondary as the TabLayout and tertiary as the ViewPager.
            binding = TaggedHolder(rootView as RelativeLayout, tabLayout, viewPager, 7)
        } else {
            ((binding!!.primary as RelativeLayout).parent as? ViewGroup)?.removeView(binding!!.primary as RelativeLayout)
        }
        return binding!!.primary as RelativeLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flag keeps the pages and listeners from being set up twice when the retained view is
        // attached again.
        if (isReady) return
        isReady = true

        context?.apply {
            (binding!!.secondary as TabLayout).apply {
                // The tab strip background follows the theme: value 0 uses the light gray and any
                // other value the night color.
                background = BackgroundFactory.createBackground(
                    requireContext(),
                    if (prefs.getThemeValue() == 0) {
                        R.color.colorGray_7
                    } else {
                        R.color.colorBackgroundWhiteNight
                    },
                    8f
                )
            }

            val json = QuestionDB.lock.query(
                this@ExamAnswerTabsFragment.requireContext(),
                "questionMireNorShowAnswer"
            )?.dataJson
            // A missing record, an empty string or JSON that Gson can't parse all lead to the
            // error toast instead of tabs.
            val testObject = if (!json.isNullOrEmpty()) {
                try {
                    Gson().fromJson(json, ObjectTestOnlineDetail::class.java)
                } catch (_: JsonSyntaxException) {
                    null
                }
            } else {
                null
            }
            if (testObject == null) {
                // isAdded guards requireContext, which throws when the fragment is not attached.
                if (isAdded)
                    Toast.makeText(requireContext(), R.string.something_wrong, Toast.LENGTH_SHORT).show()
            } else {
                // Number of questions in all parts before the current one. For example, if
                // listening's content groups hold 6 and 25 questions, reading gets quesStart 31
                // and its list numbering starts at 32.
                var quesStart = 0
                testObject.questions?.parts?.forEach { part ->
                    if (part.name?.lowercase(Locale.ROOT) == "listening" && type == 1 || part.name?.lowercase(Locale.ROOT) == "reading" && type == 2) {
                        // The part must be cached before the pages are created, because each page
                        // reads it back by this key in its onViewCreated.
                        QuestionDB.lock.insert(
                            this@ExamAnswerTabsFragment.requireContext(),
                            QuestionDBItem(String.format("cached_exam_%d", type), Gson().toJson(part))
                        )
                        tabView1 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
                        tabView2 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
                        tabView3 = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
                        tabView1.text = getString(R.string.all)
                        tabView2.text = getString(R.string.choose_correct)
                        tabView3.text = getString(R.string.choose_wrong)
                        // Tab 0 starts highlighted with the themed background, and the other two
                        // start plain.
                        tabView1.background = BackgroundFactory.createBackground(
                            requireContext(),
                            if (prefs.getThemeValue() == 0) {
                                R.color.colorWhite
                            } else {
                                R.color.colorBlack
                            },
                            8f
                        )
                        tabView2.background = null
                        tabView3.background = null
                        (binding!!.secondary as TabLayout).apply {
                            // getTabAt returns null for an index with no tab, in which case that
                            // tab's label and initial highlight are skipped.
                            this.setupWithViewPager(binding!!.tertiary as ViewPager)
                            // Pages 0, 1 and 2 get tab positions 0, 1 and 2, matching the labels
                            // all, choose correct and choose wrong. All three share the same type,
                            // quesStart and listener.
                            val adapter = QuestionPagerAdapter(childFragmentManager, 1)
                            adapter.addItem(DialogFactory.createAnswerListFragment(type, 0, quesStart, listener))
                            adapter.addItem(DialogFactory.createAnswerListFragment(type, 1, quesStart, listener))
                            adapter.addItem(DialogFactory.createAnswerListFragment(type, 2, quesStart, listener))
                            (binding!!.tertiary as ViewPager).adapter = adapter
                            // The selection callbacks are called directly here to set the initial
                            // highlight, before this fragment is registered as the tab listener.
                            getTabAt(0)?.apply {
                                customView = tabView1
                                onTabSelected(this)
                            }
                            getTabAt(1)?.apply {
                                customView = tabView2
                                onTabUnselected(this)
                            }
                            getTabAt(2)?.apply {
                                customView = tabView3
                                onTabUnselected(this)
                            }
                            (binding!!.tertiary as ViewPager).addOnPageChangeListener(
                                TabLayoutOnPageChangeListener(
                                    this
                                )
                            )
                            this.addOnTabSelectedListener(this@ExamAnswerTabsFragment)
                            (binding!!.tertiary as ViewPager).setCurrentItem(0)
                            (binding!!.tertiary as ViewPager).offscreenPageLimit = NUM_PAGES
                        }
                    }

                    // Questions are counted after the type check, so the matching part's own
                    // questions are not included in its start number.
                    part.content?.forEach { partContent ->
                        partContent.questions?.apply {
                            quesStart += size
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives the selected tab's label the themed background: white for theme 0, black otherwise.
     * Null tabs and positions outside 0 to 2 are ignored.
     */
    override fun onTabSelected(tab: AudioState?) {
        when (tab?.position) {
            0 -> tabView1.background = BackgroundFactory.createBackground(
                requireContext(),
                if (prefs.getThemeValue() == 0) {
                    R.color.colorWhite
                } else {
                    R.color.colorBlack
                },
                8f
            )
            1 -> tabView2.background = BackgroundFactory.createBackground(
                requireContext(),
                if (prefs.getThemeValue() == 0) {
                    R.color.colorWhite
                } else {
                    R.color.colorBlack
                },
                8f
            )
            2 -> tabView3.background = BackgroundFactory.createBackground(
                requireContext(),
                if (prefs.getThemeValue() == 0) {
                    R.color.colorWhite
                } else {
                    R.color.colorBlack
                },
                8f
            )
        }
    }

    /**
     * Clears the label background so that only the selected tab stays highlighted.
     */
    override fun onTabUnselected(tab: AudioState?) {
        when (tab?.position) {
            0 -> tabView1.background = null
            1 -> tabView2.background = null
            2 -> tabView3.background = null
        }
    }

    /**
     * Reselecting a tab changes nothing, since its highlight is already set.
     */
    override fun onTabReselected(tab: AudioState?) {

    }

    companion object {

        /**
         * Argument key read in onCreate; a missing value falls back to DEFAULT_TYPE.
         */
        const val ARG_TYPE = "TYPE"
        const val DEFAULT_TYPE = 0
        /**
         * Used as the pager's off-screen page limit. A limit of 2 keeps two pages on each side of
         * the current one alive, so all three list pages stay created.
         */
        const val NUM_PAGES = 2
    }
}
