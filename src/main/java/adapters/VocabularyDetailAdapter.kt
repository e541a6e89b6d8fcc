/*
 * Shows one word's detail as a list with two kinds of rows: a head row with the word, its
 * pronunciations and action icons, and meaning rows that each host a nested WordMeaningAdapter.
 * getItemViewType hands each item's typeView to onCreateViewHolder, which picks the layout and
 * holder class, and onBindViewHolder then branches on that holder class. Clicks go to small
 * listener objects that are given this adapter and an integer action code, so they can reach the
 * callback fields held here. Counts and rows are read from the mutable items list on every call.
 */
package adapters

import app.listener.dispatch.RouteAdapter
import app.listener.dispatch.RouteItemViewHolder
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.text.HtmlCompat
import app.banner.events.ValdeToObject2
import app.banner.events.DoubleTapListener
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import app.valdeto.SpeakPopupHelper
import app.language.AppUtils
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.ValdeToObject
import com.belmevex.migiitoeic.model.practice.VocabularyWordObject2
import java.util.Locale
import kotlin.jvm.internal.Ref
import androidx.core.content.ContextCompat

/**
 * theme picks the mark icon (0 gives the black one, anything else the white one), word is the head
 * title and is passed to every nested meaning adapter, and markHandler and resultCallback are only
 * copied into the fields below.
 */
class VocabularyDetailAdapter(
    @JvmField val context: Context,
    val theme: Int,
    var items: ArrayList<VocabularyWordObject2>,
    val pronounce: ValdeToObject.Pronounce?,
    @JvmField val word: String,
    @JvmField val wordListener: SpeakPopupHelper?,
    val meaningListener: ValdeToObject2?,
    @JvmField val detailListener: ImageClickListener?,
    @JvmField val exampleListener: ImageClickListener?,
    markHandler: DoubleTapListener?,
    resultCallback: IdCallback?,
) : RouteAdapter() {

    /**
     * These are plain public fields with no getter, readable by the listener objects that receive
     * this adapter; the constructor arguments themselves are not kept as properties.
     */
    @JvmField val markListener: DoubleTapListener? = markHandler
    @JvmField val resultListener: IdCallback? = resultCallback

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The value returned here reaches onCreateViewHolder as viewType, so typeView must be 0 for meaning rows and
     * non-zero for the head row.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].typeView
    }

    override fun onBindViewHolder(holder: RouteItemViewHolder, position: Int) {
        if (holder is MeanViewHolder) {

            // This guards against a bind arriving for a position past the current end of items,
            // which can happen if the list was shortened.
            if (position >= items.size) return

            val item = items[position]

            holder.binding.meaningText.apply {
                // The margins are 14 dp on the left and 10 dp at the bottom, converted to pixels
                // with the adapter's context rather than the view's.
                layoutParams = (this.layoutParams as RelativeLayout.LayoutParams).apply {
                    setMargins(AppUtils.toDensityPixels(this@VocabularyDetailAdapter.context, 14),0, 0, AppUtils.toDensityPixels(this@VocabularyDetailAdapter.context, 10))
                }
            }

            // This upper-cases only the first character, so "noun" becomes "Noun"; an empty kind
            // makes substring throw, and the empty string is then used as it is.
            val kindStr = try { item.kind.substring(0,1).uppercase(Locale.ROOT) + item.kind.substring(1) } catch (e: StringIndexOutOfBoundsException) { item.kind }
            // kind is parsed as HTML, so any tags in it become styled spans rather than literal
            // text.
            val text = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    HtmlCompat.fromHtml(kindStr, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
                else -> {
                    Html.fromHtml(kindStr)
                }
            }
            holder.binding.meaningText.setText(text, TextView.BufferType.SPANNABLE)

            // This mutable box lets the nested adapter chosen below be handed to
            // ActionClickListener; it stays null when the item has no meanings.
            val meanListener = Ref.ObjectRef<RouteAdapter>()

            holder.binding.apply {
                if (item.listMean != null && item.listMean.isNotEmpty()) {
                    if (item.listMean.size > 3) {
                        // Only the first three meanings are listed; the rest sit behind "see more"
                        val list = arrayListOf<ValdeToObject.Mean>()
                        for(i in 0..2) {
                            list.add(item.listMean[i])
                        }
                        meanListener.element = WordMeaningAdapter(
                            item.type,
                            item.kind,
                            this@VocabularyDetailAdapter.context,
                            list,
                            word,
                            meaningListener,
                            detailListener
                        )
                        expandLayout.visibility = View.VISIBLE
                        // For example, 5 meanings show 3 rows and a label of the see_more string
                        // followed by " (2)".
                        seeMoreText.text = context.getString(R.string.see_more)  + " (" + (item.listMean.size - 3) + ")"

                    } else {
                        meanListener.element = WordMeaningAdapter(item.type, item.kind,this@VocabularyDetailAdapter.context, item.listMean, word, meaningListener, detailListener )
                        expandLayout.visibility = View.GONE
                    }

                    meaningRecycler.visibility = View.VISIBLE

                    meaningRecycler.apply {
                        // A new layout manager and nested adapter are made on every bind, so a
                        // recycled holder never keeps the meanings of a previous row.
                        layoutManager = LinearLayoutManager(context)
                        setHasFixedSize(false)
                        adapter = meanListener.element
                    }
                } else {
                    expandLayout.visibility = View.GONE
                    meaningRecycler.visibility = View.GONE
                }
            }

            // The expand listener is attached even when expandLayout is hidden; it gets the boxed
            // adapter, the item, the holder and action code 0.
            holder.binding.expandLayout.setOnClickListener(ActionClickListener(meanListener, item, holder, this@VocabularyDetailAdapter, 0))
        } else if (holder is WordViewHolder) {
            var headTitle = word

            pronounce?.apply {
                // The pronunciation row is placed below flowLayout when gb or us is non-empty, and
                // below soundIcon otherwise.
                if(!gb.isNullOrEmpty() || !us.isNullOrEmpty()){

                    holder.binding.apply {
                        (pronounceRow.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW,flowLayout.id)
                        // The item at the head position supplies currentSpeakUS and
                        // currentSpeakUK, which pick the drawable for each speak button.
                        val item = items[position]

                        wordText.text = AppUtils.capitalizeFirst(headTitle)

                        flowLayout.visibility = View.VISIBLE
                        speakUsButton.apply {
                            setImageDrawable(
                                AppUtils.getVoiceAvatar(
                                    item.currentSpeakUS,
                                    this@VocabularyDetailAdapter.context,
                                    "speakUS"
                                )
                            )
                        }

                        speakUkButton.apply {
                            setImageDrawable(
                                AppUtils.getVoiceAvatar(
                                    item.currentSpeakUK,
                                    this@VocabularyDetailAdapter.context,
                                    "speakUK"
                                )
                            )
                        }

                        // us and gb are handled separately, so a word with only one of them shows
                        // just that text and its button.
                        if (!us.isNullOrEmpty()){
                            usText.visibility = View.VISIBLE
                            speakUsButton.visibility = View.VISIBLE
                            usText.text = "[🇺🇸 ${us}]"
                        } else {
                            usText.visibility = View.GONE
                            speakUsButton.visibility = View.GONE
                        }

                        if (!gb.isNullOrEmpty()){
                            gbText.visibility = View.VISIBLE
                            speakUkButton.visibility = View.VISIBLE
                            gbText.text = "[🇬🇧 ${gb}]"
                        } else {
                            gbText.visibility = View.GONE
                            speakUkButton.visibility = View.GONE
                        }
                    }
                } else {
                    holder.binding.apply {
                        flowLayout.visibility = View.GONE
                        wordText.text = AppUtils.capitalizeFirst(headTitle)
                        (pronounceRow.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, soundIcon.id)
                    }
                }
            } ?: run {
                // A null pronounce gets the same layout as one whose gb and us are both empty.
                holder.binding.apply {
                    flowLayout.visibility = View.GONE
                    wordText.text = AppUtils.capitalizeFirst(headTitle)
                    (pronounceRow.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, soundIcon.id)
                }
            }

            val markIconRes = if (theme == 0) R.drawable.ic_mark_black else R.drawable.ic_mark_white
            holder.binding.markIcon.setImageDrawable(ContextCompat.getDrawable(
                context,
                markIconRes
            ))

            holder.binding.apply {

                // Action code 0 marks the UK button and 1 the US button, for both the click and
                // the long-click listener.
                speakUkButton.setOnClickListener(HolderClickListener(holder, this@VocabularyDetailAdapter, 0))

                speakUkButton.setOnLongClickListener(ItemLongClickListener(this@VocabularyDetailAdapter, 0))

                speakUsButton.setOnClickListener(HolderClickListener(holder, this@VocabularyDetailAdapter, 1))

                speakUsButton.setOnLongClickListener(ItemLongClickListener(this@VocabularyDetailAdapter, 1))

                // AnimatedClickListener tells the icons apart only by the integer code passed with
                // this adapter.
                soundIcon.setOnClickListener(AnimatedClickListener(this@VocabularyDetailAdapter, 0))

                noteIcon.setOnClickListener(AnimatedClickListener(this@VocabularyDetailAdapter, 1))

                markIcon.setOnClickListener(AnimatedClickListener(this@VocabularyDetailAdapter, 2))

                soundIcon.setOnClickListener(AnimatedClickListener(this@VocabularyDetailAdapter, 3))
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RouteItemViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())

        // viewType 0 builds a meaning row; any other value builds the head row.
        if (viewType == 0) {
            val view = inflater.inflate(R.layout.item_vocabulary_word, parent, false)
            return MeanViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_head_detail_word, parent, false)
            return WordViewHolder(view)
        }
    }
}
