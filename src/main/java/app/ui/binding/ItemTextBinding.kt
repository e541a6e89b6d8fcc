package app.ui.binding

import android.widget.LinearLayout
import android.widget.TextView

/**
 * Binding of a grammar section's one-line layouts (item_theory_grammar_view, item_theory_grammar_example):
 * the line's text and the root the section's rows are added to.
 */
class ItemTextBinding(@JvmField val subTitle: TextView, @JvmField val container: LinearLayout)
