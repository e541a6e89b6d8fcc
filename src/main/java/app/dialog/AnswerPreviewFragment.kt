/*
 * Shows a stored exam's answers as a list in a bottom sheet. onCreateView inflates the layout once
 * and keeps it in binding, detaching it from any earlier parent when the view is requested again.
 * onViewCreated reads the QuestionDB record keyed "answer_preview_exam" and parses its dataJson
 * with Gson. It flattens parts and contents into questionList and contentList, putting a title row
 * before each content of a listed kind, and hands both lists to a QuestionListAdapter on
 * binding.urlBuilder. Closing the sheet, by the close button or any other way, notifies
 * dismissCallback.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.QuestionListAdapter
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.billing.CallbackReference
import app.base.BaseBottomSheetDialog
import app.language.AppUtils
import app.torvotix.TabSessionBuilder
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamJSONObject
import com.belmevex.migiitoeic.model.exam.ExamJSONObject.Content
import com.belmevex.migiitoeic.model.exam.ExamJSONObject.Question
import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class AnswerPreviewFragment : BaseBottomSheetDialog() {
    /**
     * Rows for the adapter: synthetic title rows and real questions, in walk order; rebuilt on
     * each onViewCreated.
     */
    val questionList: ArrayList<Question> = ArrayList()
    /**
     * Every non-null content of every part, collected in the same walk as questionList.
     */
    val contentList: ArrayList<Content> = ArrayList()

    @JvmField var clickCallback: IdCallback? = null
    /**
     * Invoked from onDismiss, so it fires however the sheet closes, not only from the close
     * button.
     */
    @JvmField var dismissCallback: DoubleTapListener? = null

    /**
     * Kept across onCreateView calls so the inflated view is reused; null until the first
     * inflation succeeds.
     */
    private var binding: TabSessionBuilder? = null
    private val appUtils by lazy { AppUtils() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a repeat call the cached layout may still be attached to its old parent, and Android
        // throws when a view that has a parent is added again, so the else branch detaches it
        // first.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_bs_answer_speaking_writing_test, container, false)
            // Bind the required children; the first one that is missing is reported
            var missingId = R.id.btn_close
            val btnClose = com.bumptech.glide.c_2.e(view, R.id.btn_close) as ImageView?
            if (btnClose != null) {
                missingId = R.id.recycler_view
                val recyclerView = com.bumptech.glide.c_2.e(view, R.id.recycler_view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.tv_title
                    val tvTitle = com.bumptech.glide.c_2.e(view, R.id.tv_title) as TextView?
                    if (tvTitle != null) {
                        missingId = R.id.view_tool_bar
                        val viewToolBar = com.bumptech.glide.c_2.e(view, R.id.view_tool_bar) as LinearLayoutCompat?
                        if (viewToolBar != null) {
                            binding = TabSessionBuilder(
                                view as RelativeLayout,
                                btnClose,
                                recyclerView,
                                tvTitle,
                                viewToolBar,
                                3
                            )
                            return binding!!.layout
                        }
                    }
                }
            }
            // Reached only when a result is null; missingId was advanced before each check, so a
            // null tv_title result, for example, names R.id.tv_title here.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            (binding?.layout?.parent as? ViewGroup)?.removeView(binding?.layout)
        }
        return binding!!.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no context the fragment is detached; dismissing here keeps requireContext below
        // from throwing.
        context ?: run {
            dismiss()
            return
        }

        var examJSONObject: ExamJSONObject? = null
        // A missing record, a null or empty dataJson, or malformed JSON all leave examJSONObject
        // null, which gives empty lists and an empty list view.
        QuestionDB.findItem(requireContext(), "answer_preview_exam")?.let {
            val examEncode =
                it.dataJson ?: ""
            if (examEncode.isNotEmpty()) {
                try {
                    examJSONObject =
                        Gson().fromJson(examEncode, ExamJSONObject::class.java)
                } catch (e: JsonSyntaxException) {
                }
            }
        }

        // Cleared first so a second onViewCreated on the reused view does not append duplicate
        // rows.
        questionList.clear()
        contentList.clear()
        examJSONObject?.questions?.parts?.takeIf { it.isNotEmpty() }
            ?.forEach { parts ->
                val content = parts?.content
                    ?: return@forEach
                content.filterNotNull().forEach { contents ->
                    contentList.add(contents)

                    // For these nine kinds a header row with isTitle set and the content's kind
                    // goes before its questions; other kinds get no header. Example: one "describe
                    // a picture" content with two questions adds header, q1, q2.
                    when (contents.kind) {
                        "read a text aloud",
                        "write a sentence",
                        "write an opinion essay",
                        "respond a request", "propose a solution",
                        "respond to questions (1)", "respond to questions (2)",
                        "express an opinion", "describe a picture" -> {
                            val question = Question()
                            question.apply {
                                isTitle = true
                                kind = contents.kind
                            }
                            questionList.add(question)
                        }
                    }

                    contents.questions?.filterNotNull()?.forEach { questions -> questionList.add(questions) }
                }
            }

        (binding?.urlBuilder as RecyclerView?)?.let { recycler ->
            recycler.layoutManager =
                LinearLayoutManager(requireActivity())
        }

        val adapter = QuestionListAdapter(
            questionList,
            contentList
        , CallbackReference(1, this))

        (binding?.urlBuilder as RecyclerView?)?.adapter = adapter

        (binding!!.method as ImageView).setOnClickListener { dismiss() }
    }

    /**
     * Notifies dismissCallback before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissCallback?.onDoubleTap()
        super.onDismiss(dialog)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
