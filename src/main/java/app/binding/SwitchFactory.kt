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
import app.language.AppUtils as GlobalHelper
import app.banner.events.IdCallback
import app.dialog.UpgradePremiumDialog
import androidx.navigation.fragment.NavHostFragment
/* library internals, provided by the real library; not built:
import helper.ContextHelper
import helper.GlobalHelper
import listener.ClickHandler
import main.BaseActivity
import route.RouteFragment
import saved.SavedListFragment
import screen.ScreenCallback
import screen.ScreenFragment
import java.io.File
import reflect.jvm.s1_2
import reflect.jvm.t1_2
import reflect.jvm.v1_2
*/

// Each kt value selects the value this function produces
class SwitchFactory(val kt: Int, val it: Any) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    /**
     * Cases that only run perform return Unit.
     */
    override fun invoke(): Any? {
        return when (kt) {
/* library internals, provided by the real library; not built:
            0 -> {
                val file = (it as m0_2).a.invoke() as File
                // The absolute path is the key, so relative and absolute names for one file
                // collide here.
                val absolutePath = file.absolutePath
                // The contains check and the add share one lock, so two concurrent callers cannot
                // both pass the check for the same path.
                synchronized(m0_2.k) {
                    val activeFiles = m0_2.j
                    if (activeFiles.contains(absolutePath)) {
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: " + file +
                                    ". You should either maintain your DataStore as a singleton or confirm that there is no " +
                                    "two DataStore's active on the same file (by confirming that the scope is " +
                                    "cancelled)."
                        )
                    }
                    activeFiles.add(absolutePath)
                }
                file
            }
            1 -> androidx.lifecycle.q0_2.e(it as androidx.lifecycle.e1_2)
            2 -> {
                val controller = it as p1.y_2
                p1.o0_2(controller.a, controller.u)
            }
            3 -> {
                val uriPattern = it as String
                p1.d0_2(uriPattern, null, null)
            }
            4 -> {
                val fragment = it as NavHostFragment
                val context = fragment.z()
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val controller: p1.y_2 = p1.n0_2(context)
                // The observer moves from the old owner's lifecycle to the fragment's, so it stays
                // on only one lifecycle at a time.
                if (fragment != controller.n) {
                    val previousOwner = controller.n
                    val observer = controller.r
                    if (previousOwner != null) {
                        val lifecycle = previousOwner.lifecycle
                        if (lifecycle != null) {
                            lifecycle.b(observer)
                        }
                    }
                    controller.n = fragment
                    fragment.D0.a(observer)
                }
                val viewModelStore = fragment.viewModelStore
                val factory = p1.z_2.e
                // The ViewModel store may change only while the back stack g is empty; otherwise
                // this throws.
                if (controller.o != m7.a_2(viewModelStore, factory, 0).d(p1.z_2::class.java) as p1.z_2) {
                    if (!controller.g.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    controller.o = m7.a_2(viewModelStore, factory, 0).d(p1.z_2::class.java) as p1.z_2
                }
                val navigatorProvider = controller.u
                navigatorProvider.a(r1.d_2(fragment.g0(), fragment.y()))
                val dialogContext = fragment.g0()
                val childFragmentManager = fragment.y()
                val fragmentId = fragment.k0
                // Ids 0 and -1 (View.NO_ID) give no usable container, so the default container id
                // is used instead.
                val containerId =
                    if (fragmentId == 0 || fragmentId == -1) R.id.nav_host_fragment_container else fragmentId
                navigatorProvider.a(r1.l_2(dialogContext, childFragmentManager, containerId))

                // This key is registered as a provider further down, so the state written there is
                // read back here on recreation.
                val savedState = fragment.H0.b.a("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    // The class loader is set before any parcelable is read, so saved entries
                    // unparcel with the app's classes.
                    savedState.classLoader = context.classLoader
                    controller.d = savedState.getBundle("android-support-nav:controller:navigatorState")
                    controller.e = savedState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = controller.m
                    // Cleared first so restored entries replace rather than merge with existing
                    // ones.
                    backStackStates.clear()
                    val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val ids = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Ids are paired by position; ids must be at least as long as destIds, or get
                    // throws.
                    if (destIds != null && ids != null) {
                        var position = 0
                        for (destId in destIds) {
                            controller.l.put(destId, ids[position])
                            position++
                        }
                    }
                    val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            val states =
                                savedState.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                            if (states != null) {
                                val deque = ArrayDeque<p1.o_2>(states.size)
                                for (parcelable in states) {
                                    // Every saved entry must be a p1.o_2, or the cast throws.
                                    deque.addLast(parcelable as p1.o_2)
                                }
                                backStackStates.put(id, deque)
                            }
                        }
                    }
                    controller.f = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                fragment.H0.b.c("android-support-nav:fragment:navControllerState", androidx.activity.f_2(3, controller))

                val graphState = fragment.H0.b.a("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    fragment.O0 = graphState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.H0.b.c("android-support-nav:fragment:graphId", androidx.activity.f_2(4, fragment))
                // A graph id restored from saved state wins; the arguments are read only when it
                // is 0.
                val graphId = fragment.O0
                if (graphId != 0) {
                    controller.u((controller.B.value as p1.o0_2).b(graphId), null)
                } else {
                    val arguments = fragment.T
                    val argumentsGraphId =
                        if (arguments != null) arguments.getInt("android-support-nav:fragment:graphId") else 0
                    val startArguments =
                        if (arguments != null) arguments.getBundle("android-support-nav:fragment:startDestinationArgs") else null
                    // Start destination arguments are passed only when the graph comes from the
                    // arguments.
                    if (argumentsGraphId != 0) {
                        controller.u((controller.B.value as p1.o0_2).b(argumentsGraphId), startArguments)
                    }
                }
                controller
            }
            5 -> (it as k.d_2).d()
            6 -> {
                val config = it as g2.g_2
                val name = config.O
                // On API 23+ the database may be placed in the no-backup directory
                val helper: SQLiteOpenHelper = if (Build.VERSION.SDK_INT >= 23 && name != null && config.Q) {
                    val noBackupFilesDir = config.N.noBackupFilesDir
                    val file = File(noBackupFilesDir, name)
                    g2.f_2(config.N, file.absolutePath, td.c_2(21, null), config.P, config.R)
                } else {
                    g2.f_2(config.N, name, td.c_2(21, null), config.P, config.R)
                }
                // Write-ahead logging is applied after construction and before the helper is
                // returned.
                helper.setWriteAheadLoggingEnabled(config.T)
                helper
            }
            // The result has the same length as the input, with every slot null.
            7 -> arrayOfNulls<w2.c_2>((it as Array<hk.h_2>).size)
*/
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
            10 -> {
                perform()
                Unit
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
/* library internals, provided by the real library; not built:
            17 -> tf.q_2(it as i_2)
            18 -> provide()
            19 -> provide()
            20 -> {
                perform()
                Unit
            }
            21 -> {
                val source = it
                // Case 21 iterates an array and case 22 an Iterable.
                when (kt) {
                    21 -> (source as Array<*>).iterator()
                    else -> (source as Iterable<*>).iterator()
                }
            }
            22 -> {
                val source = it
                when (kt) {
                    21 -> (source as Array<*>).iterator()
                    else -> (source as Iterable<*>).iterator()
                }
            }
            23 -> v1_2.a((it as xh.i0_2).e())
            24 -> xh.l0_2(it as xh.m0_2)
            25 -> xh.n0_2(it as xh.o0_2)
            26 -> xh.p0_2(it as xh.q0_2)
            27 -> (it as t1_2).N.upperBounds.map { bound -> s1_2(bound, null) }
            28 -> {
                // Each entry adds (127 * key hash) xor value hash. Arrays hash by content, and the
                // sum does not depend on entry order. An empty map gives 0.
                var hash = 0
                for ((key, value) in it as Map<String, Any>) {
                    hash += when (value) {
                        is BooleanArray -> java.util.Arrays.hashCode(value)
                        is CharArray -> java.util.Arrays.hashCode(value)
                        is ByteArray -> java.util.Arrays.hashCode(value)
                        is ShortArray -> java.util.Arrays.hashCode(value)
                        is IntArray -> java.util.Arrays.hashCode(value)
                        is FloatArray -> java.util.Arrays.hashCode(value)
                        is LongArray -> java.util.Arrays.hashCode(value)
                        is DoubleArray -> java.util.Arrays.hashCode(value)
                        is Array<*> -> java.util.Arrays.hashCode(value)
                        else -> value.hashCode()
                    } xor (key.hashCode() * 127)
                }
                hash
            }
            else -> ((it as di.b0_2).b0(ai.q_2.h) as gi.a0_2).T
*/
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
/* library internals, provided by the real library; not built:
                k1.d_2(database.questionSaveDao())
*/
/* app kind of another code version: nothing creates it; not built:
            }
            14 -> {
                val fragment = source as SavedListFragment
                val contextHelper = fragment.getContextHelper()
                val activity = fragment.x()
                val application = activity?.application
                val database = (application as MigiiToeicApplication).questionSaveDb.value as QuestionSaveDB
                ViewModelFactory(contextHelper, database.questionSaveDao())
*/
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
     * Any kt other than 18 takes the ng.e_2 branch.
     */
/* library internals, provided by the real library; not built:
    fun provide(): lg.c_2 {
        val source = it
        return when (kt) {
            18 -> {
                val owner = source as ng.d_2
                val component = owner.N
                // Throws if Z is null.
                val holder = owner.Z!!
                val result = (holder.a.O as lg.f_2).N.G()
                v3_2.r(component, result)
                result
            }
            else -> {
                val owner = source as ng.e_2
                val component = owner.N
                val holder = owner.Y!!
                val result = (holder.a.O as lg.f_2).N.G()
                v3_2.r(component, result)
                result
            }
        }
    }

*/
    /**
     * Any kt other than 10 or 15 takes the pg.d_2 branch.
     */
    fun perform() {
        when (kt) {
            10 -> {
                val fragment = it as UpgradePremiumDialog
                // The flag makes repeated calls open the sign-in prompt at most once while it is open.
                if (!fragment.wasShown) {
                    fragment.wasShown = true
                    // Throws if globalHelper has not been initialized yet
                    fragment.globalHelper
                    GlobalHelper.showLoginDialog(fragment.requireActivity(), IdCallback { id -> if (id == 1) NavHostFragment.findNavController(fragment).navigate(R.id.start_sign_in_screen) else fragment.wasShown = false })
                }
            }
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
/* library internals, provided by the real library; not built:
            else -> {
                val player = it as pg.d_2
                // Runs k only when a0 and Z are both false, Q.c() holds, and b0 is strictly above
                // 500; 500 itself does not trigger.
                if (!player.a0 && !player.Z && player.Q.c() && player.b0 > 500L) {
                    player.k()
                }
            }
*/
        }
    }
}
