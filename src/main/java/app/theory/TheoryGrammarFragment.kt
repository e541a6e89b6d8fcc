/*
 * Builds the theory grammar view once and reuses it, themes its unit spinner, and keeps the chosen
 * unit index in step with preferences. onCreateView builds a TabSessionBuilder from the inflated
 * layout on the first call and afterwards returns that same root. onViewCreated runs its setup
 * only while isReady is false: it styles the spinner by theme, fills it with four unit titles and
 * reselects the stored index. selectUnit takes a zero-based index, stores and persists it, and
 * reports a 1-based id to unitListener.
 */
package app.theory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.MultiTypeAdapter
import app.base.BaseFragment
import app.banner.events.IdCallback
import app.banner.events.ImageClickListener
import com.belmevex.migiitoeic.R
import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView
import app.dialog.VocabSpinnerListener
import speaking.BackgroundFactory
import app.spinner.SpinnerAdapter
import app.torvotix.TabSessionBuilder
import androidx.core.content.ContextCompat

class TheoryGrammarFragment : BaseFragment() {
    /**
     * Holds the looked-up children across view recreation; when it is non-null, onCreateView
     * reuses its root instead of inflating again.
     */
    @JvmField var binding: TabSessionBuilder? = null

    @JvmField var dataStore: MultiTypeAdapter? = null
    @JvmField var unitListener: IdCallback? = null
    @JvmField var optionsListener: ImageClickListener? = null

    /**
     * Number of units offered in the spinner; selectUnit also ignores this value, so the usable
     * positions are 0 to 3.
     */
    private val unitQuantity = 4
    /**
     * Zero-based unit index; onViewCreated overwrites it from preferences, and selectUnit writes
     * changes back.
     */
    var selectedPosition: Int = DEFAULT_POSITION

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The lookups below run in order and are each null-checked; missingId is moved forward
        // before each lookup, so when one returns null the thrown message names that child.
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_theory_grammar, container, false)
            // Id of the first required child that is not found
            var missingId = R.id.btn_select_lesson
            val cardView = com.bumptech.glide.c_2.e(view, R.id.btn_select_lesson) as CardView?
            if (cardView != null) {
                missingId = R.id.rv_theory_grammar
                val recyclerView = com.bumptech.glide.c_2.e(view, R.id.rv_theory_grammar) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.sp_select_lesson
                    val spinner = com.bumptech.glide.c_2.e(view, R.id.sp_select_lesson) as SpinnerTextView<*>?
                    if (spinner != null) {
                        missingId = R.id.view_center
                        val viewCenter = com.bumptech.glide.c_2.e<View>(view, R.id.view_center)
                        if (viewCenter != null) {
                            binding = TabSessionBuilder(
                                view as ConstraintLayout,
                                cardView,
                                recyclerView,
                                spinner,
                                viewCenter,
                                5
                            )
                        }
                    }
                }
            }
            // Any null lookup leaves binding unset, and that case is reported as a missing view.
            if (binding == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            // On reuse, the root may still be attached to the previous container; it is detached
            // first because Android rejects adding a view that already has a parent.
            val parent = (binding!!.target as ConstraintLayout).parent as? ViewGroup
            parent?.removeView(binding!!.target as ConstraintLayout)
        }
        return binding!!.target as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs only while isReady is false; the flag is set before the context check, so a
        // call made without a context still marks setup as done.
        if (isReady) return
        isReady = true
        context ?: return

        val themeMode = prefs.getThemeValue()
        val context = requireContext()
        // A theme value of 0 selects the day resources; any other value selects the night
        // variants, here and in the two color choices below.
        val arrowIconViewId = if (themeMode == 0) {
            R.drawable.ic_arrow
        } else {
            R.drawable.ic_arrow_night
        }

        ContextCompat.getDrawable(context, arrowIconViewId)?.let { arrowIcon ->
            (binding!!.body as SpinnerTextView<*>).setArrowIcon(arrowIcon)
        }

        val backgroundSpinnerViewId = if (themeMode == 0) {
            R.color.colorWhite
        } else {
            R.color.colorBlack_5
        }

        val backgroundPopupWindowDrawableId = if (themeMode == 0) {
            R.color.colorGray_2
        } else {
            R.color.colorBlack_5
        }

        val backgroundSpinner =
            BackgroundFactory.createBackground(
                context = requireContext(),
                colorRes = backgroundSpinnerViewId,
                strokeColorRes = backgroundPopupWindowDrawableId,
                strokeWidthDp = 1f,
                radiusDp = 4f,
            )
        (binding!!.body as SpinnerTextView<*>).setBackgroundMPopupWindow(backgroundSpinner)

        // Restores the stored unit index; selectUnit writes it back using the same false argument.
        selectedPosition = prefs.getTheoryLessonCount(false)
        if (isAdded) {
            (binding!!.method as CardView).visibility = View.VISIBLE
            (binding!!.urlBuilder as RecyclerView).visibility = View.VISIBLE

            val unitList = arrayListOf<String>()
            val strTitle = getString(R.string.unit_number)
            // Titles are 1-based: index 0 is formatted with 1 and index 3 with 4.
            for (i: Int in (1..unitQuantity)) {
                val text = String.format(strTitle, i)
                unitList.add(text)
            }

            val spinnerAdapter =
                SpinnerAdapter(0, true)
            spinnerAdapter.setListener(VocabSpinnerListener(binding!!, 1, this))
            spinnerAdapter.replaceItems(unitList)
            val spinner = binding!!.body as SpinnerTextView<*>
            spinner.setAdapter(spinnerAdapter)

            // Initial selected
            val selectedItem = spinnerAdapter.items[selectedPosition] as String
            // The stored index is used directly against the four titles, so it must be within 0 to
            // 3; selectUnit then persists it again and notifies the listener, even when the index
            // is unchanged.
            spinner.selectItemWithTitle(selectedPosition, selectedItem)
            selectUnit(selectedPosition)
        }
    }

    fun selectUnit(position: Int) {
        // An index equal to unitQuantity is ignored, which leaves the stored position and the
        // listener untouched.
        if (position == unitQuantity) return
        selectedPosition = position

        prefs.setTheoryLessonCount(selectedPosition, false)
        // The listener receives a 1-based id: position 2 yields 3, which matches the title shown
        // at that index.
        unitListener?.onIdSelected(position + 1)
    }
}
