/*
 * Turns a double-tap into one of four actions on the prepare-practice fragment, chosen by the kind
 * fixed at construction: start the loaded practice, forward to the fragment's external start
 * listener, reload questions, or switch the screen to its progress state.
 */
package app.practice.prepare

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.banner.events.DoubleTapListener

class PrepareClickHandler(
    val fragment: PreparePracticeFragment,
    val kind: Int
) : DoubleTapListener {

    override fun onDoubleTap() {
        when (kind) {
            0 -> { // start the practice with the loaded questions
                // With no practice loaded nothing starts: a live connection means the load failed
                // and shows the loading error, while no connection or no context shows the
                // no-connection message.
                val practiceJSONObject = fragment.practice ?: run {
                    fragment.context?.let { ctx ->
                        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                        val isConnected: Boolean = activeNetwork?.isConnectedOrConnecting == true
                        if (isConnected) {
                            PreparePracticeFragment.showLoadingError(fragment)
                            return
                        }
                    }
                    PreparePracticeFragment.showNoConnection(fragment)
                    return
                }
                // No route holder means nothing starts.
                val holder = fragment.routeHolder ?: return
                val scCountTime = fragment.binding!!.scCountTime.isChecked

                val fragmentNew = holder.fragment
                // The step, timer flag and practice are all set on the target before showStep so
                // it renders with them.
                fragmentNew.step = 1
                fragmentNew.showTime = scCountTime
                fragmentNew.practiceJson = practiceJSONObject
                fragmentNew.showStep()
            }
            1 -> { // notify external start listener
                fragment.startListener?.onDoubleTap()
            }
            2 -> { // reload
                fragment.loadQuestions(fragment.questionCount)
            }
            else -> { // show loading
                // Any kind above 2, such as the fragment's own handler with kind 3, hides the
                // start controls and shows the progress bar.
                fragment.setLoading(false, true)
            }
        }
    }
}
