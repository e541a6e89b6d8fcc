/*
 * Builds a grammar lesson sheet at runtime from JSON. onCreate picks the light or night dialog
 * theme from the THEME_VALUE argument, and onCreateView inflates the layout and checks its
 * required children. onViewCreated decodes the shared TheoryFragment.pendingGrammarJson, then
 * decodes the entry's contents text a second time into ContentObject items. It nests title,
 * content, structure and example views for each item and then appends one block of related
 * entries. themeValue, set in onCreate, also picks text colours in onViewCreated; onCreateDialog
 * sizes the sheet when it is shown, and onDismiss notifies dismissCallback.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.base.BaseBottomSheetDialog
import compat.ContextColors
import html.HtmlUtils
import androidx.core.content.res.ResourcesCompat as FontLoader
import app.ui.touch.IntroduceRouteOneBinding
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject
import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject.ContentObject
import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject.TheoryGrammarRelateObject
import com.belmevex.migiitoeic.view.fragment.theory.TheoryFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type
import theory.TheoryGrammarContentView
import theory.TheoryGrammarExampleView
import theory.TheoryGrammarRelatedView
import theory.TheoryGrammarStructureView
import theory.TheoryGrammarTitleView

/**
 * Bottom sheet that renders one grammar entry decoded from TheoryFragment.pendingGrammarJson. Related
 * entries are handed back through listener.
 */
class TheoryGrammarFragment : BaseBottomSheetDialog() {
    /**
     * Set only in onCreateView once every required child is present; later code dereferences it
     * with !!.
     */
    private var binding: IntroduceRouteOneBinding? = null
    /**
     * DEFAULT_INDEX (0) selects the light theme and black text; any other value selects the night
     * theme and white text.
     */
    var themeValue = DEFAULT_INDEX
    /**
     * Assigned in the show listener set up by onCreateDialog; stays null before showing, or if
     * design_bottom_sheet is not found.
     */
    var behavior: BottomSheetBehavior<*>? = null
    /**
     * Must be set before a related entry is tapped, because clickListener dereferences it with !!.
     */
    var listener: IdCallback? = null
    var dismissCallback: DoubleTapListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // If arguments exist but lack THEME_VALUE, getInt returns DEFAULT_INDEX and the light
            // theme is kept.
            themeValue = requireArguments().getInt("THEME_VALUE", DEFAULT_INDEX)
        }
        // Called in onCreate, which runs before onCreateDialog builds the dialog.
        setDialogTheme(
            if (themeValue == DEFAULT_INDEX) R.style.AppBottomSheetDialogTheme else R.style.AppBottomSheetDialogThemeNight
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh view is inflated and bound on every call; nothing is cached.
        val view = inflater.inflate(R.layout.dialog_theory_grammar_bs, container, false)
        // Bind the required children; the first one that is missing is reported
        var missingId = R.id.app_bar
        // missingId follows the child being checked: app_bar, then btn_close. The last two ids are
        // assigned only in their failing branch, so a null layout_content result, for example,
        // reaches the throw with R.id.layout_content.
        val appBar = com.bumptech.glide.c_2.e(view, R.id.app_bar) as AppBarLayout?
        if (appBar != null) {
            missingId = R.id.btn_close
            val btnClose = com.bumptech.glide.c_2.e(view, R.id.btn_close) as ImageView?
            if (btnClose != null) {
                // The root must be a CardView or this cast throws ClassCastException; the same
                // root fills two slots of the binding.
                val cardView = view as CardView
                val layoutContent = com.bumptech.glide.c_2.e(view, R.id.layout_content) as LinearLayout?
                if (layoutContent != null) {
                    val tvTitle = com.bumptech.glide.c_2.e(view, R.id.tv_title) as TextView?
                    if (tvTitle != null) {
                        binding = IntroduceRouteOneBinding(cardView, appBar, btnClose, cardView, layoutContent, tvTitle, 4)
                        return binding!!.root
                    }
                    missingId = R.id.tv_title
                } else {
                    missingId = R.id.layout_content
                }
            }
        }
        // Every null result falls through to here; getResourceName turns the id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // Stops when the fragment is detached, since the views below need a live context.
        if (activity == null || !this.isAdded) return

        (binding!!.btnClose as ImageView).setOnClickListener { dismiss() }

        // grammar stays null when pendingGrammarJson is empty or fails to parse, and both cases
        // end in the toast and dismiss below.
        var grammar: TheoryGrammarObject? = null
        val gson = Gson()
        if (TheoryFragment.pendingGrammarJson.isNotEmpty()) {
            try {
                grammar = gson.fromJson(
                    TheoryFragment.pendingGrammarJson,
                    TheoryGrammarObject::class.java
                )
            } catch (e: JsonSyntaxException) {}
        }

        if (grammar == null) {
            Toast.makeText(context, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            dismiss()
            return
        }

        // A null title leaves the layout's default text in place.
        grammar.title?.let { (binding!!.tvTitle as TextView).text = it }

        // contents holds a second JSON document as text and is decoded into a typed list with the
        // Type from TheoryGrammarListType. A parse failure gives null, so no lesson blocks are
        // drawn, but the title and related entries still are.
        val type: Type? = TheoryGrammarListType().type
        val contentList: List<ContentObject>? = if (!grammar.contents.isNullOrEmpty()) {
            try {
                gson.fromJson<List<ContentObject>>(
                    grammar.contents,
                    type
                )
            } catch (e: JsonSyntaxException) {
                null
            }
        } else {
            null
        }

        //add content
        if (!contentList.isNullOrEmpty()) {
            // Each ContentObject becomes one TheoryGrammarTitleView appended to contentLayout in
            // list order; its subtitle is hidden when sub_title is null or empty.
            for (x in contentList) {
                val theoryGrammarView = TheoryGrammarTitleView(requireContext())
                theoryGrammarView.binding.apply {
                    if (!x.sub_title.isNullOrEmpty()) {
                        subTitle.visibility = View.VISIBLE
                        subTitle.text = x.sub_title
                    } else subTitle.visibility = View.GONE
                }

                // Each inner item becomes a TheoryGrammarContentView inside the title view's
                // container, and its text c, structure lines f and examples e each appear only
                // when non-empty.
                if (!x.content.isNullOrEmpty()) {
                    val contentList = x.content
                    for (content in contentList!!) {
                        val contentView =
                            TheoryGrammarContentView(theoryGrammarView.context)
                        contentView.binding.apply {
                            // The handler row that holds c is set to GONE when c is empty, so it
                            // takes no space.
                            if (!content.c.isNullOrEmpty()) {
                                (handler as LinearLayout).visibility = View.VISIBLE
                                (secondary as TextView).text = content.c
                            } else (handler as LinearLayout).visibility = View.GONE

                            // Structure block: an underlined heading, then one TextView for each
                            // non-empty string in f; empty strings are skipped, not drawn as blank
                            // rows.
                            if (!content.f.isNullOrEmpty()) {
                                val structureView =
                                    TheoryGrammarStructureView(contentView.context)
                                structureView.binding.apply {
                                    (secondary as TextView).text =
                                        HtmlUtils.formatHtml(
                                            "<u>" + structureView.context.getString(R.string.structure) + "</u>:",
                                            Html.FROM_HTML_MODE_COMPACT
                                        )

                                    // Margins go to setMargins as left 42, top 4, right 16 and
                                    // bottom 4, each passed through presenter.convertDpToPx first.
                                    val margin = structureView.presenter.convertDpToPx(structureView.context, 4)
                                    val marginHorizontal = structureView.presenter.convertDpToPx(structureView.context, 16)
                                    val paddingStart = structureView.presenter.convertDpToPx(structureView.context, 42)
                                    for (item in content.f!!) {
                                        if (item.isNotEmpty()) {
                                            val tv = TextView(structureView.context)
                                            val params = LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )
                                            params.setMargins(
                                                paddingStart,
                                                margin,
                                                marginHorizontal,
                                                margin
                                            )
                                            // Text colour follows themeValue, colorTextBlack for
                                            // DEFAULT_INDEX and colorWhite otherwise, to match the
                                            // sheet theme chosen in onCreate.
                                            tv.setTextColor(
                                                ContextColors.getColor(
                                                    structureView.context,
                                                    if (themeValue == DEFAULT_INDEX) R.color.colorTextBlack else R.color.colorWhite
                                                )
                                            )
                                            tv.typeface = FontLoader.getFont(structureView.context, R.font.svn_avo)
                                            tv.textSize = 14f
                                            tv.layoutParams = params
                                            // Structure lines are plain text after a fixed prefix
                                            // mark; examples, by contrast, are parsed as HTML.
                                            tv.text = "\u203B  $item"
                                            (tertiary as LinearLayout).addView(tv)
                                        }
                                    }
                                }
                                (tertiary as LinearLayout).addView(structureView)
                            }

                            // Example block: the same line layout as the structure block, but it
                            // checks each item's own e field, so items whose e is null or empty
                            // are skipped.
                            if (!content.e.isNullOrEmpty()) {
                                val exampleView = TheoryGrammarExampleView(contentView.context)
                                exampleView.binding.apply {
                                    subTitle.text =
                                        HtmlUtils.formatHtml(
                                            "<u>" + exampleView.context.getString(R.string.example) + " </u>:",
                                            Html.FROM_HTML_MODE_COMPACT
                                        )
                                    // The same spacing values as the structure lines, so both
                                    // blocks line up.
                                    val margin = exampleView.helper.convertDpToPx(exampleView.context, 4)
                                    val marginHorizontal = exampleView.helper.convertDpToPx(exampleView.context, 16)
                                    val paddingStart = exampleView.helper.convertDpToPx(exampleView.context, 42)

                                    for (item in content.e!!) {
                                        if (!item.e.isNullOrEmpty()) {
                                            val tv = TextView(exampleView.context)
                                            val params = LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )
                                            params.setMargins(
                                                paddingStart,
                                                margin,
                                                marginHorizontal,
                                                margin
                                            )
                                            tv.setTextColor(
                                                ContextColors.getColor(
                                                    exampleView.context,
                                                    if (themeValue == DEFAULT_INDEX) R.color.colorTextBlack else R.color.colorWhite
                                                )
                                            )
                                            tv.typeface = FontLoader.getFont(exampleView.context, R.font.svn_avo)
                                            tv.textSize = 14f
                                            tv.layoutParams = params
                                            // item.e is concatenated into HTML, so any markup in
                                            // an example is rendered; the bullet and the &ensp;
                                            // entity form the prefix.
                                            tv.text = HtmlUtils.formatHtml(
                                                "\u25CF&ensp;" + item.e,
                                                Html.FROM_HTML_MODE_COMPACT
                                            )
                                            container.addView(tv)
                                        }
                                    }
                                }
                                (tertiary as LinearLayout).addView(exampleView)
                            }
                        }
                        // The content view is attached only after its structure and example blocks
                        // are filled.
                        theoryGrammarView.binding.container.addView(contentView)
                    }
                }
                (binding!!.contentLayout as LinearLayout).addView(theoryGrammarView)
            }
        }

        //add related
        if (!grammar.grammarRelate.isNullOrEmpty()) {
            // All related entries share one TheoryGrammarRelatedView, appended after every lesson
            // block, so it is the last child of contentLayout.
            val relateList = grammar.grammarRelate
            val relateView = TheoryGrammarRelatedView(requireContext())
            relateView.binding.apply {
                // Horizontal padding is six times the converted 4. For example, if the call
                // returns 12, the sides get 72, while top and bottom get the converted 6.
                val padding = relateView.helper.convertDpToPx(relateView.context, 4)
                val paddingVertical = relateView.helper.convertDpToPx(relateView.context, 6)
                for (item in relateList!!) {
                    val tv = TextView(relateView.context)
                    tv.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    tv.setPadding(padding * 6, paddingVertical, padding * 6, paddingVertical)
                    // Related links stay colorGreen_3 in both themes, unlike the lesson text.
                    tv.setTextColor(ContextColors.getColor(relateView.context, R.color.colorGreen_3))
                    tv.typeface = FontLoader.getFont(relateView.context, R.font.svn_avo)
                    tv.textSize = 14f
                    // item.title is inserted into the HTML unchanged; a null title is concatenated
                    // as the text null.
                    tv.text = HtmlUtils.formatHtml(
                        "\u261E&ensp;&nbsp;<u>" + item.title + "</u>",
                        Html.FROM_HTML_MODE_COMPACT
                    )

                    (home as LinearLayout).addView(tv)
                    // Each link captures its own item, so a tap reports that entry's id.
                    tv.setOnClickListener {
                        clickListener(
                            item
                        )
                    }
                }
            }
            (binding!!.contentLayout as LinearLayout).addView(relateView)
        }
    }

    /**
     * Forwards the tapped entry's id to listener.onIdSelected; if listener is unset, the !! throws
     * NullPointerException.
     */
    val clickListener =
        { s: TheoryGrammarRelateObject ->
            listener!!.onIdSelected(s.id)
        }

    /**
     * Notifies dismissCallback before the base class finishes the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissCallback?.onDoubleTap()
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs when the dialog is shown; by then the decor view has a height to scale from.
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                behavior = BottomSheetBehavior.from(it)
                // 40% of the window's decor height, truncated by toInt: 2000 px gives 800, and
                // 1999 gives 799.
                val sheetFragmentHeight = (requireActivity().window.decorView.height * 0.4).toInt()
                it.layoutParams.height = sheetFragmentHeight
            }
        }
        return dialog
    }

    companion object {
        /**
         * The light-theme value: the default for THEME_VALUE, and the value compared in onCreate
         * and in both text-colour choices.
         */
        const val DEFAULT_INDEX = 0
    }
}
