package app.vocab.local

import android.view.View

/**
 * A holder of one push message's context and its data key and value; instance keeps the one the
 * messaging service works with.
 *
 * The same class is also the view binding of rows of a root and four views, in the order their
 * holders look them up: the route's day pass (card, tick, day, score), the people row (frame,
 * image, root, divider), the vocabulary example (speaker, layout, example, meaning), the feedback
 * sheet (email, Facebook, title, centre) and a word meaning (example, its meaning, meaning, type).
 */
class ExampleItemBinding(@JvmField val context: Any?, @JvmField val key: Any?, @JvmField val value: Any?) {
    @JvmField
    var instance: Any? = null

    @JvmField var root: View? = null
    @JvmField var card: View? = null
    @JvmField var ivTick: View? = null
    @JvmField var tvDay: View? = null
    @JvmField var tvScore: View? = null
    @JvmField var frPeople: View? = null
    @JvmField var ivPeople: View? = null
    @JvmField var viewHor: View? = null
    @JvmField var ivSpeakExample: View? = null
    @JvmField var tvE: View? = null
    @JvmField var tvV: View? = null
    @JvmField var btnEmail: View? = null
    @JvmField var btnFacebook: View? = null
    @JvmField var tvTitle: View? = null
    @JvmField var viewCenter: View? = null
    @JvmField var example: View? = null
    @JvmField var exampleMean: View? = null
    @JvmField var mean: View? = null
    @JvmField var type: View? = null
    // the word meaning's texts under the names the flash card's height fitting reads
    @JvmField var contentText: View? = null
    @JvmField var titleText: View? = null
    @JvmField var subtitleText: View? = null

    constructor(root: View, first: View, second: View, third: View, fourth: View) : this(null, null, null) {
        this.root = root
        card = first
        ivTick = second
        tvDay = third
        tvScore = fourth
        frPeople = first
        ivPeople = second
        viewHor = fourth
        ivSpeakExample = first
        tvE = third
        tvV = fourth
        btnEmail = first
        btnFacebook = second
        tvTitle = third
        viewCenter = fourth
        example = first
        exampleMean = second
        mean = third
        type = fourth
        contentText = third
        titleText = first
        subtitleText = second
    }
}
