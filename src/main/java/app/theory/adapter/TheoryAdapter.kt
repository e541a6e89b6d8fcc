package app.theory.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject

/**
 * The add-to-notebook sheet's theory list: one row per word of the chosen unit (word, pronunciation,
 * short meaning). The ids in [listIdAddNotebook] are the entries marked for adding (the sheet hands
 * it its own selection); a row tap reports the word's id to [itemListener], the speaker its word to
 * [speakListener]. themeValue 0 is the day theme, any other the night one.
 */
class TheoryAdapter(
    @JvmField var vocabList: ArrayList<TheoryVocabObject>,
    @JvmField val speakListener: ImageClickListener?,
    @JvmField val itemListener: IdCallback?,
    @JvmField val context: Context,
    @JvmField val themeValue: Int,
    @JvmField var listIdAddNotebook: ArrayList<Int>
) : RecyclerView.Adapter<TheoryAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val word: TextView = view.findViewById(R.id.tv_word)
        val phonetic: TextView = view.findViewById(R.id.tv_phonetic)
        val mean: TextView = view.findViewById(R.id.tv_mean)
        val chosen: View = view.findViewById(R.id.relative_choose)
        val speaker: View = view.findViewById(R.id.btn_speaker)
    }

    override fun getItemCount(): Int = vocabList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_theory_vocab, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val vocab = vocabList[position]
        holder.word.text = vocab.word ?: ""
        holder.word.setTextColor(if (themeValue == 0) Color.BLACK else Color.WHITE)
        holder.phonetic.text = vocab.pronounce?.let { "/$it/" } ?: ""
        holder.mean.text = vocab.shortMean ?: ""
        holder.chosen.visibility = if (vocab.id != null && listIdAddNotebook.contains(vocab.id)) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            itemListener?.onIdSelected(vocab.id)
            notifyItemChanged(holder.adapterPosition)
        }
        holder.speaker.setOnClickListener { vocab.word?.let { speakListener?.onImage(it) } }
    }
}
