/*
 * Runs a vocabulary practice session in one of three modes and shows each question in a child
 * fragment. onCreate reads the mode from the "TYPE_GAME" argument and parses the shared companion
 * JSON into the question list. The first onViewCreated shuffles that list, sets the header and
 * shows question zero. Each show method updates the counter and progress bar, passes its payload
 * to the child through that child's static JSON field, then swaps the child into the
 * fragment_question container, popping back once the index reaches totalCount. Speech recognition
 * results reach onActivityResult and are checked against the word of the current listen question.
 */
package com.belmevex.migiitoeic.view.fragment.theory.game

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.support.v4.media.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.base.BaseFragment
import dispatch.CallbackDispatcher
import app.language.AudioPlayer
import app.listening.ChooseWordGameFragment
import app.listening.DefineGameFragment
import app.listening.ListenGameFragment
import app.listening.PracticeClickListener
import app.listening.PracticeDialogCallback
import app.listening.VocabListTypeToken
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import compat.ContextColors
import java.lang.reflect.Type

class PracticeGameFragment : BaseFragment() {
    companion object {
        const val TAG = "PracticeGameFragment"
        /**
         * Read once in onCreate; an empty or malformed value leaves questions null, and then no
         * question is shown.
         */
        var savedJson = ""
    }

    /**
     * Kept across view recreations so onCreateView can reuse the inflated tree instead of
     * inflating it again.
     */
    var binding: b_2? = null

    var questions: ArrayList<TheoryVocabObject?>? = null
    var pagerAdapter: AudioPlayer? = null

    /**
     * Selects the mode: 1 is define, 2 is choose word and 3 is listen; -1 means the argument was
     * missing, and then no question is shown.
     */
    @JvmField var gameType = -1

    /**
     * Number of steps in the session, which differs from the question count in mode 1, where
     * questions are grouped.
     */
    var totalCount = 0
    @JvmField var currentIndex = 0

    var currentFragment: BaseFragment? = null

    @JvmField var isStarted = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameType = arguments?.getInt("TYPE_GAME", -1) ?: -1
        // A malformed string is treated like an empty one and yields null instead of throwing.
        questions = if (savedJson.isEmpty()) null else try {
            Gson().fromJson<ArrayList<TheoryVocabObject?>>(savedJson, VocabListTypeToken().type as Type)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            val v = inflater.inflate(R.layout.fragment_practice_game, container, false)
            // Updated before each lookup, so when a lookup fails the exception below names the
            // first view that was not found.
            var missingId = R.id.fragment_question
            val fragmentQuestion = c_2.e(v, R.id.fragment_question) as FrameLayout?
            if (fragmentQuestion != null) {
                missingId = R.id.iv_close
                val ivClose = c_2.e(v, R.id.iv_close) as ImageView?
                if (ivClose != null) {
                    missingId = R.id.iv_stop
                    val ivStop = c_2.e(v, R.id.iv_stop) as ImageView?
                    if (ivStop != null) {
                        missingId = R.id.pb_complete
                        val pbComplete = c_2.e(v, R.id.pb_complete) as ProgressBar?
                        if (pbComplete != null) {
                            val root = v as RelativeLayout
                            missingId = R.id.tv_current
                            val tvCurrent = c_2.e(v, R.id.tv_current) as TextView?
                            if (tvCurrent != null) {
                                missingId = R.id.tv_title
                                val tvTitle = c_2.e(v, R.id.tv_title) as TextView?
                                if (tvTitle != null) {
                                    binding = b_2(
                                        root, fragmentQuestion, ivClose, ivStop, pbComplete,
                                        root, tvCurrent, tvTitle, 7
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // one of the required views was not found in the layout
            if (binding == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(missingId)
                )
            }
        } else {
            // A reused view may still be attached to the parent from its previous creation, and a
            // View that has a parent cannot be added to another one, so it is detached before
            // being returned.
            binding?.a()?.parent?.let {
                (it as? ViewGroup)?.removeView(binding?.a())
            }
        }
        return binding!!.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the setup run only once per fragment instance even when the kept view is created
        // again, which would otherwise reshuffle and restart the session.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)
            // Pushes the content below the status bar only when a height is known.
            if (prefs.getStatusBarHeight() > 0)
                (binding!!.g as RelativeLayout).setPadding(0, prefs.getStatusBarHeight(), 0, 0)
            questions?.let {
                if (it.isNotEmpty() && gameType != -1) {
                    pagerAdapter = AudioPlayer(requireActivity(), this)
                    // Shuffled in place, so the order stays fixed for the rest of the session and
                    // every show method indexes the same order.
                    questions!!.shuffle()
                    totalCount = questions!!.size
                    when (gameType) {
                        1 -> {
                            (binding!!.i as TextView).text = getString(R.string.define_title)
                            // questions are shown in groups of four
                            totalCount =
                                if (questions!!.size >= 4) questions!!.size / 4 else 1
                            // Rounds up: 10 questions give 10 / 4 = 2, plus 1 for the remainder,
                            // so 3 steps; 8 give 2 steps; fewer than four give a single step.
                            if (questions!!.size >= 4)
                                if (questions!!.size % 4 != 0) totalCount++

                            showDefineQuestion(0)
                        }
                        2 -> {
                            (binding!!.i as TextView).text = getString(R.string.choose_word_title)
                            totalCount = questions!!.size
                            showChooseQuestion(0)
                        }
                        3 -> {
                            (binding!!.i as TextView).visibility = View.GONE
                            totalCount = questions!!.size
                            showListenQuestion(0)
                        }
                    }
                }
            }
            (binding!!.d as ImageView).setOnClickListener(PracticeClickListener(this, 0))
            (binding!!.e as ImageView).setOnClickListener(PracticeClickListener(this, 1))

        }
    }

    //OVERRIDE FUNCTION
    override fun onDestroy() {
        // Cleared on destroy so a later instance finds no list unless one is stored again.
        savedJson = ""
        super.onDestroy()
    }

    //DEFINE
    fun showDefineQuestion(index: Int) {
        // One past the last step ends the session by leaving this screen; the same check opens the
        // other two show methods.
        if (index == totalCount) {
            navController.popBackStack()
            return
        }
        currentIndex = index
        // Integer percent of steps reached: step 1 of 3 gives 100 * 1 / 3 = 33, and the last step
        // gives 100.
        val progress = if (totalCount == 0) 0 else 100 * (index + 1) / totalCount
        (binding!!.h as TextView).text = "${index + 1}/$totalCount"
        (binding!!.f as ProgressBar).progress = progress

        // Each step covers four consecutive questions of the shuffled list.
        val start = index * 4
        // The end index is inclusive: with 10 questions, step 0 takes indices 0..3, and step 2
        // starts at 8 with only 2 left, so end = 2 + 8 - 1 = 9.
        val end =
            if (questions!!.size - start > 4) start + 4 - 1 else questions!!.size - start + start - 1

        val defineList = ArrayList<TheoryVocabObject?>()
        (start..end).forEach { i -> defineList.add(questions!![i]) }

        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_left_300,
                R.anim.fade_out_300,
                R.anim.slide_in_left_300,
                R.anim.fade_out_300
            )
            // The child reads its data from this static field, so the field is written before the
            // child is created and shown.
            DefineGameFragment.definitionJson = Gson().toJson(defineList)
            val newFragment = DefineGameFragment().apply {
                speaker = onAnswerListener
                player = onNextListener
            }
            currentFragment = newFragment
            replace(
                R.id.fragment_question, newFragment,
                null
            )
        }.commitAllowingStateLoss()
    }

    /**
     * Created once per instance and shared by every child that the show methods create.
     */
    val onAnswerListener = PracticeDialogCallback(this, 0)
    val onNextListener = CallbackDispatcher(this, 5)

    //CHOOSE
    @SuppressLint("SetTextI18n")
    fun showChooseQuestion(index: Int) {
        if (index == totalCount) {
            navController.popBackStack()
            return
        }
        currentIndex = index
        val progress = if (totalCount == 0) 0 else 100 * (index + 1) / totalCount
        (binding!!.h as TextView).text = "${index + 1}/$totalCount"
        (binding!!.f as ProgressBar).progress = progress

        // The question itself must be non-null; it is sent separately from the option list.
        val questionObj = questions!![index]!!
        val songs = arrayListOf<TheoryVocabObject?>()
        // With four or fewer questions, every question, including this one, becomes an option.
        if (questions!!.size > 4) {
            songs.add(questionObj)

            // pick up to three distinct other words, in at most 21 attempts
            var count = 0
            // Options stay unique by word ignoring case, and random draws can repeat, so when the
            // attempts run out the list may hold fewer than four options.
            while (count < 21 && songs.size != 4) {
                val random = (0 until questions!!.size).random()
                val isContain = questions!![random]!!.word!!.lowercase() == questionObj.word!!.lowercase()
                if (!isContain) {
                    var isDuplicate = false
                    for (song in songs) {
                        if (song!!.word.equals(questions!![random]!!.word, ignoreCase = true)) {
                            isDuplicate = true
                            break
                        }
                    }
                    if (!isDuplicate) songs.add(questions!![random])
                }
                count++
            }
        } else {
            songs.addAll(questions!!)
        }
        // Shuffled so the correct word is not always the first option.
        songs.shuffle()

        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_left_300,
                R.anim.fade_out_300,
                R.anim.slide_in_left_300,
                R.anim.fade_out_300
            )
            // Both static fields are read by the new child, so they are set before it is created.
            ChooseWordGameFragment.wordJson = Gson().toJson(questionObj)
            ChooseWordGameFragment.listJson = Gson().toJson(songs)
            val newFragment = ChooseWordGameFragment().apply {
                audioPlayer = onAnswerListener
                speaker = onNextListener
            }
            currentFragment = newFragment
            replace(
                R.id.fragment_question, newFragment,
                null
            )
        }.commitAllowingStateLoss()
    }

    //LISTEN
    fun showListenQuestion(index: Int) {
        if (index == totalCount) {
            navController.popBackStack()
            return
        }
        currentIndex = index
        val progress = if (totalCount == 0) 0 else 100 * (index + 1) / totalCount
        (binding!!.h as TextView).text = "${index + 1}/$totalCount"
        (binding!!.f as ProgressBar).progress = progress

        val questionObj = questions!![index]!!

        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_left_300,
                R.anim.fade_out_300,
                R.anim.slide_in_left_300,
                R.anim.fade_out_300
            )
            ListenGameFragment.vocabJson = Gson().toJson(questionObj)
            val newFragment = ListenGameFragment().apply {
                arguments = Bundle()
                normalSpeech = onAnswerListener
                slowSpeech = onListenListener
            }
            currentFragment = newFragment
            replace(
                R.id.fragment_question, newFragment,
                null
            )
        }.commitAllowingStateLoss()
    }

    val onListenListener = PracticeDialogCallback(this, 1)

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 123 is handled here; any other code falls through to the error toast
        // at the end.
        if (requestCode == 123) {
            // A cancelled result or missing data also ends in the toast, as long as the fragment
            // is still attached.
            if (resultCode == Activity.RESULT_OK && null != data) {
                val result = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS
                )!!
                // The first entry of the recognizer's result list is taken as the spoken answer.
                val text = result[0]
                // An empty first result skips the update and falls through to the toast.
                if (text.isNullOrEmpty()) {
                    if (!isAdded()) return
                } else {
                    // The result is shown only in listen mode while a listen child is current; in
                    // any other case it is dropped without a toast.
                    if (gameType == 3 && currentFragment is ListenGameFragment) {
                        val f = (currentFragment as ListenGameFragment)
                        f.binding!!.btnIgnore.visibility = android.view.View.INVISIBLE
                        f.binding!!.btnStart.visibility = android.view.View.VISIBLE
                        f.binding!!.tvResult.visibility = android.view.View.VISIBLE
                        f.binding!!.tvResult.text = text
                        val wordObj = f.vocab
                        val lastWord = wordObj?.word
                        if (lastWord != null && f.isAdded) {
                            // A case-insensitive match with the question's word colours the result
                            // colorPrimaryDark, and anything else colours it colorRed.
                            if (text.equals(lastWord, ignoreCase = true)) {
                                f.binding!!.tvResult.setTextColor(
                                    ContextColors.getColor(
                                        f.requireContext(),
                                        R.color.colorPrimaryDark
                                    )
                                )
                            } else {
                                f.binding!!.tvResult.setTextColor(
                                    ContextColors.getColor(
                                        f.requireContext(),
                                        R.color.colorRed
                                    )
                                )
                            }
                        }
                    }
                    // Returning here stops a recognized answer from also showing the error toast.
                    return
                }
            } else {
                if (!isAdded()) return
            }
        } else {
            if (!isAdded()) return
        }
        // Reached for every other request code and for a failed or empty result, but only while
        // the fragment is attached.
        Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
    }
}
