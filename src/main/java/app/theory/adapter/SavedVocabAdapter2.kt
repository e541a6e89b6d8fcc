/*
 * Binds saved vocabulary entries into grid cells inflated from item_voca_saved. Each cell shows
 * the word, pronunciation, word kind, short meaning and note, and shows either the star icon or
 * the choose panel depending on the entry. The constructor's callbacks are kept in public fields.
 * The click objects created in onBindViewHolder receive this adapter, together with the item or
 * position they were bound with. Cell width is recomputed from columns on every bind.
 */
package app.theory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickHandler
import app.adapter.ClickHandler2
import app.adapter3.ClickListener
import app.banner.events.AnswerCallback
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import app.banner.events.ItemCheckCallback
import app.dialog.CallbackDispatcher
import app.callavan.ItemClickListener
import app.notebook.VocabActionCallback2
import app.notebook.VocabToggleCallback
import html.HtmlUtils
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

/**
 * Callbacks arrive as constructor parameters and are copied into same-named fields in init;
 * onRemoveClick, onChooseClick and gameSettings are stored under the field types IdCallback,
 * AnswerCallback and ItemCheckCallback, so the parameter types must be assignable to those.
 */
class SavedVocabAdapter2(
    @JvmField val context: Context,
    var items: ArrayList<TheoryVocabObject>,
    onSaveClick: ImageClickListener?,
    onRemoveClick: VocabToggleCallback,
    onNoteClick: ImageClickListener?,
    onChooseClick: VocabActionCallback2,
    gameSettings: CallbackDispatcher,
    val columns: Int
) : RecyclerView.Adapter<ChooseVocabViewHolder>() {
    @JvmField val onSaveClick: ImageClickListener?
    @JvmField val onRemoveClick: IdCallback
    @JvmField val onNoteClick: ImageClickListener?
    @JvmField val onChooseClick: AnswerCallback
    @JvmField val gameSettings: ItemCheckCallback
    @JvmField var isSelectable: Boolean = false

    init {
        this.onSaveClick = onSaveClick
        this.onRemoveClick = onRemoveClick
        this.onNoteClick = onNoteClick
        this.onChooseClick = onChooseClick
        this.gameSettings = gameSettings
    }

    override fun getItemCount(): Int {
        // The count is the current size of items, so replacing or changing the list shows up on
        // the next layout pass after a notify call.
        return items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseVocabViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_voca_saved, parent, false)
        return ChooseVocabViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChooseVocabViewHolder, position: Int) {
        // Positions past the end of items leave the recycled cell untouched. For width, a columns
        // value of 0 keeps the inflated width; otherwise integer division applies, so 600 gives
        // 500 and 7 gives 5. The cast requires a GridLayoutManager parent.
        if (position < items!!.size) {
            // Item width is five sixths of the given column width
            if (columns != 0) (holder.binding!!.root.getLayoutParams() as GridLayoutManager.LayoutParams)
                .width = (columns * 5 / 6)

            val item =
                items!!.get(position) as TheoryVocabObject

            // The star drawable follows isSave, ic_star when saved and ic_unmark_2 otherwise, and
            // is set on every bind because holders are reused.
            if (item.isSave) holder.binding!!.starIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_star
                )
            )
            else holder.binding!!.starIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_unmark_2
                )
            )

            holder.binding!!.wordText.setText(item.word)

            // Pronunciation is wrapped in slashes, so "ab" shows as "/ab/". A null or empty value
            // hides the view with GONE so it takes no space; kind and short meaning follow the
            // same rule.
            if (item.pronounce != null && item.pronounce!!.length > 0) {
                holder.binding!!.pronounceText.setText("/" + item.pronounce + "/")
                holder.binding!!.pronounceText.setVisibility(View.VISIBLE)
            } else holder.binding!!.pronounceText.setVisibility(View.GONE)

            if (item.kindWord != null && item.kindWord!!.length > 0) {
                holder.binding!!.kindWordText.setText(item.kindWord)
                holder.binding!!.kindWordText.setVisibility(View.VISIBLE)
            } else holder.binding!!.kindWordText.setVisibility(View.GONE)


            if (item.shortMean != null && item.shortMean!!.length > 0) {
                holder.binding!!.shortMeanText.setText(item.shortMean)
                holder.binding!!.shortMeanText.setVisibility(View.VISIBLE)
            } else {
                holder.binding!!.shortMeanText.setVisibility(View.GONE)
            }

            // An empty note shows the add_note string underlined through HTML as a prompt; any
            // other note is shown as plain text.
            if (item.note.length == 0) {
                holder.binding!!.noteText.setText(
                    HtmlUtils.formatHtml(
                        "<u>" + context.getString(R.string.add_note) + "</u>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                )
            } else {
                holder.binding!!.noteText.setText(item.note)
            }

            // saveIcon is made visible on every bind. Choose-game entries show relativeChoose and
            // make the star INVISIBLE, which keeps its space, while other entries hide the panel
            // with GONE.
            holder.binding!!.saveIcon.setVisibility(View.VISIBLE)
            if (item.isChooseGame) {
                holder.binding!!.relativeChoose.setVisibility(View.VISIBLE)
                holder.binding!!.starIcon.setVisibility(View.INVISIBLE)
            } else {
                holder.binding!!.relativeChoose.setVisibility(View.GONE)
                holder.binding!!.starIcon.setVisibility(View.VISIBLE)
            }

            // Listeners are rebuilt on each bind and capture the bind-time position, so they stay
            // tied to that index until the cell is bound again.
            holder.binding!!.root.setOnClickListener(
                ItemClickListener(this, item, holder, position, 2)
            )

            holder.binding!!.saveIcon.setOnClickListener(ClickHandler2(this, 10, item))

            holder.binding!!.starIcon.setOnClickListener(
                ClickHandler(this, position, 10)
            )

            holder.binding!!.noteText.setOnClickListener(
                ClickListener(
                    item,
                    this,
                    position,
                    6
                )
            )
        }
    }
}
