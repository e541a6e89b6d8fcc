/*
 * Shows a language-choice screen whose title, continue label and checked radio button follow a
 * locale code read from prefs. onCreateView inflates the layout once, builds a ScreenBinding from
 * its required children and hands back that same binding root on every later call. onViewCreated,
 * only while isReady is false, records the stored language, applies it through selectLanguage,
 * restyles the continue card, and attaches a LanguageCheckListener with a fixed index to each
 * radio button plus a ClickHandler to the continue card. selectLanguage dereferences binding with
 * !!, so it may only run after setupBinding has filled it.
 */
package com.belmevex.migiitoeic.view.fragment.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment
import app.ui.binding.ScreenBinding
import com.bumptech.glide.c_2
import androidx.navigation.Navigation
import com.belmevex.migiitoeic.R
import compat.ResourceCompat
import app.ui.listener.ClickHandler
import app.splash.LanguageCheckListener
import app.viewmodel.AppEventViewModel

class LanguageSplashFragment : BaseFragment() {
    companion object {
        /**
         * Index given to the English button's listener; every other button gets a literal index
         * from 1 to 11.
         */
        const val INITIAL_INDEX = 0
    }

    /**
     * Stays null until setupBinding first runs and is never cleared here, so the same view tree
     * outlives view recreation.
     */
    var binding: ScreenBinding? = null
    val viewModel: AppEventViewModel by activityViewModels()

    @JvmField var savedLanguage = ""
    @JvmField var selectedLanguage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the first call inflates. Later calls reuse the cached root and first detach it from
        // its previous parent, since adding a View that still has a parent throws
        // IllegalStateException.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_language_splash, container, false)
            setupBinding(view)
        } else (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        return binding!!.root
    }

    /**
     * The argument order passed to ScreenBinding must match its constructor, and the root is cast
     * to RelativeLayout, so a layout with any other root type fails with ClassCastException.
     */
    private fun setupBinding(layout: View) {
        // Every child is required; the first one missing aborts with its resource name
        fun <T : View> findRequired(id: Int): T {
            // The cast to T is unchecked because of erasure, so a wrong type argument shows up as
            // ClassCastException at the caller's typed val, not inside this function.
            @Suppress("UNCHECKED_CAST")
            return c_2.e(layout, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(layout.resources.getResourceName(id))
                )
        }

        val btnContinue = findRequired<CardView>(R.id.btn_continue)
        val rdChina = findRequired<RadioButton>(R.id.rd_china)
        val rdEnglish = findRequired<AppCompatRadioButton>(R.id.rd_english)
        val rdEs = findRequired<RadioButton>(R.id.rd_es)
        val rdFrench = findRequired<RadioButton>(R.id.rd_french)
        val rdGermany = findRequired<RadioButton>(R.id.rd_germany)
        val rdIndo = findRequired<RadioButton>(R.id.rd_indo)
        val rdJa = findRequired<RadioButton>(R.id.rd_ja)
        val rdKo = findRequired<RadioButton>(R.id.rd_ko)
        val rdPt = findRequired<RadioButton>(R.id.rd_pt)
        val rdTaiwan = findRequired<RadioButton>(R.id.rd_taiwan)
        val rdTh = findRequired<RadioButton>(R.id.rd_th)
        val rdVietnam = findRequired<AppCompatRadioButton>(R.id.rd_vietnam)
        val tvContinue = findRequired<TextView>(R.id.tv_continue)
        val tvTitle = findRequired<TextView>(R.id.tv_title)
        binding = ScreenBinding(
            layout as RelativeLayout, btnContinue,
            rdChina, rdEnglish, rdEs, rdFrench,
            rdGermany, rdIndo, rdJa, rdKo,
            rdPt, rdTaiwan, rdTh, rdVietnam,
            tvContinue, tvTitle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because the view and binding are reused, this setup runs once; while isReady stays true,
        // later view creations neither reread prefs nor reattach listeners, so the user's current
        // checks remain.
        if (!isReady) {
            isReady = true
            navController = Navigation.findNavController(view)
            savedLanguage = prefs.getLanguageDevice()
            selectedLanguage = savedLanguage
            // This runs before the listeners are attached below, so checking the stored language's
            // button triggers no LanguageCheckListener. For example, if prefs returns "ja", the
            // title and continue text come from the _ja strings and rdJa becomes checked silently.
            this.selectLanguage(selectedLanguage)
            binding!!.run {
                btnContinue.run {
                    // Replaces whatever background the layout gave the continue card with this
                    // drawable.
                    background = ResourceCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_button_green_blue_30
                    )
                }
                // Indexes do not follow screen order: English 0, Indonesian 1, Thai 2, Vietnamese
                // 3, Taiwan 4, China 5, Korean 6, Japanese 7, French 8, German 9, Spanish 10 and
                // Portuguese 11, each bound to its button only here.
                rdEnglish.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, INITIAL_INDEX))
                rdVietnam.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, 3))
                rdTaiwan.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, 4))
                rdChina.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, 5))
                rdKo.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, 6))
                rdJa.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, 7))
                rdFrench.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, 8))
                rdGermany.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, 9))
                rdEs.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, 10))
                rdPt.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, 11))
                rdIndo.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, 1))
                rdTh.setOnCheckedChangeListener(LanguageCheckListener(this@LanguageSplashFragment, 2))
                // The continue card's taps go to a ClickHandler built with the value 16 and this
                // fragment.
                btnContinue.setOnClickListener(
                    ClickHandler(16, this@LanguageSplashFragment)
                )
            }
        }
    }

    /**
     * The locale is matched exactly and case-sensitively, so "DE", "zh" or "zh-cn" take the
     * English branch. Each branch only sets one button to checked and never unchecks the others
     * itself; whether they clear depends on how the layout groups them.
     */
    fun selectLanguage(locale: String) {

        binding!!.run {
            when (locale) {
                "de" -> {
                    tvTitle.text = getString(R.string.choose_language_de)
                    tvContinue.text = getString(R.string.continue_language_de)
                    rdGermany.isChecked = true
                }
                "es" -> {
                    tvTitle.text = getString(R.string.choose_language_es)
                    tvContinue.text = getString(R.string.continue_language_es)
                    rdEs.isChecked = true
                }
                "fr" -> {
                    tvTitle.text = getString(R.string.choose_language_fr)
                    tvContinue.text = getString(R.string.continue_language_fr)
                    rdFrench.isChecked = true
                }
                "id" -> {
                    tvTitle.text = getString(R.string.choose_language_id)
                    tvContinue.text = getString(R.string.continue_language_id)
                    rdIndo.isChecked = true
                }
                "ja" -> {
                    tvTitle.text = getString(R.string.choose_language_ja)
                    tvContinue.text = getString(R.string.continue_language_ja)
                    rdJa.isChecked = true
                }
                "ko" -> {
                    tvTitle.text = getString(R.string.choose_language_ko)
                    tvContinue.text = getString(R.string.continue_language_ko)
                    rdKo.isChecked = true
                }
                "pt" -> {
                    tvTitle.text = getString(R.string.choose_language_pt)
                    tvContinue.text = getString(R.string.continue_language_pt)
                    rdPt.isChecked = true
                }
                "th" -> {
                    tvTitle.text = getString(R.string.choose_language_th)
                    tvContinue.text = getString(R.string.continue_language_th)
                    rdTh.isChecked = true
                }
                "vi" -> {
                    tvTitle.text = getString(R.string.choose_language_vi)
                    tvContinue.text = getString(R.string.continue_language_vi)
                    rdVietnam.isChecked = true
                }
                "zh-CN" -> {
                    tvTitle.text = getString(R.string.choose_language_zhcn)
                    tvContinue.text = getString(R.string.continue_language_zhcn)
                    rdChina.isChecked = true
                }
                "zh-TW" -> {
                    tvTitle.text = getString(R.string.choose_language_zhtw)
                    tvContinue.text = getString(R.string.continue_language_zhtw)
                    rdTaiwan.isChecked = true
                }
                // "en" and any unknown code fall back to English
                else -> {
                    tvTitle.text = getString(R.string.choose_language_en)
                    tvContinue.text = getString(R.string.continue_language_en)
                    rdEnglish.isChecked = true
                }
            }
        }

    }

}
