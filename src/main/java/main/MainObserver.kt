package main

import android.content.Intent
import com.belmevex.migiitoeic.model.download.ItemDownloadObject
import com.belmevex.migiitoeic.view.activity.MainActivity

/**
 * MainActivity's observer of one MainViewModel stream; `case` says which (0 to 15 the part downloads,
 * 16 download all, 17 recreate, 18 purchase, 19 bottom margin, 20 rating dialog, 21 premium, 22 ads,
 * 23 web view, 24 notify).
 */
class MainObserver(val activity: MainActivity, val case: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (case) {
            in 0..15 -> {
                // One part downloads at a time; a part asked for meanwhile waits in the queue.
                val item = value as ItemDownloadObject
                if (!activity.isDownloading) {
                    activity.startPartDownload(item)
                } else if (item.statusDownload == 1 && item.processDownload == -1) {
                    activity.listeners.add(item)
                }
            }
            17 -> {
                if (value == "onRestart_app") {
                    activity.mainViewModel.recreateEvent.value = ""
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
            19 -> activity.setBottomMargin(value as Int)
            21 -> {
                if (value == "onUpgrade_premium") {
                    activity.setBottomMargin(0)
                    activity.mainViewModel.adsEvent.value = "onRemove_ads"
                }
            }
            // Nothing in this version of the app posts to the other streams.
            else -> {}
        }
    }
}
