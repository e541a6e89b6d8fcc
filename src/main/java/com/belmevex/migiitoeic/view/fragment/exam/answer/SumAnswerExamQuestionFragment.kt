/*
 * Shows the list of result entries for one exam, built from JSON strings passed in the fragment
 * arguments. onCreate decodes the question and the answer list with Gson, leaving either null when
 * its string is missing, empty or malformed, and keeps the history id only when IS_HISTORY is set.
 * onCreateView builds the binding once and hands back the same root on later calls. onViewCreated
 * then does its setup a single time, guarded by isReady, and gives the answers to a ResultAdapter,
 * or shows a toast when there are none.
 */
package com.belmevex.migiitoeic.view.fragment.exam.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ResultAdapter
import app.base.BaseFragment
import app.exam.answer.ObjectResult1ListTypeToken
import app.exam.answer.SumAnswerNavigator
import app.theory.adapter.ViewClickListener
import app.ui.touch.IntroduceRouteOneBinding
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class SumAnswerExamQuestionFragment() : BaseFragment() {

    /**
     * Created on the first onCreateView and kept for the fragment's lifetime, so recreating the
     * view reuses the same widgets instead of inflating again.
     */
    private var binding: IntroduceRouteOneBinding? = null
    @JvmField
    var question: ExamListJSONObject.Question? = null
    /**
     * Null when the argument is absent, empty or not valid JSON for the list type; onViewCreated
     * treats null and an empty list the same way.
     */
    private var answers: ArrayList<Any>? = null
    @JvmField
    var historyId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            question = bundle.getString("EXAM_JSON")?.takeIf { it.isNotEmpty() }?.let {
                try { Gson().fromJson(it, ExamListJSONObject.Question::class.java) } catch (e: JsonSyntaxException) { null }
            }

            // The token's type is passed to Gson as the target, so the generic list type reaches
            // the parser.
            val objectResult1Type = ObjectResult1ListTypeToken().type
            answers = bundle.getString("LIST_OBJECT_RESULT_1")?.takeIf { it.isNotEmpty() }?.let {
                try { Gson().fromJson<ArrayList<Any>>(it, objectResult1Type) } catch (e: JsonSyntaxException) { null }
            }

            // requireArguments() returns the same bundle as arguments here, because this block
            // only runs when arguments is non-null.
            if (requireArguments().getBoolean("IS_HISTORY", false)) {
                historyId = requireArguments().getString("ID_HISTORY", "")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The else branch detaches the cached root from its old parent, since a view can have only
        // one parent and adding it to the new container would otherwise fail.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_sum_answer_exam_question, container, false)
            // Each required child is looked up in turn; the first missing one is reported
            var missingId = R.id.btn_back
            val btnBack: ImageView? = c_2.e(view, R.id.btn_back)
            if (btnBack != null) {
                missingId = R.id.layout_tool_bar
                val layoutToolBar: RelativeLayout? = c_2.e(view, R.id.layout_tool_bar)
                if (layoutToolBar != null) {
                    missingId = R.id.rv_resule
                    val rvResule: RecyclerView? = c_2.e(view, R.id.rv_resule)
                    if (rvResule != null) {
                        missingId = R.id.tool_bar
                        val toolBar: Toolbar? = c_2.e(view, R.id.tool_bar)
                        if (toolBar != null) {
                            missingId = R.id.tv_title
                            val tvTitle: TextView? = c_2.e(view, R.id.tv_title)
                            if (tvTitle != null) {
                                binding = IntroduceRouteOneBinding(
                                    view as RelativeLayout,
                                    btnBack,
                                    layoutToolBar,
                                    rvResule,
                                    toolBar,
                                    tvTitle,
                                    10
                                )
                                return binding!!.root
                            }
                        }
                    }
                }
            }
            // missingId always holds the id last looked up, so the exception names the first
            // required child that was not found.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a reused root this method can run again; the flag stops the adapter and the click
        // listener from being set a second time.
        if (isReady) return
        isReady = true
        navController = Navigation.findNavController(view)

        // Pushes the toolbar layout down by the status bar height when one is known; zero leaves
        // the layout margins untouched.
        if (prefs.statusBarHeight > 0) {
            val params = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
            params.setMargins(0, prefs.statusBarHeight, 0, 0)
        }

        // A null or empty list only produces the toast, and the RecyclerView is left without an
        // adapter.
        if (answers == null || answers?.isEmpty() ==true) {
            Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
        } else {
            val adapter = ResultAdapter(
                prefs.themeValue,
                requireContext(),
                answerClickListener,
                answers!!
            )
            binding!!.rvResule.apply {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                this.adapter = adapter
            }
        }

        // The back button's handling is delegated to ViewClickListener, built with this fragment.
        binding!!.btnBack.setOnClickListener (ViewClickListener(19, this@SumAnswerExamQuestionFragment))
    }

    /**
     * Property initializers run during construction, so this listener exists before onViewCreated
     * passes it to the adapter.
     */
    private val answerClickListener = SumAnswerNavigator(this)

    companion object {
        const val INITIAL_INDEX: Int = 0
        const val INIT_MARKER: Int = 0
    }
}
