/*
 * Shows a vertical list of exam entries and sends taps either to an attempt picker or to a premium
 * purchase dialog. The entry definitions and the per-entry statuses are two separate JSON strings
 * held in prefs. onCreateView inflates the layout once and keeps the binding, so later calls
 * return the same view tree. onViewCreated runs its setup only the first time, guarded by isReady,
 * and builds the adapter from the parsed list. onResume refreshes the adapter's statuses and lock
 * flag from prefs whenever the screen comes back, and itemListener turns adapter taps into a sound
 * event on the activity-scoped AppEventViewModel followed by navigation.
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

class ExamFragment : BaseFragment() {
    /**
     * Kept across view recreations so the same inflated tree and bound views are reused; it is
     * null only until the first onCreateView.
     */
    private var binding: ExamLayoutBinding? = null
    /**
     * Built once in onViewCreated and stays null when the exam list JSON cannot be parsed or has
     * no questions, so every later use goes through a null check or safe call.
     */
    private var adapter: ExamQuestionAdapter? = null

    private var loadingDialog: InterstitialAdManager? = null

    /**
     * Scoped to the host activity, so events posted here are visible to other fragments of the
     * same activity.
     */
    val viewModel: AppEventViewModel by activityViewModels()

    @JvmField var pending = false
    @JvmField var initialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_exam, container, false)
            // Tracks the id being checked so the exception below can name the first required view
            // that came back null.
            var id = R.id.app_bar
            // Binds the required child views; the id of the first missing one is reported
            val created = run bind@{
                // Each step sets id before its check, and a null result leaves the block with id
                // still on that step; for example, a null at the RecyclerView step leaves id =
                // R.id.rv_exams for the message.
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
                ExamLayoutBinding(view as LinearLayoutCompat, btnBack, layoutToolBar, rvExams, 0)
            }
            // A null result means the layout lacks a required view, and this fails at inflation
            // with the resource name rather than failing later on a null access.
            binding = created ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        } else {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }

        // When the binding is reused, the root is first detached from its old parent above,
        // because a view that already has a parent cannot be added to another; the same root is
        // returned in both cases.
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Signed-in users (getStatusSignIn() > 0) get their statuses reloaded and the lock flag
        // taken from isPremiumActive(); everyone else keeps their current statuses and takes the
        // flag from isPremium().
        val isPremium = if (prefs.getStatusSignIn() > 0) {
            // Returning here also skips the lock update below, so a signed-in user with no adapter
            // gets no change at all.
            if (!isReady || adapter == null) return

            val type = object : TypeToken<List<KeyStatus>>() {}.type
            var statuses: List<KeyStatus> = mutableListOf()
            // If the stored string is empty, or its JSON is malformed and the error is swallowed,
            // the adapter's statuses are replaced by an empty list.
            if (prefs.getExamStatusList().isNotEmpty()) {
                try {
                    statuses =
                        Gson().fromJson<List<KeyStatus>>(prefs.getExamStatusList(), type)
                } catch (ignored: JsonSyntaxException) {
                }
            }
            adapter?.apply {
                this.statuses = statuses
                notifyDataSetChanged()
            }

            prefs.isPremiumActive()
        } else {
            prefs.isPremium()
        }

        // The value from either branch ends up in the adapter's locked field; if no adapter was
        // built, nothing happens.
        adapter?.apply {
            this.locked = isPremium
            notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is reused, so running setup again would reconfigure views that are already set
        // up; isReady limits setup to the first call on this fragment instance.
        if (isReady) return
        isReady = true

        this.navController = Navigation.findNavController(view)
        // Pushes the toolbar container down by the stored status bar height; a stored value of 0
        // or less leaves the margins as they are.
        if (prefs.getStatusBarHeight() > 0) {
            val params = binding!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
            params.setMargins(0, prefs.getStatusBarHeight(), 0, 0)
        }

        loadingDialog = InterstitialAdManager(requireContext())

        val typeToken: Type = object : TypeToken<ExamListJSONObject>() {}.type
        // Malformed list JSON gives null here, so no adapter is created and the list stays empty.
        val list = try {
            Gson().fromJson<ExamListJSONObject>(prefs.getExamListJson(), typeToken)
        } catch (ignored: JsonSyntaxException) {
            null
        }

        list?.questions?.let {
            val type = object : TypeToken<List<KeyStatus>>() {}.type
            var statuses: List<KeyStatus> = mutableListOf()
            if (prefs.getExamStatusList().isNotEmpty()) {
                try {
                    statuses =
                        Gson().fromJson<List<KeyStatus>>(prefs.getExamStatusList(), type)
                } catch (ignored: JsonSyntaxException) {
                }
            }
            // On the first pass the adapter starts with isPremium() as its lock value; onResume
            // may later replace that with isPremiumActive() for signed-in users.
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
                    this.adapter = this@ExamFragment.adapter
                }
            } else {
                // Only reached when an adapter already exists, and then only its statuses are
                // refreshed.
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
     * Initialized when the fragment is constructed, so it already exists when onViewCreated passes
     * it to the adapter, even though it is declared further down.
     */
    private val itemListener = object : CallbackDispatcher() {
        // The tapped id is sent both as the sound event's tag and, under ARG_PART, as the argument
        // of the attempt picker dialog.
        override fun itemClick(id: Int) {
            viewModel.setActionWithTag(
                AppEventViewModel.MAKE_A_PLAY_SOUND,
                id.toString()
            )
            val bundle = bundleOf()
            bundle.putInt(ARG_PART, id)
            navController?.navigateSafe(R.id.chooseAttemptDialog, bundle)
        }

        override fun back() {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The position argument is ignored; every call opens the same purchase dialog with
        // ARG_ACTION set to false.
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
