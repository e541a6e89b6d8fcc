package app.binding

import android.view.View
import android.widget.TextView
import app.base.BaseFragment
import androidx.lifecycle.viewmodel.initializer
import com.belmevex.migiitoeic.MigiiToeicApplication
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.fragment.practice.ReviewSavedFragment
import com.belmevex.migiitoeic.view.fragment.practice.question.QuestionPracticeFragment
import com.belmevex.migiitoeic.view.fragment.setting.AccountManagerFragment
import com.belmevex.migiitoeic.viewmodel.database.question.question_save.QuestionSaveDB
import com.google.android.gms.internal.measurement.k2_2
import app.viewmodel.ViewModelFactory
import app.language.AppPreferences as ContextHelper
import app.home.DialogClickListener as ClickHandler
import app.adsdk.BaseAnalyticsActivity as BaseActivity
import app.route.RouteDetailFragment as RouteFragment

// Each kt value selects the value this function produces
class SwitchFactory(val kt: Int, val it: Any) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    /**
     * Cases that only run perform return Unit.
     */
    override fun invoke(): Any? {
        return when (kt) {
            8 -> QuestionSaveDB.getInstance(it as MigiiToeicApplication)
            9 -> {
                val source = it
                // Case 9 wraps the activity; case 11 shares this code and reaches the fragment
                // branch.
                when (kt) {
                    9 -> ContextHelper(source as BaseActivity)
                    else -> ContextHelper((source as BaseFragment).requireContext())
                }
            }
            11 -> {
                val source = it
                when (kt) {
                    9 -> ContextHelper(source as BaseActivity)
                    else -> ContextHelper((source as BaseFragment).requireContext())
                }
            }
            12 -> createFactory()
            13 -> createFactory()
            15 -> {
                perform()
                Unit
            }
            16 -> createFactory()
            else -> null
        }
    }

    /**
     * kt 16, or any value other than 12 to 14, takes the account branch.
     */
    fun createFactory(): androidx.lifecycle.ViewModelProvider.Factory {
        val source = it
        return when (kt) {
            12 -> {
                val fragment = source as ReviewSavedFragment
                val contextHelper = fragment.getPrefs()
                val activity = fragment.getActivity()
                val application = activity?.application
                // A detached fragment gives a null activity, and the cast then throws.
                val database = (application as MigiiToeicApplication).questionSaveDb.value as QuestionSaveDB
                ViewModelFactory(contextHelper, database.questionSaveDao())
            }
            13 -> {
                val activity = (source as QuestionPracticeFragment).getActivity()
                val application = activity?.application
                val database = (application as MigiiToeicApplication).questionSaveDb.value as QuestionSaveDB
                androidx.lifecycle.viewmodel.viewModelFactory { initializer { app.viewmodel.QuestionListViewModel(database.questionSaveDao()) } }
            }
            else -> {
                val fragment = source as AccountManagerFragment
                val contextHelper = fragment.getPrefs()
                ViewModelFactory(contextHelper, app.profile.AccountManagerObserver(fragment, 0))
            }
        }
    }

    /**
     * Kind 15 (kind 10 and the library kind of every other value are in SwitchFactory.library-kinds.txt).
     */
    fun perform() {
        when (kt) {
            15 -> {
                val fragment = it as RouteFragment
                fragment.getUtils()
                val activity = fragment.requireActivity()
                val builder = app.tasks.ScreenComponent(activity, R.style.right_right_dialog)
                val view = k2_2.h(activity, R.layout.dialog_no_route_pass_data, null, "inflate(...)")
                // Throws if btn_ok is not a TextView.
                val okButton = view.findViewById<View>(R.id.btn_ok) as TextView
                builder.setView(view)
                val dialog = builder.create()
                val window = dialog.window
                if (window != null) {
                    k2_2.n(0, window)
                }
                okButton.setOnClickListener(ClickHandler(dialog, 20))
                dialog.show()
            }
        }
    }
}
