/*
 * Handles clicks on route detail rows for the given RouteDetailFragment. A single tap goes
 * straight to the fragment's practiceHelper.onDoubleTap. Otherwise the row type decides. Types 1
 * and 2 open pointsView's practice screen from one of the row's process entries. Type 3, when the
 * row has a test, shows a loading bar on the row and posts a TaskRunnable to the main looper 1.5
 * seconds later. Types 1 to 3 read the fragment's detailItems, and type 3 also its binding, so
 * these must be set before such clicks arrive.
 */
package app.route

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.route.LoadingDayViewHolder
import app.banner.events.ItemClickListener
import app.exam.callback2.TaskRunnable

class DetailClickHandler(private val fragment: RouteDetailFragment) : ItemClickListener {

    override fun onEvaluateClick(type: Int, p: Int, isSingleTap: Boolean, isPractice: Boolean) {

        Log.d("Test onClick", "itemEvaluateCalled")

        if (isSingleTap) {

            fragment.practiceHelper?.onDoubleTap()

        } else {

            when (type) {

                1, 2 -> {

                    // p indexes detailItems directly, so it must be a valid position there;
                    // detailItems and the row's process list must be non-null, or the !! throws.
                    val d = fragment.detailItems!![p]

                    if (isPractice) {

                        Log.d("Test onClick", "type == 1 || type == 2 practice == true")

                        for (x in d.process!!) {

                            // Only the first entry of type practice opens the screen, and with
                            // none the click does nothing; the evaluate branch below follows the
                            // same rule.
                            if (x.type == "practice") {

                                fragment.pointsView?.openPracticeScreen(
                                    true,
                                    type,
                                    x.practicePerDay,
                                    x.time,
                                    x.kind,
                                    d.day,
                                )

                                break

                            }
                        }

                    } else {

                        Log.d("Test onClick", "type == 1 || type == 2 practice == false")

                        for (x in d.process!!) {

                            if (x.type == "evaluate") {

                                fragment.pointsView?.openPracticeScreen(
                                    false,
                                    type,
                                    x.practicePerDay,
                                    x.time,
                                    x.kind,
                                    d.day,
                                )

                                break

                            }
                        }

                    }

                }

                3 -> {

                    Log.d("Test onClick", "type == 3")

                    val t = fragment.detailItems!![p].test

                    if (t != null) {

                        val recyclerView: RecyclerView = fragment.binding!!.recyclerView
                        // The row at p must be laid out and bound to a LoadingDayViewHolder,
                        // otherwise this cast throws.
                        val viewHolder: LoadingDayViewHolder = recyclerView.findViewHolderForAdapterPosition(p) as LoadingDayViewHolder

                        with(viewHolder.binding) {

                            loadingBar.visibility = View.VISIBLE
                            startButton.visibility = View.INVISIBLE
                        }

                        // The bar stays visible and the button hidden at least until the runnable
                        // runs; it receives the holder, fragment, test, position and the value 3.
                        Handler(Looper.getMainLooper()).postDelayed(
                            TaskRunnable(viewHolder, fragment, t, p, 3), 1500
                        )

                    }

                }
            }
        }

    }

}
