/*
 * Builds a pager of practice questions from a list of question IDs passed in the fragment's
 * arguments. Each ID is first looked up in the view model's question DAO, and its stored JSON is
 * parsed with Gson. Parsed questions are gathered into one list; IDs with no usable local data are
 * requested through ApiClient, with a callback that receives that same list. The gathered list is
 * then posted to questionsLiveData, whose observer hands each value to questionListBuilder.
 * onCreate must fill idList before onViewCreated walks it.
 */
package com.belmevex.migiitoeic.view.fragment.practice.question

import adapter.QuestionPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import app.base.BaseFragment
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.databinding.FragmentQuestionPracticeBinding
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.listener.dispatch.ActionDispatcher
import app.network.ApiClient
import app.practice2.QuestionListBuilder
import app.viewmodel.QuestionListViewModel
import app.viewmodel.QuestionReviewSaveCallback
import app.viewmodel.QuestionSaveCallback

class QuestionPracticeFragment : BaseFragment() {

    private var idList: ArrayList<Int> = arrayListOf()
    private lateinit var binding: FragmentQuestionPracticeBinding
    lateinit var questionAdapter: QuestionPagerAdapter

    private val viewModel: QuestionListViewModel by viewModels { app.binding.SwitchFactory(13, this).invoke() as androidx.lifecycle.ViewModelProvider.Factory }
    /** Speaks a word looked up on a page (ActionDispatcher kind 23, the pages' word_listener). */
    @JvmField var speakTextHelper: app.language.AudioPlayer? = null
    @JvmField val questionActionDispatcher = ActionDispatcher(23, this)
    @JvmField val pagerActionDispatcher = ActionDispatcher(29, this)
    private val questionListBuilder = QuestionListBuilder(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate because it needs the attached activity.
        speakTextHelper = app.language.AudioPlayer(requireActivity(), this)

        arguments?.let {
            val list = it.getIntegerArrayList("questions_ids")
            // A missing "questions_ids" argument leaves idList empty, so no lookups run and an
            // empty list is posted.
            idList = list ?: arrayListOf()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_question_practice, container, false)
        binding = FragmentQuestionPracticeBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The toolbar is pushed below the status bar only when a positive height is stored.
        if(prefs.statusBarHeight > 0){
            val params = binding.layoutToolBar.layoutParams as Toolbar.LayoutParams
            params.setMargins(0, prefs.statusBarHeight, 0, 0)
        }

        // childFragmentManager keeps the page fragments nested inside this fragment's lifecycle.
        questionAdapter = QuestionPagerAdapter(childFragmentManager)

        // Listeners
        binding.btnBack.setOnClickListener(app.ui.listener.ClickHandler(2, this))
        binding.questionViewPager.adapter = this.questionAdapter

        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
        viewModel.questionsLiveData.observe(viewLifecycleOwner) { questions ->
            questionListBuilder.n(questions)
        }

        // Questions with readable local data are added at once, the others are requested with a callback
        val loadedQuestions = ArrayList<PracticeJSONObject.Question>()
        for (id in idList) {
            // The DAO is keyed by string, so the ID is converted, e.g. 42 becomes "42".
            val entity = viewModel.questionDao.findQuestionById(id.toString())
            val json = entity?.dataJson
            if (json != null && json.isNotEmpty()) {
                var question: PracticeJSONObject.Question? = null
                // Malformed JSON is swallowed and question stays null, which sends this ID to the
                // network fetch below.
                try {
                    question = Gson().fromJson(json, PracticeJSONObject.Question::class.java)
                } catch (e: JsonSyntaxException) {
                }
                if (question != null) {
                    loadedQuestions.add(question)
                    continue
                }
                // Reached only when local JSON exists but cannot be parsed; this case uses a
                // different callback than a missing row.
                ApiClient().fetchQuestion(id.toString(), QuestionReviewSaveCallback(viewModel, id, loadedQuestions))
            } else {
                // No row, or a row with null or empty JSON.
                ApiClient().fetchQuestion(id.toString(), QuestionSaveCallback(viewModel, id, loadedQuestions))
            }
        }
        // At this point the list holds only the locally parsed questions; the fetch callbacks were
        // given the same list object.
        viewModel.questionsLiveData.value = loadedQuestions
    }

    companion object {
        const val START_INDEX = 0
    }

}
