package app.vocab.local

import android.view.View
import android.view.ViewGroup

/**
 * A holder of one push message's context and its data key and value; instance keeps the one the
 * messaging service works with. It also binds the layouts of a root and four views: the feedback
 * sheet (dialog_feedback_bs: email, Facebook, title, centre) and a word meaning
 * (item_theory_flashcard_vocab_mean: example, its meaning, meaning, word type).
 */
class ExampleItemBinding(@JvmField val context: Any?, @JvmField val key: Any?, @JvmField val value: Any?) {
    @JvmField
    var instance: Any? = null

    lateinit var root: View
    lateinit var btnEmail: View
    lateinit var btnFacebook: View
    lateinit var tvTitle: View
    lateinit var viewCenter: View
    lateinit var example: View
    lateinit var exampleMean: View
    lateinit var mean: View
    lateinit var type: View

    constructor(root: ViewGroup, first: View, second: View, third: View, fourth: View) : this(null, null, null) {
        this.root = root
        btnEmail = first
        btnFacebook = second
        tvTitle = third
        viewCenter = fourth
        example = first
        exampleMean = second
        mean = third
        type = fourth
    }
}
