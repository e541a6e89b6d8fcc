package com.belmevex.migiitoeic.host

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the reply a request hands its callback has arrived there (10 s at most). */
fun <T> await(request: ((T?) -> Unit) -> Unit): T? {
    var done = false
    var value: T? = null
    request { value = it; done = true }
    val deadline = System.currentTimeMillis() + 10_000
    while (!done && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("no reply", done)
    return value
}
