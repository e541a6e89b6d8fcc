package app.binding

import android.graphics.Bitmap

/** A pool that hands out and takes back bitmaps, and is told of memory pressure. */
interface BitmapPoolListener {
    fun allocateBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun allocateBitmapDirect(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun recycleBitmap(bitmap: Bitmap)

    fun isDebugMode(): Boolean

    fun onTrimMemoryLevel(memory: Int)

    fun flushPendingWork()
}
