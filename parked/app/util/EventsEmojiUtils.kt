/*
 * Declares abstract hooks on w6_2, v6_2, d5_2, f61 and AudioService values for subclasses to
 * implement, plus two UtilsAdapter factories that wrap this same instance. The companion object
 * groups static helpers: locating the emoji metadata table inside a mapped font file, saving and
 * restoring PersistedEvents through a private file with Java serialization, building an emoji
 * config from a system font provider, loading drawables with fallbacks, and reading the platform
 * emoji consistency set by reflection. The only shared mutable state is vectorDrawablesEnabled,
 * which loadCompatDrawable reads and switches off. Reading persistedEvents deletes the file, so
 * each saved batch is returned at most once.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.emoji2.text.a0_2
import androidx.emoji2.text.b0_2
import androidx.emoji2.text.z_2
import animation.ViewAnimator
import app.api.AudioService
import app.api.UtilsAdapter
import app.render.FontLoader
import app.ui.touch.FontRequestInfo
import checks.Checks
import com.google.android.gms.internal.ads.f61
import com.google.android.gms.internal.play_billing.d5_2
import com.google.android.gms.internal.play_billing.v6_2
import com.google.android.gms.internal.play_billing.w6_2
import compat.ResourceCompat
import drawable.DrawableLoader
import emoji.EmojiConfigFactory
import flatbuffer.MetadataTable
import sdk.AppContextHolder
import themed.ThemedContextWrapper
import utility.StreamUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer

abstract class EventsEmojiUtils {
    abstract fun setWaiterThread(waiter: v6_2, newValue: Thread)
    abstract fun assignFields(src: v6_2, next: v6_2)
    abstract fun getSerializedSize(state: f61): Int
    abstract fun updateSeenExceptions(state: f61, seen: Set<*>)
    abstract fun casTail(future: w6_2, expected: v6_2, update: v6_2): Boolean
    abstract fun setValue(field: AudioService, value: Any?)
    abstract fun casNext(future: w6_2, current: Any?, new: Any?): Boolean
    abstract fun casHead(src: w6_2, old: d5_2, new: d5_2): Boolean

    /**
     * Both adapter factories wrap this same instance and differ only in the integer passed to
     * UtilsAdapter: 1 here and 0 in createSecondaryAdapter.
     */
    fun createPrimaryAdapter() : UtilsAdapter {
        return UtilsAdapter(this, 1)
    }

    fun createSecondaryAdapter() : UtilsAdapter {
        return UtilsAdapter(this, 0)
    }

    companion object {
        /**
         * Volatile, so a switch-off made by loadCompatDrawable on one thread is seen by later
         * callers on any thread; nothing here sets it back to true.
         */
        @JvmField
        @Volatile
        var vectorDrawablesEnabled: Boolean = true
        
        /**
         * Works on a duplicate, so the caller's buffer position is left untouched; throws
         * IOException when the table count exceeds 100 or no accepted metadata entry is found.
         */
        @Throws(IOException::class)
        fun readEmojiMetadata(byteBuffer: MappedByteBuffer): MetadataTable {
            val duplicate = byteBuffer.duplicate()
            val byteBufferReader = b0_2(
                0,
                duplicate
            )
            byteBufferReader.b(4)
            val byteView = byteBufferReader.N
            // The table count is read as unsigned 16-bit by masking with 65535, so a stored 0xFFFF
            // gives 65535 rather than -1 and is then rejected by the limit below.
            val short = (byteView.short.toInt() and 65535).toInt()
            if (short > 100) {
                throw IOException("Cannot read metadata.")
            }
            byteBufferReader.b(6)
            // -1 means the meta table has not been found; if it stays -1 the method falls through
            // to the IOException at the end.
            val long = -1L
            var metaTable = long

            for (tableIndex in 0 until short) {
                val tableTag: Int = byteView.int
                byteBufferReader.b(4)
                // Masking with 4294967295L keeps offsets unsigned, so a stored value with the top
                // bit set stays positive as a Long.
                val nextTableOffset: Long = (byteView.int.toLong() and 4294967295L).toLong()
                byteBufferReader.b(4)
                // 'meta' table tag
                if (1835365473 == tableTag) {
                    metaTable = nextTableOffset
                    break
                }
            }
            if (metaTable != -1L) {
                // The argument is the distance from the current position to the meta table start,
                // e.g. a table at 400 while at position 28 gives 372.
                byteBufferReader.b((metaTable - byteView.position()).toInt())
                byteBufferReader.b(12)
                val itemCount: Long = (byteView.int.toLong() and 4294967295L).toLong()
                // Each entry spans three ints: a tag, an offset relative to the meta table start,
                // and a third value read only to step past it.
                for (itemIndex in 0 until itemCount) {
                    val tableTag = byteView.int
                    val nextTableOffset = (byteView.int.toLong() and 4294967295L).toLong()
                    byteView.int
                    if (1164798569 == tableTag || 1701669481 == tableTag) {
                        // The entry offset is relative to the meta table, e.g. a table at 400 and
                        // an offset of 64 give absolute position 464.
                        val position = (nextTableOffset + metaTable).toInt()
                        (duplicate as Buffer).position(position)
                        val buffer = MetadataTable()
                        val bb = duplicate
                        // From here the data is read little-endian; the first int is the distance
                        // to the root table, e.g. position 464 holding 12 gives tablePosition 476.
                        bb.order(ByteOrder.LITTLE_ENDIAN)
                        val offset: Int = bb.getInt(bb.position())
                        val pos = bb.position() + offset
                        buffer.byteBuffer = duplicate
                        buffer.tablePosition = pos
                        // The int stored at the table position is subtracted to reach its vtable,
                        // e.g. 476 holding 8 gives vtableStart 468, and the short there becomes
                        // vtableSize.
                        val vtableOffset = pos - duplicate.getInt(pos)
                        buffer.vtableStart = vtableOffset
                        val n = duplicate.getShort(vtableOffset).toInt()
                        buffer.vtableSize = n

                        return buffer
                    }
                }
            }
            // Reached when no meta table exists or none of its entries carries either accepted
            // tag.
            throw IOException("Cannot read metadata.")
        }


        /**
         * Synchronized so concurrent callers do not race on opening and deleting the same file. A
         * missing file is the normal empty case, and any other failure is logged and also yields
         * an empty result.
         */
        @get:Synchronized
        val persistedEvents: PersistedEvents
            get() {
                var objectInputStream: ObjectInputStream? = null
                var result: PersistedEvents? = null
                val context = AppContextHolder.getApplicationContext()

                try {
                    val inputStream = context.openFileInput("AppEventsLogger.persistedevents")
                    objectInputStream = EventsObjectInputStream(BufferedInputStream(inputStream))
                    val extra = objectInputStream.readObject()
                    result = extra as PersistedEvents
                } catch (e: FileNotFoundException) {
                    // nothing has been persisted yet
                } catch (exception: Exception) {
                    Log.w(
                        "b8.h",
                        "Got unexpected exception while reading events: ",
                        exception
                    )
                } finally {
                    // Runs on success and failure alike: the stream is closed and the file
                    // deleted, so unreadable data is dropped and read data is not returned twice.
                    StreamUtils.closeQuietly(objectInputStream)

                    try {
                        context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
                    } catch (exception: Exception) {
                        Log.w(
                            "b8.h",
                            "Got unexpected exception when removing events file: ",
                            exception
                        )
                    }
                }
                // Never returns null; an empty PersistedEvents is returned when nothing was read.
                return result ?: PersistedEvents()
            }

        /**
         * Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file contents rather than
         * appending.
         */
        fun persistEvents(eventsToPersist: PersistedEvents) {
            val context = AppContextHolder.getApplicationContext()
            var objectOutputStream: ObjectOutputStream? = null
            try {
                objectOutputStream = ObjectOutputStream(
                    BufferedOutputStream(
                        context.openFileOutput(
                            "AppEventsLogger.persistedevents", 0
                        )
                    )
                )
                objectOutputStream.writeObject(eventsToPersist)
            } catch (exception: Throwable) {
                Log.w(
                    "b8.h",
                    "Got unexpected exception while persisting events: ",
                    exception
                )
                // Deleting after a failure keeps a partly written object from being read back
                // later; an error while deleting is ignored.
                try {
                    context.getFileStreamPath("AppEventsLogger.persistedevents")
                        .delete()
                } catch (e: Exception) {
                }
            } finally {
                StreamUtils.closeQuietly(objectOutputStream)
            }
        }

        /**
         * Returns null when no provider from a system app is found or its font request cannot be
         * built; otherwise the request is wrapped in z_2 and then a0_2.
         */
        fun createDefaultEmojiConfig(context: Context): a0_2? {
            val service = EmojiConfigFactory()

            return run {
                var config: FontRequestInfo? = null
                val pm = context.packageManager
                Checks.checkNotNull(pm, "Package manager required to locate emoji font provider")
                val requests = (service.helper as ViewAnimator).queryIntentContentProviders(
                    pm,
                    Intent("androidx.content.action.LOAD_EMOJI_FONT")
                )
                var providerInfo: ProviderInfo? = null
                // Takes the first provider whose application has FLAG_SYSTEM set; entries without
                // provider info are skipped and non-system providers are never used.
                for (resolveInfo in requests) {
                    val info = (service.helper as ViewAnimator).getProviderInfo(resolveInfo) ?: continue
                    if (info.applicationInfo != null && (info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                    ) {
                        providerInfo = info
                        break
                    }
                }
                if (providerInfo != null) {
                    try {
                        config = service.generateFontRequestFrom(providerInfo, pm)
                    } catch (e: PackageManager.NameNotFoundException) {
                        Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    }
                }
                config
            }?.let { a0_2(z_2(context, it)) }
        }

        /**
         * Tries the themed loader first while vectorDrawablesEnabled is true, then falls back to
         * FontLoader with the given theme or, when that is null, drawableContext's own theme.
         */
        fun loadCompatDrawable(
            context: Context?,
            drawableContext: Context,
            resId: Int,
            theme: Resources.Theme?
        ): Drawable? {
            try {
                if (vectorDrawablesEnabled) {
                    return loadThemedDrawable(drawableContext, resId, theme)
                }
            } catch (e: NoClassDefFoundError) {
                // themed loading is unavailable, skip it from now on
                vectorDrawablesEnabled = false
            } catch (e: IllegalStateException) {
                // context is dereferenced with !! here, so it must be non-null whenever this
                // exception occurs; for the same package the exception propagates to the caller.
                if (context!!.packageName != drawableContext.packageName) {
                    // a context of another package is loaded through the plain lookup instead
                    return ResourceCompat.getDrawable(drawableContext, resId)
                } else {
                    throw e
                }
            } catch (e: Resources.NotFoundException) {
                // continue with the resources fallback
            }
            // Reached when the flag is off, after a NoClassDefFoundError, or after
            // Resources.NotFoundException.
            return FontLoader.loadDrawable(
                drawableContext.resources,
                resId,
                theme ?: drawableContext.theme
            )
        }

        fun loadThemedDrawable(
            context: Context,
            resId: Int,
            theme: Resources.Theme?
        ): Drawable? {
            // With a theme, a wrapper context applies that theme's resource configuration so the
            // drawable resolves against it; without one, the context is used as given.
            val themedContext =
                if (theme != null) ThemedContextWrapper(context, theme).apply {
                    applyOverrideConfiguration(theme.resources.configuration)
                } else context
            return DrawableLoader.getDrawable(themedContext, resId)
        }

        /**
         * Looked up by reflection on every access with nothing cached; the result is an empty set
         * when the class or method is absent, the call returns null, or anything throws.
         */
        val emojiConsistencySet: Set<IntArray?>
            get() {
                return try {
                    val clazz = Class.forName("android.text.EmojiConsistency")
                    val method = clazz.getMethod("getEmojiConsistencySet")
                    // The receiver is null because the method is invoked as a static method.
                    val result = method.invoke(null)
                        ?: return emptySet<IntArray?>()
                    val set = result as Set<*>
                    for (item in set) {
                        // any entry that is not an int array makes the whole set unusable
                        if (item !is IntArray) {
                            return emptySet<IntArray?>()
                        }
                    }
                    // This unchecked cast holds only because the loop checked every element, nulls
                    // included, and returned early on anything that was not an IntArray.
                    set as Set<IntArray?>
                } catch (@Suppress("UNUSED_PARAMETER") t: Throwable) {
                    return emptySet<IntArray?>()
                }
            }
    }
}
