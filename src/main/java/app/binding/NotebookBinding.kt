package app.binding

import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * View binding of layout fragment_vocabulary_review (the saved-words tab): the four game cards,
 * the choose-all box, the saved words and the notebooks with their titles, "more" links, empty
 * texts and progress bars.
 */
class NotebookBinding(
    @JvmField val rootView: NestedScrollView,
    @JvmField val cardChooseWord: CardView,
    @JvmField val cardDefine: CardView,
    @JvmField val cardFlashCard: CardView,
    @JvmField val cardListen: CardView,
    @JvmField val checkboxTheory: CheckBox,
    @JvmField val lineA: View,
    @JvmField val lineB: View,
    @JvmField val pbLoading: ProgressBar,
    @JvmField val pbLoadingNote: ProgressBar,
    @JvmField val rvNotebook: RecyclerView,
    @JvmField val rvVocabularySaved: RecyclerView,
    @JvmField val tvMoreNote: TextView,
    @JvmField val tvMoreVocab: TextView,
    @JvmField val tvNoNote: TextView,
    @JvmField val tvNoWord: TextView,
    @JvmField val tvTitleNote: TextView,
    @JvmField val tvTitleVocab: TextView
)
