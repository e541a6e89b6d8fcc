/*
 * Each card's views are rebuilt on every bind from the question objects, and card start numbers
 * are worked out once when the adapter is built. The adapter owns a single MediaPlayer. A play tap
 * goes through toggleAudio and then rebinds every card, so each card's icon shows whether its own
 * audio is the one playing. Choices are written straight into the content objects that were passed
 * in, and the host is told through onChoice. The host must call release when its view goes away,
 * or the player stays alive.
 */
package com.belmevex.migiitoeic.view.fragment.route.practice

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.model.practice.PracticeJSONObject
import com.bumptech.glide.Glide

/**
 * The questions of a route practice, one card each: the passage or audio with its picture, then
 * every sub-question with its choices. A choice is stored 1-based in the content's chooseAnswer.
 * In review mode the choices are locked and coloured: the right one green, a wrong pick red.
 * Numbering runs over the sub-questions, so [startNumberOf] maps a number to its card.
 */
class RouteQuestionAdapter(
    private val questions: List<PracticeJSONObject.Question>,
    private val review: Boolean,
    private val onChoice: (() -> Unit)? = null
) : RecyclerView.Adapter<RouteQuestionAdapter.Holder>() {

    /**
     * Shared by all cards, so only one audio plays at a time. It is null until the first play tap
     * and again after release.
     */
    private var player: MediaPlayer? = null
    /**
     * The URL the current player was loaded with. A card shows the pause icon only when this
     * equals its own audio.
     */
    private var playingUrl: String? = null

    class Holder(val card: LinearLayout) : RecyclerView.ViewHolder(card)

    /** The sub-question number each card starts with (1-based). */
    private val startNumbers: IntArray = IntArray(questions.size).also { starts ->
        var n = 1
        for (i in questions.indices) {
            // Example: content sizes [3, 0, 1] give starts [1, 4, 5]. A card with no sub-questions
            // still uses up one number because of coerceAtLeast(1).
            starts[i] = n
            n += questions[i].content.orEmpty().size.coerceAtLeast(1)
        }
    }

    /** The card holding sub-question [number] (1-based), or 0. */
    fun startNumberOf(number: Int): Int {
        // Scans from the last card back to the first and returns the last card whose start is not
        // past number. This is a card index, not a number: with starts [1, 4, 5], number 4 gives
        // index 1. Numbers below 1 give 0.
        for (i in questions.indices.reversed()) if (startNumbers[i] <= number) return i
        return 0
    }

    override fun getItemCount() = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val card = LinearLayout(parent.context)
        card.orientation = LinearLayout.VERTICAL
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        card.setPadding(pad, pad, pad, pad)
        card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(card)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = holder.card
        val context = card.context
        // Holders are recycled, so the old card's views are cleared before this one is built.
        // Without this, rows would pile up.
        card.removeAllViews()
        val question = questions[position]
        val general = question.general

        val header = TextView(context)
        header.setTypeface(header.typeface, Typeface.BOLD)
        val contents = question.content.orEmpty()
        val first = startNumbers[position]
        // Example: first 4 with three sub-questions shows "4-6"; one sub-question or none shows
        // just "4".
        header.text = if (contents.size > 1) "${first}-${first + contents.size - 1}" else "$first"
        card.addView(header)

        val audio = general?.audio
        if (!audio.isNullOrEmpty()) {
            val play = ImageView(context)
            // While the player is still preparing, isPlaying is false, so the play icon shows
            // until the next bind.
            play.setImageResource(if (playingUrl == audio && player?.isPlaying == true) R.drawable.ic_pause else R.drawable.ic_play)
            play.contentDescription = context.getString(R.string.route_practice_play)
            // Rebinding every card turns the icon of the audio that was replaced back to play.
            play.setOnClickListener { toggleAudio(audio); notifyDataSetChanged() }
            card.addView(play, LinearLayout.LayoutParams(dp(card, 40), dp(card, 40)))
        }
        val image = general?.image
        if (!image.isNullOrEmpty()) {
            val iv = ImageView(context)
            iv.adjustViewBounds = true
            card.addView(iv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            Glide.with(iv).load(image).into(iv)
        }
        val read = general?.txtRead
        if (!read.isNullOrEmpty()) {
            val tv = TextView(context)
            tv.text = HtmlCompat.fromHtml(read, HtmlCompat.FROM_HTML_MODE_COMPACT)
            card.addView(tv)
        }

        contents.forEachIndexed { index, content ->
            val number = first + index
            val q = TextView(context)
            q.setPadding(0, dp(card, 8), 0, 0)
            q.text = HtmlCompat.fromHtml("<b>$number.</b> " + (content.question ?: ""), HtmlCompat.FROM_HTML_MODE_COMPACT)
            card.addView(q)
            val group = RadioGroup(context)
            // Choices are 1-based, so 0 or null leaves every button unchecked.
            val chosen = content.chooseAnswer ?: 0
            content.answers.orEmpty().forEachIndexed { i, answer ->
                val rb = RadioButton(context)
                rb.id = View.generateViewId()
                rb.text = "${'A' + i}. " + HtmlCompat.fromHtml(answer, HtmlCompat.FROM_HTML_MODE_COMPACT)
                rb.isChecked = chosen == i + 1
                if (review) {
                    rb.isEnabled = false
                    // correctAnswer is 0-based: picking the third choice (i = 2) stores 3, which
                    // is right when correctAnswer is 2. The right choice is checked first, so a
                    // right pick shows green, a wrong pick red, and the right choice green even
                    // when it was not picked.
                    val right = content.correctAnswer == i
                    val color = when {
                        right -> R.color.colorGreen_route
                        chosen == i + 1 -> R.color.colorRed
                        else -> 0
                    }
                    if (color != 0) {
                        rb.setTextColor(ContextCompat.getColor(context, color))
                        rb.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
                    }
                } else {
                    rb.setOnClickListener {
                        // Writes into the content object the caller passed in, so whoever holds
                        // the list sees the choice. The RadioGroup moves the check itself, so no
                        // rebind is needed.
                        content.chooseAnswer = i + 1
                        onChoice?.invoke()
                    }
                }
                group.addView(rb)
            }
            card.addView(group)
        }
        val divider = View(context)
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGray_3))
        // Height 1 is one raw pixel, not scaled by density.
        card.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1).also { it.topMargin = dp(card, 12) })
    }

    private fun dp(v: View, value: Int) = (value * v.resources.displayMetrics.density).toInt()

    private fun toggleAudio(url: String) {
        val current = player
        // Tapping the same URL again pauses or resumes without loading it again.
        if (current != null && playingUrl == url) {
            if (current.isPlaying) current.pause() else current.start()
            return
        }
        // A different URL drops the old player, and with it the old card's playing state.
        release()
        val mp = MediaPlayer()
        mp.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
        try {
            mp.setDataSource(url)
            // prepareAsync returns before the audio is ready, so playback starts in this callback.
            mp.setOnPreparedListener { it.start() }
            mp.prepareAsync()
            // Only set once setDataSource has worked. If it throws, the new player is released and
            // both fields stay null from the release above.
            player = mp
            playingUrl = url
        } catch (e: Exception) {
            mp.release()
        }
    }

    /** Stops the audio; the screen calls it when it goes away. */
    fun release() {
        // Clearing both fields makes the next play tap build a new player.
        player?.release()
        player = null
        playingUrl = null
    }
}
