/*
 * Lists speaking and writing exam entries parsed from JSON kept under a raw preference key,
 * alongside a status list from prefs. A tap opens a detail screen for the chosen entry, and a
 * locked entry leads to a purchase dialog. onCreateView inflates once and keeps the binding, and
 * onViewCreated builds the adapter only on its first run, guarded by isReady. onResume acts only
 * for signed-in users with a built adapter, reloading statuses and setting the adapter's locked
 * flag from isPremiumActive(). Adapter taps come back through itemListener, which posts a sound
 * event to the activity-scoped view model before navigating.
 */
package com.belmevex.migiitoeic.view.fragment.exam

import app.adapter.ExamQuestionAdapter
import app.ads.InterstitialAdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.ui.binding.ExamLayoutBinding
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.app.dialog.PremiumCallback
import com.belmevex.migiitoeic.app.download.CallbackDispatcher
import com.belmevex.migiitoeic.model.exam.ExamListJSONObject
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.belmevex.migiitoeic.model.exam.ExamStatusObject as KeyStatus
import java.lang.reflect.Type
import app.viewmodel.AppEventViewModel

class SpeakingWritingFragment : BaseFragment() {
    /**
     * Kept across view recreations, so the same bound views come back each time the fragment's
     * view is requested again.
     */
    private var binding: ExamLayoutBinding? = null
    /**
     * Stays null when the speaking and writing list is missing, malformed or has no questions, so
     * later code reaches it only through null checks.
     */
    private var adapter: ExamQuestionAdapter? = null

    private var loadingDialog: InterstitialAdManager? = null

    val viewModel: AppEventViewModel by activityViewModels()

    @JvmField var pending = false
    @JvmField var initialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_speaking_writing, container, false)
            // Records which id is being checked, so the exception message names the first required
            // view that came back null.
            var id = R.id.app_bar
            // Binds the required child views; the id of the first missing one is reported
            val created = run bind@{
                // Every step assigns id before checking, so a null result exits with id on that
                // step; for example, a null at the title check reports R.id.tv_title.
                if (c_2.e<AppBarLayout>(view, id) == null) return@bind null
                id = R.id.btn_back
                val btnBack = c_2.e<ImageView>(view, id) ?: return@bind null
                id = R.id.layout_tool_bar
                val layoutToolBar = c_2.e<RelativeLayout>(view, id) ?: return@bind null
                id = R.id.rv_exams
                val rvExams = c_2.e<RecyclerView>(view, id) ?: return@bind null
                id = R.id.tool_bar
                if (c_2.e<Toolbar>(view, id) == null) return@bind null
                id = R.id.tv_title
                if (c_2.e<TextView>(view, id) == null) return@bind null
                ExamLayoutBinding(view as LinearLayoutCompat, btnBack, layoutToolBar, rvExams, 2)
            }
            // A missing required view fails right at inflation, with its resource name in the
            // message.
            binding = created ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        } else {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }

        // When the binding is reused, its root was detached from the old parent above, because a
        // view cannot be added while it still has a parent.
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Users whose sign-in status is 0 or less get no refresh at all, so the adapter keeps the
        // isPremium() value it was created with.
        if (prefs.getStatusSignIn() > 0) {
            // Until setup has built an adapter there is nothing to update, so the method returns
            // early.
            if (!isReady || adapter == null) return

            val type = object : TypeToken<List<KeyStatus>>() {}.type
            var statuses: List<KeyStatus> = mutableListOf()
            // An empty or malformed status string leaves statuses as an empty list, which then
            // replaces the adapter's current statuses.
            if (prefs.getSpeakingWritingStatusList().isNotEmpty()) {
                try {
                    statuses = Gson().fromJson<List<KeyStatus>>(
                        prefs.getSpeakingWritingStatusList(),
                        type
                    )
                } catch (ignored: JsonSyntaxException) {
                }
            }
            adapter?.apply {
                this.statuses = statuses
                notifyDataSetChanged()
            }

            // For signed-in users the locked field is taken from isPremiumActive() rather than
            // isPremium().
            adapter?.apply {
                this.locked = prefs.isPremiumActive()
                notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because the view is reused, this guard keeps setup from running twice on the same
        // fragment instance.
        if (isReady) return
        isReady = true

        this.navController = Navigation.findNavController(view)
        // A positive stored status bar height becomes the toolbar container's top margin; 0 or
        // less leaves the margin as it is.
        if (prefs.getStatusBarHeight() > 0) {
            val params = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
            params.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
        }

        loadingDialog = InterstitialAdManager(requireContext())

        val typeToken: Type = object : TypeToken<ExamListJSONObject>() {}.type
        val list = try {
            // getString is typed as nullable, so the elvis makes sure Gson always receives a
            // non-null String; a parse error gives null, which leaves the list empty.
            Gson().fromJson<ExamListJSONObject>(
                prefs.preferences.getString("toeic_speaking_writing_list_json", "") ?: "",
                typeToken
            )
        } catch (ignored: JsonSyntaxException) {
            null
        }

        list?.questions?.let {
            val type = object : TypeToken<List<KeyStatus>>() {}.type
            var statuses: List<KeyStatus> = mutableListOf()
            if (prefs.getSpeakingWritingStatusList().isNotEmpty()) {
                try {
                    statuses = Gson().fromJson<List<KeyStatus>>(
                        prefs.getSpeakingWritingStatusList(),
                        type
                    )
                } catch (ignored: JsonSyntaxException) {
                }
            }
            // The first pass creates the adapter with isPremium() and the device language and
            // attaches it; later passes only swap in fresh statuses.
            if (adapter == null) {
                adapter = ExamQuestionAdapter(
                    requireContext(), it, statuses, itemListener,
                    prefs.isPremium(),
                    prefs.getLanguageDevice()
                )

                val layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                binding!!.rvExams.apply {
                    this.layoutManager = layoutManager
                    this.setHasFixedSize(true)
                    this.adapter = this@SpeakingWritingFragment.adapter
                }
            } else {
                adapter?.apply {
                    this.statuses = statuses
                    notifyDataSetChanged()
                }
            }
        }

        binding?.btnBack?.setOnClickListener {
            navController?.popBackStack()
        }
    }

    /**
     * Created during construction, so it is already available when onViewCreated passes it to the
     * adapter.
     */
    private val itemListener = object : CallbackDispatcher() {
        // The tapped id serves both as the sound tag and, under ARG_PART, as the argument for the
        // detail screen.
        override fun itemClick(id: Int) {
            viewModel.setActionWithTag(
                AppEventViewModel.MAKE_A_PLAY_SOUND,
                id.toString()
            )
            val bundle = bundleOf()
            bundle.putInt(ARG_PART, id)
            navController?.navigateSafe(R.id.speakingWritingDetailFragment, bundle)
        }

        override fun back() {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The position is not used; every call opens the purchase dialog with ARG_ACTION set to
        // false.
        override fun next(position: Int) {
            var bundle = bundleOf()
            bundle.putBoolean(ARG_ACTION, false)
            navController?.navigateSafe(R.id.buyPremiumDialog, bundle)
        }
    }

    private val callback = object : PremiumCallback() {
        override fun action(isPremium: Boolean) {
            prefs.setPremium(isPremium)
            adapter?.apply {
                this.locked = isPremium
                this.notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
