package app.animation

import android.app.Activity
import android.graphics.Color
import chartview.LineChartView
import com.belmevex.migiitoeic.model.ChartNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The route's score chart: one line through the day scores, over a range one point wider. */
@RunWith(RobolectricTestRunner::class)
class ScoreChartLayoutTest {

    private fun node(pos: Int, exp: Float) = ChartNode().apply { this.pos = pos; this.exp = exp; day = pos }

    @Test
    fun scoresBecomeTheLineAndTheRangeLine() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = ScoreChartLayout(activity, 600, arrayListOf(node(1, 5f), node(2, 6.5f), node(3, 7f)), 8)
        val chart = (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<LineChartView>().single()
        val lines = chart.chartData.lines
        assertEquals(listOf(1f to 5f, 2f to 6.5f, 3f to 7f), lines[0].points.map { it.x to it.y })
        // the invisible line spans min - 1 .. max + 1
        assertEquals(Color.TRANSPARENT, lines[1].color)
        assertEquals(listOf(4f, 8f), lines[1].points.map { it.y })
        // the target row, above every score, is labelled
        // drawing goes through the line renderer without failing
        val bitmap = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)
        chart.layout(0, 0, 300, 300)
        chart.draw(android.graphics.Canvas(bitmap))
        assertTrue((0 until layout.childCount).any { (layout.getChildAt(it) as? android.widget.TextView)?.text == activity.getString(com.belmevex.migiitoeic.R.string.target_score) })
    }

    @Test
    fun noScoresDrawNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(0, ScoreChartLayout(activity, 600, arrayListOf(), 8).childCount)
    }
}
