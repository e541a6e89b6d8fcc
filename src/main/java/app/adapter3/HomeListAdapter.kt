/*
 * Feeds one list to a RecyclerView using one of four fixed layouts, chosen once by caseId:
 * notebook rows, notebook grid cards, event banner cards, or flip-style vocabulary cards for any
 * other id. Each public constructor fills the private one for its own case, so caseId, type,
 * item2Width and the listener's type come as a set. onCreateViewHolder inflates the layout for
 * caseId and ignores viewType. onBindViewHolder casts the holder and the item to the types of that
 * same case, so items must only hold objects of the case's model type. setNotebooks and
 * updateNotebooks swap the list and redraw everything.
 */
package app.adapter3

import app.holder.AppCardViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.dispatch.RouteAdapter
import app.listener.dispatch.RouteItemViewHolder
import app.theory.adapter.FlipperViewHolder
import app.theory.adapter.HeightLayoutListener
import app.theory.adapter.ViewClickListener
import app.theory.adapter.WordClickListener
import app.banner.events.ImageClickListener
import com.bumptech.glide.Glide
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.notebook.Notebook
import com.belmevex.migiitoeic.model.premium.BannerAdsObject
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import app.home.BannerAdListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import speaking.BackgroundFactory
import app.ui.binding.LayoutBinding
import app.adapter.ClickHandler
import theory.TheoryVocabMeanView
import app.language.AppUtils
import app.banner.events.IdCallback

/**
 * Each case reads type in its own way: the event case uses it as the image card's width and height
 * in pixels, and the vocabulary case uses it as a colour switch where 0 selects the first pair.
 * listener holds a BannerAdListener, IdCallback or ImageClickListener, depending on which
 * constructor built the adapter.
 */
class HomeListAdapter private constructor(
    val caseId: Int,
    @JvmField val context: Context,
    @JvmField var items: List<Any>?,
    val type: Int,
    @JvmField var item2Width: Int,
    @JvmField val listener: Any?
) : RouteAdapter() {

    /**
     * Builds an adapter for event banner cards. item2Width becomes 6dp in pixels and is used only
     * as padding around the fallback icon, e.g. 18 px on a 3x density screen.
     */
    constructor(
        type: Int,
        context: Context,
        listener: BannerAdListener,
        items: ArrayList<BannerAdsObject>?
    ) : this(EVENT_CASE, context, items, type, AppUtils.dpToPx(context, 6), listener)

    /**
     * Builds an adapter for notebook lists. caseId is expected to be NOTEBOOK_CASE or
     * NOTEBOOK_CARD_CASE, and item2Width is the width the card case scales from; 0 keeps the
     * inflated width.
     */
    constructor(
        context: Context,
        type: Int,
        item2Width: Int,
        listNoteBook: ArrayList<Notebook>,
        listener: IdCallback?,
        caseId: Int
    ) : this(caseId, context, listNoteBook, type, item2Width, listener)

    /**
     * Vocabulary cards use the fixed id 3, which falls to the else branches. item2Width starts at
     * 0, so each bind asks for a layout measurement.
     */
    constructor(
        context: Context,
        items: ArrayList<TheoryVocabObject>?,
        speakerListener: ImageClickListener,
        type: Int
    ) : this(3, context, items, type, 0, speakerListener)

    /**
     * Only these three ids have names; any other value, such as the 3 from the vocabulary
     * constructor, selects the vocabulary layout.
     */
    companion object {
        const val NOTEBOOK_CASE = 0
        const val NOTEBOOK_CARD_CASE = 1
        const val EVENT_CASE = 2
    }

    /**
     * Only the event case accepts a null list, and it reports zero; every other case needs items
     * to be set.
     */
    override fun getItemCount(): Int {
        return when (caseId) {
            0 -> items!!.size
            1 -> items!!.size
            2 -> items?.size ?: 0
            else -> items!!.size
        }
    }

    /**
     * Returns null or empty input unchanged and title-cases only a lowercase first character, so
     * "apple" becomes "Apple" while "NASA" and "123" stay as they are; the rest of the word is
     * never touched.
     */
    private fun capitalizeFirstLetterRegex(word: String?): String? {
        if (word.isNullOrEmpty()) return word
        return word.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    }

    override fun onBindViewHolder(holder: RouteItemViewHolder, position: Int) {
        // A new formatter is built on each bind and used only by the notebook cases, with the
        // device's default locale.
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        when (caseId) {
            NOTEBOOK_CASE -> {
                holder as NotebookTitleHolder
                // Binding is skipped when position is not below itemCount.
                if (position < itemCount) {
                    val item = items!![position] as Notebook
                    holder.binding.tvName.text = item.name
                    if (item.name.isNotEmpty()) {
                        // The icon shows the uppercased first letter, e.g. "grammar" gives "G"; an
                        // empty name leaves the icon text as it was.
                        holder.binding.tvIcon.text = item.name.first()
                            .toString()
                            .uppercase(
                                Locale.getDefault()
                            )
                    }
                    // An empty word list shows the not_data string; otherwise the count gets a w
                    // suffix, e.g. 12 words give "12w".
                    holder.binding.tvCount.text = if (item.listWord.isEmpty()) context.getString(
                        R.string.not_data
                    ) else "${item.listWord.size}w"
                    // When no creation time is stored, the time is left blank.
                    holder.binding.tvTime.text = if (item.timeCreate != 0L) sdf.format(
                        Date(item.timeCreate)
                    ) else ""
                    // 0 means no colour is stored. toInt keeps the low 32 bits, so an ARGB value
                    // saved as the Long 4294901760 becomes -65536, the same packed colour. Any
                    // exception while building the background is dropped, and the icon keeps its
                    // current background.
                    if (item.intColor != 0L) {
                        try {
                            holder.binding.tvIcon.background =
                                BackgroundFactory.createColorBackground(context, item.intColor.toInt())
                        } catch (e: Exception) {
                        }
                    }

                    // The third argument tells ClickHandler which case the click came from: 3 for
                    // rows, 2 for grid cards, 7 for event cards.
                    holder.binding.root.setOnClickListener(ClickHandler(this, position, 3))
                }
            }

            NOTEBOOK_CARD_CASE -> {
                holder as NotebookCardHolder
                if (position < itemCount) {
                    if (item2Width != 0) {
                        // The cast needs a GridLayoutManager on the RecyclerView. The width is
                        // five sixths of item2Width with integer division, e.g. 300 px gives 250.
                        val params = holder.binding.root.layoutParams as GridLayoutManager.LayoutParams
                        params.width = item2Width * 5 / 6
                    }
                    val item = items!![position] as Notebook
                    holder.binding.tvName.text = item.name
                    if (item.name.isNotEmpty()) {
                        holder.binding.tvIcon.text = item.name.first()
                            .toString()
                            .uppercase(Locale.getDefault())
                    }
                    holder.binding.tvCount.text = if (item.listWord.isEmpty()) context.getString(
                        R.string.not_data
                    ) else "${item.listWord.size}w"
                    holder.binding.tvTime.text = if (item.timeCreate != 0L) sdf.format(
                        Date(item.timeCreate)
                    ) else ""
                    if (item.intColor != 0L) {
                        try {
                            holder.binding.tvIcon.background =
                                BackgroundFactory.createColorBackground(context, item.intColor.toInt())
                        } catch (e: Exception) {
                        }
                    }

                    holder.binding.root.setOnClickListener(ClickHandler(this, position, 2))
                }
            }

            EVENT_CASE -> {
                holder as AppCardViewHolder
                if (position < itemCount) {
                    val item = items!![position] as BannerAdsObject
                    (holder.binding.tvTitle as TextView).text = item.title ?: ""
                    // Padding is set to zero before loading because a recycled holder may still
                    // carry the fallback padding. With no image, the bundled icon is shown inset
                    // by item2Width on all sides.
                    if (!item.image.isNullOrEmpty()) {
                        (holder.binding.imgIcon as ImageView).setPadding(0, 0, 0, 0)
                        Glide.with(context).load(item.image).into(holder.binding.imgIcon as ImageView)
                    } else {
                        (holder.binding.imgIcon as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                context, R.drawable.ic_playstore
                            )
                        )
                        (holder.binding.imgIcon as ImageView).setPadding(
                            item2Width, item2Width, item2Width, item2Width
                        )
                    }
                    // The same params object is assigned back so the view picks up the new square
                    // size of type pixels, e.g. type 120 gives a 120x120 card.
                    val cardParams = (holder.binding.cardImage as CardView).layoutParams.also {
                        it.height = type
                        it.width = type
                    }
                    (holder.binding.cardImage as CardView).layoutParams = cardParams

                    (holder.binding.root as RelativeLayout).setOnClickListener(ClickHandler(this, position, 7))
                }
            }

            else -> {
                // This case has no position guard and reads items directly.
                holder as FlipperViewHolder
                val itemData = items!![position] as TheoryVocabObject
                // One drawable is built per bind and shared by btn1 and btn2. Type 0 passes
                // colorWhite and colorGray; any other type passes colorBlack_5 and colorWhite.
                val drawable = BackgroundFactory.createStrokeBackground(
                    context,
                    if (type == 0) R.color.colorWhite else R.color.colorBlack_5,
                    if (type == 0) R.color.colorGray else R.color.colorWhite,
                    1f,
                    12f
                )
                (holder.binding.btn1 as ConstraintLayout).background = drawable
                holder.binding.btn2.background = drawable
                (holder.binding.tvContent1 as TextView).text = capitalizeFirstLetterRegex(itemData.word)
                // The word is shown in two places, and the pronunciation is wrapped in slashes in
                // both, e.g. "ab" becomes "/ab/".
                holder.binding.tv4.text = "/${itemData.pronounce}/"
                holder.binding.tv3.text = capitalizeFirstLetterRegex(itemData.word)
                holder.binding.tv1.text = "/${itemData.pronounce}/"
                holder.binding.tv2.text = capitalizeFirstLetterRegex(itemData.shortMean)
                // The container is cleared first because a recycled holder still holds the meaning
                // views of its previous word.
                holder.binding.rootView.removeAllViews()
                var meansList: List<TheoryVocabObject.MeansList> = ArrayList()
                val gson = GsonBuilder().create()
                // holder.callback supplies the context for the meaning views and the item2Width
                // tested at the end.
                val adapter = holder.callback
                if (itemData.means != null) {
                    try {
                        // means is parsed as a JSON array of MeansList objects; malformed JSON
                        // leaves meansList empty, so no meanings are added.
                        meansList =
                            gson.fromJson(itemData.means, Array<TheoryVocabObject.MeansList>::class.java).toList()
                    } catch (e: JsonSyntaxException) {
                    }
                    // cnt is increased before the test, so with five meanings the third pass makes
                    // it 3 and the loop stops after two views.
                    var cnt = 0
                    for (meansData in meansList) {
                        // at most two meanings are shown
                        if (++cnt > 2) break
                        val view = TheoryVocabMeanView(adapter.context)
                        view.setupData(meansData)
                        holder.binding.rootView.addView(view)
                    }
                }
                (holder.binding.webViewTitle as ViewFlipper).displayedChild = 0
                holder.binding.relative2.setOnClickListener(ClickActionListener(holder, itemData, adapter, 3))
                // tvContent2 gets ViewClickListener with index 0, and the two image buttons below
                // both get WordClickListener, differing only by index 0 or 1.
                holder.binding.tvContent2.setOnClickListener(ViewClickListener(0, holder))
                (holder.binding.btn4 as ImageView).setOnClickListener(WordClickListener(adapter, itemData, 0))
                (holder.binding.btn3 as ImageView).setOnClickListener(WordClickListener(adapter, itemData, 1))

                // A measurement is requested only while holder.callback reports item2Width as 0,
                // and each such bind adds one more listener to relative3's tree observer.
                if (adapter.item2Width == 0) {
                    (holder.binding.relative3 as FrameLayout).viewTreeObserver.addOnGlobalLayoutListener(
                        HeightLayoutListener(holder, adapter, position)
                    )
                }
            }
        }
    }

    /**
     * Views are inflated with attachToRoot false so RecyclerView attaches them itself; the layout
     * depends on caseId alone.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RouteItemViewHolder {
        return when (caseId) {
            NOTEBOOK_CASE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_notebook_2, parent, false
                )
                return NotebookTitleHolder(view)
            }

            NOTEBOOK_CARD_CASE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_notebook, parent, false
                )
                return NotebookCardHolder(view)
            }

            EVENT_CASE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_app_other, parent, false
                )
                return AppCardViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_theory_flashcard_vocab, parent, false
                )
                // Only the vocabulary layout goes through LayoutBinding, and its holder receives
                // this adapter along with the binding.
                val binding = LayoutBinding.bind(view)
                return FlipperViewHolder(this, binding)
            }
        }
    }

    /**
     * Replaces the list and notifies that the whole data set changed.
     */
    fun setNotebooks(listNoteBook: ArrayList<Notebook>) {
        items = listNoteBook
        notifyDataSetChanged()
    }

    /**
     * Works the same as setNotebooks: the passed list is stored by reference, so later changes to
     * it appear after the next notify or rebind.
     */
    fun updateNotebooks(listNoteBook: ArrayList<Notebook>) {
        items = listNoteBook
        notifyDataSetChanged()
    }
}
