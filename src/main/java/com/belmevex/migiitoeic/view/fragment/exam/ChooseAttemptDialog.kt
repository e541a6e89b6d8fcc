/*
 * Builds the start dialog for one test from data stored in preferences, not from the server.
 * onCreateDialog reads the test id from the arguments and picks the list and status JSON for the
 * test type. It then finds the test and its status by that id and packs them into the bundle the
 * start button navigates with. Parse failures become null, so a broken list leaves no question,
 * and the start button then does nothing.
 */
package com.belmevex.migiitoeic.view.fragment.exam

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.language.AppPreferences
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.belmevex.migiitoeic.model.exam.ExamStatusObject
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * The test tapped in one of the test lists (destinations chooseAttemptDialog, miniTestFragment and
 * speakingWritingDetailFragment; the graph gives each its TYPE): its title with a start button,
 * which opens the test's prepare screen with the arguments that screen reads, the test as JSON and
 * whether it is in progress or finished by its stored status.
 */
class ChooseAttemptDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Without TYPE the test is treated as a full test.
        val type = args.getString("TYPE", "full_test")
        val prefs = AppPreferences(requireContext())
        // Mini tests carry their id under ARG_PART_ID and the other types under ARG_PART; a
        // missing key reads as 0.
        val id = if (type == "mini_test") args.getInt(ARG_PART_ID) else args.getInt(ARG_PART)
        val listJson: String
        val statusJson: String
        when (type) {
            "mini_test" -> {
                listJson = prefs.getMiniExamListJson()
                statusJson = prefs.getMiniExamStatusList()
            }
            "speaking_writing" -> {
                listJson = prefs.preferences.getString("toeic_speaking_writing_list_json", "") ?: ""
                statusJson = prefs.getSpeakingWritingStatusList()
            }
            else -> {
                listJson = prefs.getExamListJson()
                statusJson = prefs.getExamStatusList()
            }
        }
        val question = try {
            Gson().fromJson(listJson, ExamListJSONObject::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }?.questions?.firstOrNull { it?.id == id }
        val status = try {
            Gson().fromJson<List<ExamStatusObject>>(statusJson, object : TypeToken<List<ExamStatusObject>>() {}.type)
        } catch (e: JsonSyntaxException) {
            null
        }?.firstOrNull { it.idExam == id }

        val bundle = Bundle()
        bundle.putString("EXAM_ITEM_JSON", Gson().toJson(question))
        // Mini tests get no TYPE, and they go to a different prepare destination below.
        if (type != "mini_test") bundle.putString("TYPE", type)
        // A test in progress resumes at its stored question, and a finished one, with total above
        // 0, is flagged complete. A total of 0, or no status, adds neither flag.
        if (status != null) {
            if (status.isDoing) {
                bundle.putBoolean("EXAM_CONTINUE", true)
                bundle.putInt("POS_CONTINUE", status.posQuestionContinue)
            } else if (status.total > 0) {
                bundle.putBoolean("EXAM_DID_COMPLETE", true)
            }
        }
        val destination = if (type == "mini_test") R.id.mini_exam_prepare_fragment else R.id.exam_prepare_fragment
        // The hidden title replaces the title only for a Vietnamese device language, and only when
        // it is not empty.
        val title = if (prefs.getLanguageDevice() == "vi" && !question?.hiddenTitle.isNullOrEmpty()) question?.hiddenTitle else question?.title
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setPositiveButton(R.string.start) { _, _ ->
                if (question != null) NavHostFragment.findNavController(this).navigate(destination, bundle)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
