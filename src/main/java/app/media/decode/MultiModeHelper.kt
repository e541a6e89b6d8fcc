package app.media.decode

import androidx.room.RoomDatabase as LocalDatabase
import androidx.room.RoomSQLiteQuery as RoomStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import dao.InsertAdapter
import dao.InsertAdapter as DbHelper
import dao.SqlStatement as DbStatement
/* library internals, provided by the real library; not built:

import adclient.AdRequestParcel
import adclient.UpdateTimestampPredicate
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.widget.AutoCompleteTextView
import android.widget.OverScroller
import androidx.emoji2.text.b0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.a1_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.y0_2
import binding.ResultBinder
import app.image.ImageParser
import bitmap.PooledBitmapResource
import buffers.ByteBufferStream
import buffers.ByteBuffers
import com.bumptech.glide.d_2
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.internal.ads.a71
import com.google.android.gms.internal.ads.af_2
import com.google.android.gms.internal.ads.b2_2
import com.google.android.gms.internal.ads.bv
import com.google.android.gms.internal.ads.cc1
import com.google.android.gms.internal.ads.cg1
import com.google.android.gms.internal.ads.cp1
import com.google.android.gms.internal.ads.cv
import com.google.android.gms.internal.ads.d9_2
import com.google.android.gms.internal.ads.e10
import com.google.android.gms.internal.ads.eb_2
import com.google.android.gms.internal.ads.ec1
import com.google.android.gms.internal.ads.en0
import com.google.android.gms.internal.ads.fc1
import com.google.android.gms.internal.ads.fn0
import com.google.android.gms.internal.ads.hb1
import com.google.android.gms.internal.ads.hh1
import com.google.android.gms.internal.ads.hl0
import com.google.android.gms.internal.ads.hp
import com.google.android.gms.internal.ads.ij1
import com.google.android.gms.internal.ads.j2_2
import com.google.android.gms.internal.ads.j31
import com.google.android.gms.internal.ads.ky
import com.google.android.gms.internal.ads.lz
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.ads.n0_2
import com.google.android.gms.internal.ads.nk_2
import com.google.android.gms.internal.ads.nx
import com.google.android.gms.internal.ads.o4_2
import com.google.android.gms.internal.ads.oe0
import com.google.android.gms.internal.ads.on
import com.google.android.gms.internal.ads.pa0
import com.google.android.gms.internal.ads.po
import com.google.android.gms.internal.ads.qj0
import com.google.android.gms.internal.ads.r81
import com.google.android.gms.internal.ads.rb0
import com.google.android.gms.internal.ads.t61
import com.google.android.gms.internal.ads.t81
import com.google.android.gms.internal.ads.u0_2
import com.google.android.gms.internal.ads.u81
import com.google.android.gms.internal.ads.v0_2
import com.google.android.gms.internal.ads.w0_2
import com.google.android.gms.internal.ads.x0_2
import com.google.android.gms.internal.ads.xe_2
import com.google.android.gms.internal.ads.y51
import com.google.android.gms.internal.ads.z00
import com.google.android.gms.internal.measurement.b5_2
import errors.AdLoadError
import events.ModelParams
import extras.EmptyViewModelExtras
import extras.MutableViewModelExtras
import extras.ViewModelExtras
import gif.AnimatedGifDrawable
import inject.ProviderFactory
import listener.ClickHandler
import load.HeaderParser
import load.ImageRect
import logging.AdLog
import measure.MeasureResult
import measure.MeasureState
import measurement.Logger
import measurement.NetworkCallback
import measurement.UploadTask
import mediation.MediationAdapter
import mediation.MediationLoadCallback
import pools.BitmapReusePool
import pools.BytePool
import provider.ValueProvider
import resources.ImageResource
import schema.OwnerAction
import scroll.HeaderHolder
import shared.ListNode
import transform.ModelTransformer
import transport.EventPriority
import util.ChildrenTypeToken
import widgets.ConstraintLayoutNode
import widgets.WidgetMeasure
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
*/

/**
 * Multi-purpose holder whose behaviour depends on [kind]; the slots [primary],
 * [secondary] and [tertiary] hold whatever the selected mode works with.
 */
class MultiModeHelper {

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var kind = 0

/* library internals, provided by the real library; not built:
    fun selectExtractorAndRead(
        source: a71,
        uri: Uri,
        headers: Map<*, *>,
        position: Long,
        length: Long,
        output: w0_2,
    ) {
        // The input wrapper is stored in tertiary on every call, even when an extractor was
        // already chosen and the method returns early without calling f on it.
        val input = n0_2(source, position, length)
        tertiary = input

        if (secondary as u0_2? != null) {
            return
        }

        val extractors = (primary as x0_2).g(uri, headers)
        val count = extractors.size
        val sniffFailures = j31.v(count)

        // With exactly one candidate it is taken without sniffing. With zero candidates the loop
        // does nothing and the method throws with an empty name list: "None of the available
        // extractors () could read the stream."
        if (count != 1) {
            var index = 0
            while (index < count) {
                val extractor = extractors[index]
                var positionKept: Boolean
                try {
                    // The first extractor whose sniff returns true wins, and later candidates are
                    // never sniffed.
                    if (extractor.i(input)) {
                        secondary = extractor
                        input.f = 0
                        break
                    }
                    // Only a sniff that returns false adds to sniffFailures. An EOFException
                    // counts as a rejection but adds nothing.
                    sniffFailures.e(extractor.h())
                    positionKept = secondary as u0_2? != null || input.d == position
                } catch (e: EOFException) {
                    positionKept = secondary as u0_2? != null || input.d == position
                } catch (e: Throwable) {
                    hh1.t0(secondary as u0_2? != null || input.d == position)
                    input.f = 0
                    throw e
                }
                // A failed sniff must leave the input where it started
                hh1.t0(positionKept)
                // input.f is set back to 0 after every sniff, whether it matched, rejected or
                // ended at EOF.
                input.f = 0
                index++
            }

            if (secondary as u0_2? == null) {
                val names = ij1.q0(j31.y(extractors), o4_2(23)).iterator()
                val builder = StringBuilder()
                eb_2.D0(builder, names, ", ")
                val message = "None of the available extractors (" + builder.toString() + ") could read the stream."
                val failures = sniffFailures.j()
                val error = j2_2(message, null, false, 1)
                // j31.x runs on the collected failures before the error is thrown.
                j31.x(failures)
                throw error
            }
        } else {
            secondary = extractors[0]
        }

        (secondary as u0_2).f(output)
    }

    @Synchronized
    fun isLoaded(): Boolean {
        return (this.primary as en0).d()
    }

    override fun V(cause: Int) {

    }

    override fun W() {
        // The lock is the monitor in O of the operation. N is set before the null check, so a
        // missing P still blocks every later run of this body.
        synchronized((this.tertiary as d9_2).O) {
            val operation = this.tertiary as d9_2
            if (!operation.N) {
                operation.N = true
                val action = operation.P as xe_2? ?: return
                val removalAction = bv.a.a(on(this, 6, action))
                (this.secondary as cv).a(on(this, 7, removalAction), bv.f)
            }
        }
    }

    /**
     * Returns a bitmap decoded from the held [ByteBuffer] using the given [BitmapFactory.Options].
     */
    override fun decode(options: BitmapFactory.Options): Bitmap? {
        val `is`: InputStream = ByteBufferStream(ByteBuffers.rewind(this.primary as ByteBuffer?))
        return BitmapFactory.decodeStream(`is`, null, options)
    }

    override fun bindResult(binding: Any?) {
        (binding as cp1).c(this.secondary as b2_2?)
    }

    /**
     * Builds the context, failing when the backend name or the priority is missing.
     */
    fun buildEventInfo(): ModelParams {
        // Every missing property is listed before failing. With both missing, the message reads
        // "Missing required properties: backendName priority". The byte array in secondary may be
        // null.
        var str = ""
        if (this.primary as String? == null) {
            str = "$str backendName"
        }
        if (this.tertiary as EventPriority? == null) {
            str = "$str priority"
        }
        check(str.isEmpty()) { "Missing required properties:$str" }
        return ModelParams(
            this.primary as String,
            this.secondary as ByteArray?,
            this.tertiary as EventPriority
        )
    }

    /**
     * Returns an existing [ViewModel] or creates a new one, stored under the default key
     * derived from the canonical name of [modelClass].
     *
     * @throws IllegalArgumentException if [modelClass] is a local or anonymous class.
     */
    fun getOrCreateViewModel(modelClass: Class<*>): ViewModel {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key for a.b.Foo is "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo", so two
        // distinct classes never share a default key.
        return getOrCreateViewModelWithKey(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    /**
     * Returns the [ViewModel] stored under [key] if it is an instance of [modelClass];
     * otherwise creates one with the factory and stores it, clearing the one it replaces.
     */
    fun getOrCreateViewModelWithKey(modelClass: Class<*>, key: String): ViewModel {
        val viewModel = (this.primary as ViewModelStore).a[key] as ViewModel?
        if (modelClass.isInstance(viewModel)) {
            val factory = this.secondary as a1_2?
            val onRequeryFactory: c1_2? = if (factory is c1_2) factory else null
            if (onRequeryFactory != null) {
                // Tells the factory that an existing view model is handed out again
                onRequeryFactory.c(viewModel!!)
            }
            return viewModel as ViewModel
        }
        val mutableExtras = MutableViewModelExtras(this.tertiary as ViewModelExtras?)
        // The key is added to a copy of the default extras, so the extras held in tertiary are not
        // changed.
        mutableExtras.set(y0_2.b, key)
        // A factory that lacks the two-argument b raises AbstractMethodError, and creation then
        // falls back to a(modelClass) without the extras.
        val created = try {
            (this.secondary as a1_2).b(modelClass, mutableExtras)
        } catch (e: AbstractMethodError) {
            (this.secondary as a1_2).a(modelClass)
        }
        // A view model of another type under the same key is replaced, and b() is called on the
        // one removed.
        val previous = (this.primary as ViewModelStore).a.put(key, created)
        previous?.b()
        return created
    }


*/
    fun runTransaction(record: QuestionSaveRecord) {
        (this.primary as LocalDatabase).assertNotMainThread()
        (this.primary as LocalDatabase).beginTransaction()
        // setTransactionSuccessful is reached only if the insert returns normally. Without it,
        // endTransaction ends the transaction without committing the insert.
        try {
            (this.secondary as InsertAdapter).insert(record)
            (this.primary as LocalDatabase).setTransactionSuccessful()
        } finally {
            (this.primary as LocalDatabase).endTransaction()
        }
    }
/* (library internals, continued)

    /**
     * Creates the instance from the values of the three held providers.
     */
    override fun get(): Any {
        val context = (this.primary as ValueProvider).get() as Context?
        val name = (this.secondary as ValueProvider).get() as String?
        val version = (this.tertiary as ValueProvider).get() as Int
        return OwnerAction(version, context, name)
    }

    override fun recycle() {}

    override fun logFailure(
        logSource: String?,
        status: Int,
        exception: Throwable?,
        rawBody: ByteArray?,
        networkResponse: Map<*, *>?
    ) {
        ((this.tertiary as Logger)).onUploadResult(
            this.primary as String?,
            status,
            exception,
            rawBody,
            this.secondary as UploadTask?
        )
    }

    @Throws(IOException::class)
    override fun getOrientation(): Int {
        val list = this.secondary as List<*>?
        val wrap = ByteBuffers.rewind(this.primary as ByteBuffer?)
        val pool = this.tertiary as BytePool?
        if (wrap == null) {
            return -1
        }
        val byteArrayReader = b5_2(wrap, 3, pool)
        val size = list!!.size
        // Parsers are tried in list order, and the first result other than -1 wins. If every
        // parser returns -1, so does the method.
        for (i in 0 until size) {
            val orientation = byteArrayReader.r(list[i] as HeaderParser?)
            if (orientation != -1) {
                return orientation
            }
        }
        return -1
    }

    /**
     * Called when an ad fails to load.
     * @param error The [AdLoadError] describing what went wrong.
     */
    override fun onAdLoadFailed(error: AdLoadError) {
        when (this.kind) {
            17 -> {

                // A RemoteException from any of the three calls skips the ones after it.
                try {
                    val canonicalName: String? = (this.secondary as MediationAdapter).javaClass.canonicalName
                    val details = "failed to load mediation ad: ErrorCode = " + error.code + ". ErrorMessage = " + (error.message as String?) + ". ErrorDomain = " + (error.domain as String?)
                    // The class name and the details are joined with no separator, and a null
                    // message or domain appears as "null".
                    AdLog.logInfo("$canonicalName$details")
                    (this.primary as po).T1(error.toParcel())
                    (this.primary as po).j1(error.code, error.message as String?)
                    (this.primary as po).B(error.code)
                } catch (remoteException: RemoteException) {
                    AdLog.logError("", remoteException)
                }

            }
            else -> {

                try {
                    (this.primary as hp).l(error.toParcel())
                } catch (remoteException2: RemoteException) {
                    AdLog.logError("", remoteException2)
                }
            }
        }
    }

    override fun zza(err: Throwable) {
        val executor = (this.tertiary as z00).e
        val task = on(this, 20, err)
        (executor as y51).a(task)
    }

    override fun zzb(task: Any?) {
        val notifier = this.tertiary as z00
        val message = task as String?
        val executor = notifier.e
        (executor as y51).a(on(this, 21, message))
    }

    /**
     * Notification that a page load has finished in the WebView, successfully or not.
     */
    override fun k(description: String?, errorCode: Int, failingUrl: String?, loaded: Boolean) {
        val video = (this.primary as rb0)
        val config = (this.secondary as nx)
        val helper = (this.tertiary as af_2)
        // The channel value is forwarded only when both it and config.s() are non-null, and
        // helper.e() runs either way.
        if (loaded) {
            val channel = video.a
            if (channel.a != null && config.s() != null) {
                config.s().a4(channel.a)
            }
            helper.e()
            return
        }
        // Null arguments appear as "null", as in "Html video Web View failed to load. Error code:
        // -2, Description: null, Failing URL: null".
        val builder = StringBuilder("Html video Web View failed to load. Error code: ")
        builder.append(errorCode)
        builder.append(", Description: ")
        builder.append(description)
        builder.append(", Failing URL: ")
        builder.append(failingUrl)
        helper.d(hl0(1, builder.toString()))
    }

    /**
     * Transcodes a drawable resource: bitmaps through the bitmap transcoder, GIFs through the GIF one.
     *
     * @param resource The resource to transcode.
     * @param options The options to transcode with.
     */
    override fun transform(resource: ImageResource, options: ImageRect): ImageResource? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            return (this.secondary as ModelTransformer).transform(
                PooledBitmapResource.obtain(drawable.bitmap, this.primary as BitmapReusePool?),
                options
            )
        }
        if (drawable is AnimatedGifDrawable) {
            return (this.tertiary as ModelTransformer).transform(resource, options)
        }
        return null
    }

*/
    fun findQuestionById(questionId: String?): QuestionSaveRecord? {
        val generateQuery = RoomStatement.acquire("SELECT * FROM questionsSave_db WHERE idQuestion = ?", 1)
        // In SQL, "idQuestion = NULL" never matches, so a null id always yields null.
        if (questionId == null) {
            generateQuery.bindNull(1)
        } else {
            generateQuery.bindString(1, questionId)
        }
        (this.primary as LocalDatabase).assertNotMainThread()
        val cur = query(this.primary as LocalDatabase, generateQuery, false, null)
        var obj: QuestionSaveRecord? = null
        try {
            val columnIndexOrThrow = getColumnIndexOrThrow(cur, "idQuestion")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(cur, "data_json")
            // Only the first row is read, and any further rows with the same id are ignored.
            if (cur.moveToFirst()) {
                obj = QuestionSaveRecord(
                    if (cur.isNull(columnIndexOrThrow)) null else cur.getString(columnIndexOrThrow),
                    if (cur.isNull(columnIndexOrThrow2)) null else cur.getString(columnIndexOrThrow2)
                )
            }
        } finally {
            // The cursor is closed and the statement released even when a column lookup throws.
            cur.close()
            generateQuery.release()
        }
        return obj
    }
/* (library internals, continued)

    @Throws(IOException::class)
    override fun getType(): ImageHeaderParser.ImageType {
        val list = this.secondary as List<*>?
        val buffer = ByteBuffers.rewind(this.primary as ByteBuffer?)
        // Without a buffer, the type is UNKNOWN and the parser list is not consulted.
        return if (buffer == null) {
            ImageHeaderParser.ImageType.UNKNOWN
        } else {
            d_2.q(list, b0_2(1, buffer))
        }
    }

    fun measureWidget(measureStrategy: Int, widget: WidgetMeasure, measure: MeasureResult): Boolean {
        (this.secondary as MeasureState).horizontalBehavior = widget.dimensionBehaviours[0]
        (this.secondary as MeasureState).verticalBehavior = widget.dimensionBehaviours[1]
        (this.secondary as MeasureState).horizontalDimension = widget.getWidth()
        (this.secondary as MeasureState).verticalDimension = widget.getHeight()
        (this.secondary as MeasureState).measuredNeedsSolverPass = false
        (this.secondary as MeasureState).measureStrategy = measureStrategy
        // Behaviour 3 with a positive dimension ratio and a resolved default of 4 is switched to 1
        // for this measurement only. The widget's own behaviours are not written back.
        val z = (this.secondary as MeasureState).horizontalBehavior == 3
        val z2 = (this.secondary as MeasureState).verticalBehavior == 3
        val z3 = z && widget.dimensionRatio > 0.0f
        val z4 = z2 && widget.dimensionRatio > 0.0f
        if (z3) {
            val resolvedDefaults = widget.resolvedMatchConstraintDefault
            if (resolvedDefaults[0] == 4) {
                (this.secondary as MeasureState).horizontalBehavior = 1
            }
        }
        if (z4) {
            val resolvedDefaults2 = widget.resolvedMatchConstraintDefault
            if (resolvedDefaults2[1] == 4) {
                (this.secondary as MeasureState).verticalBehavior = 1
            }
        }
        measure.measure(widget, this.secondary as MeasureState)
        widget.setWidth((this.secondary as MeasureState).measuredWidth)
        widget.setHeight((this.secondary as MeasureState).measuredHeight)
        widget.hasBaseline = (this.secondary as MeasureState).measuredHasBaseline
        widget.setBaselineDistance((this.secondary as MeasureState).measuredBaseline)
        (this.secondary as MeasureState).measureStrategy = 0
        return (this.secondary as MeasureState).measuredNeedsSolverPass
    }

    fun setBackendName(backendName: String?) {
        // Rejecting null here keeps buildEventInfo from reporting backendName as missing once this
        // setter has run.
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        this.primary = backendName
    }

    /**
     * Rejecting null here keeps buildEventInfo from reporting priority as missing once this setter
     * has run.
     */
    fun setPriority(priority: EventPriority?) {
        if (priority == null) {
            throw NullPointerException("Null priority")
        }
        this.tertiary = priority
    }

    fun layoutContainer(layout: ConstraintLayoutNode, pass: Int, widthSpec: Int, heightSpec: Int) {
        val minWidth = layout.minWidth
        val minHeight = layout.minHeight
        // The minimums are zeroed while the size is set. They are then restored, with a negative
        // minimum clamped to 0; for example, -5 becomes 0.
        layout.minWidth = 0
        layout.minHeight = 0
        layout.setWidth(widthSpec)
        layout.setHeight(heightSpec)
        if (minWidth < 0) {
            layout.minWidth = 0
        } else {
            layout.minWidth = minWidth
        }
        if (minHeight < 0) {
            layout.minHeight = 0
        } else {
            layout.minHeight = minHeight
        }
        (this.tertiary as ConstraintLayoutNode).pass = pass
        (this.tertiary as ConstraintLayoutNode).layout()
    }

    fun collectWrapContent(layout: ConstraintLayoutNode) {
        (this.primary as ArrayList<WidgetMeasure>).clear()
        val countWidgets = layout.children.size
        for (i in 0 until countWidgets) {
            val widget = layout.children[i] as WidgetMeasure
            val dimensionBehaviours = widget.dimensionBehaviours
            if (dimensionBehaviours[0] == 3 || dimensionBehaviours[1] == 3) {
                (this.primary as ArrayList<WidgetMeasure>).add(widget)
            }
        }
        // The dependency graph is marked for rebuild after every collection, even when no widget
        // was kept.
        layout.dependencyGraph.needsBuild = true
    }

    /**
     * This returns null both when no predicate is held and when the remote call fails.
     */
    @Synchronized
    fun getCachedVersion(): String? {
        return try {
            val updateObject = this.tertiary as UpdateTimestampPredicate?
            updateObject?.readVersion()
        } catch (e: RemoteException) {
            AdLog.logWarning("#007 Could not call remote method.", e)
            null
        }
    }

    override fun toString(): String {
        when (this.kind) {
            23 -> {

                val result = StringBuilder(32)
                result.append(this.primary as String?)
                result.append('{')
                var separator = ""
                // The walk starts at the node after the head, so the head held in secondary is
                // never printed. A helper built from "Row" with no further nodes prints "Row{}".
                var entry = (this.secondary as pa0).P as pa0?
                while (entry != null) {
                    val fieldValue = entry.O
                    result.append(separator)
                    separator = ", "
                    if (fieldValue != null && fieldValue.javaClass.isArray) {
                        // Special formatting for arrays
                        val arrayString = Arrays.deepToString(arrayOf(fieldValue))
                        result.append(arrayString, 1, arrayString.length - 1) // Remove brackets added by a deepToString
                    } else {
                        // A null field value appears as "null".
                        result.append(fieldValue)
                    }
                    entry = entry.P as pa0?
                }
                result.append('}')
                return result.toString()
            }
            28 -> {
                val result = StringBuilder(32)
                result.append(this.primary as String?)
                result.append('{')
                var separator = ""
                var entry = (this.secondary as ListNode).next as ListNode?
                while (entry != null) {
                    val fieldValue = entry.value
                    result.append(separator)
                    separator = ", "
                    if (fieldValue != null && fieldValue.javaClass.isArray) {
                        // Special formatting for arrays
                        val arrayString = Arrays.deepToString(arrayOf(fieldValue))
                        result.append(arrayString, 1, arrayString.length - 1) // Remove brackets added by a deepToString
                    } else {
                        result.append(fieldValue)
                    }
                    entry = entry.next as ListNode?
                }
                result.append('}')
                return result.toString()
            }
            else -> {
                return super.toString()
            }
        }

    }

    /**
     * Inserts [label] into the three parallel lists, ordered by [key] and then by [tieBreaker].
     */
    fun insertSorted(label: String, key: Double, tieBreaker: Double) {
        var index = 0

        // Stop at the first entry that sorts after the new one
        while (index < (this.primary as List<*>).size) {
            // tertiary holds the sort keys and secondary the tie-breakers, not the other way
            // round.
            val currentKey = (this.tertiary as List<*>)[index] as Double
            val currentTieBreaker = (this.secondary as List<*>)[index] as Double
            // A new entry equal in both key and tie-breaker goes after the existing equal entries.
            // With keys [1.0, 2.0, 2.0] and a new key of 2.0, the index reaches 3.
            if (key < currentKey || (currentKey == key && tieBreaker < currentTieBreaker)) break
            index++
        }

        // Insert into all three lists at the same index to keep alignment
        (this.primary as MutableList<String>).add(index, label)
        (this.tertiary as MutableList<Double>).add(index, key)
        (this.secondary as MutableList<Double>).add(index, tieBreaker)
    }

    fun getLastTimestamp(): Long {
        // -1 stands for "no holder".
        val holder = this.tertiary as v0_2?
        return if (holder != null) {
            holder.b()
        } else {
            -1L
        }
    }

    @Synchronized
    fun getVersionName(): String? {
        return try {
            val obj = this.tertiary as UpdateTimestampPredicate?
            if (obj != null) {
                return obj.readVersion()
            }
            null
        } catch (e: RemoteException) {
            AdLog.logWarning("#007 Could not call remote method.", e)
            null
        }
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesGcmParameters(): r81 {
        // The checks run in a fixed order: missing inputs, then key size, then ID presence. A call
        // with no key material therefore reports the missing inputs, not a size mismatch.
        if (this.primary as u81? == null || this.secondary as qj0? == null) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        if ((this.primary as u81).a != (this.secondary as qj0).n()) {
            throw GeneralSecurityException("Key size mismatch")
        }
        // An ID in tertiary is required exactly when the parameters report one; having one without
        // the other is rejected both ways.
        if ((this.primary as u81).a() && this.tertiary == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (!(this.primary as u81).a() && this.tertiary != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        val statefulModifyAction: cg1 =
            when (((this.primary as u81).b)) {

                // Variant t81.d uses hb1.a without the ID, while c and b pass the ID from tertiary
                // to hb1.a and hb1.b.
                t81.d -> {
                    hb1.a
                }

                t81.c -> {
                    hb1.a(this.tertiary as Int?)
                }

                t81.b -> {
                    hb1.b(this.tertiary as Int?)
                }

                else -> throw IllegalStateException("Unknown AesGcmParameters.Variant: " + (this.primary as u81).b)
            }
        return r81(this.primary as u81, this.secondary as qj0, statefulModifyAction, this.tertiary as Int?)
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesCmacParameters(): cc1 {
        if (this.primary as fc1? == null || this.secondary as qj0? == null) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        if ((this.primary as fc1).a != (this.secondary as qj0).n()) {
            throw GeneralSecurityException("Key size mismatch")
        }

        if ((this.primary as fc1).a() && this.tertiary == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (!(this.primary as fc1).a() && this.tertiary != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        val statefulModifyAction: cg1 = when (((this.primary as fc1).c)) {
            // ec1.d and ec1.c share one branch. As with GCM, only ec1.e builds without the ID.
            ec1.e -> {
                hb1.a
            }
            ec1.d, ec1.c -> {
                hb1.a(this.tertiary as Int?)
            }
            ec1.b -> {
                hb1.b(this.tertiary as Int?)
            }
            else -> {

                error("Unknown AesCmacParametersParameters.Variant: " + (this.primary as fc1).c)
            }
        }
        return cc1(this.primary as fc1, this.secondary as qj0, statefulModifyAction, this.tertiary as Int?)
    }

    @Synchronized
    fun fetchAd(adRequest: AdRequestParcel, format: Int) {
        // Any value held in tertiary is cleared before the new request is issued.
        this.tertiary = null
        val options = fn0(format)
        val callback = e10(27, this)
        val adUnitId = this.secondary as String?
        (this.primary as en0).b(adRequest, adUnitId, options, callback)
    }

    @Throws(NoSuchMethodException::class)
    constructor(kind: Int) {
        this.kind = kind
        // Kind 11 keeps all three slots null, and kind 13 gets three empty lists.
        if (kind != 11) {
            if (kind != 13) {
                this.primary = null
                this.secondary = null
                this.tertiary = null
                // The slots are cleared before this check, so the error is thrown only after they
                // are set to null.
                if (Build.VERSION.SDK_INT >= 29) {
                    throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
                }
                // Hidden AutoCompleteTextView methods, looked up reflectively; missing ones stay null
                try {
                    val method = AutoCompleteTextView::class.java.getDeclaredMethod("doBeforeTextChanged")
                    this.primary = method
                    method.isAccessible = true
                } catch (e: NoSuchMethodException) {
                }
                try {
                    val method = AutoCompleteTextView::class.java.getDeclaredMethod("doAfterTextChanged")
                    this.secondary = method
                    method.isAccessible = true
                } catch (e: NoSuchMethodException) {
                }
                try {
                    // getMethod finds only public methods, inherited ones included, while the two
                    // lookups above use getDeclaredMethod, which finds methods declared on
                    // AutoCompleteTextView itself.
                    val method = AutoCompleteTextView::class.java.getMethod("ensureImeVisible", Boolean::class.javaPrimitiveType)
                    this.tertiary = method
                    method.isAccessible = true
                } catch (e: NoSuchMethodException) {
                }
            } else {
                this.primary = ArrayList<Any?>()
                this.secondary = ArrayList<Any?>()
                this.tertiary = ArrayList<Any?>()
            }
        }
    }

*/
    constructor(kind: Int, ignored: Int) {
        this.kind = kind
        this.primary = null
        this.secondary = null
        this.tertiary = null
/* library internals, provided by the real library; not built:
    }

    constructor(context: Context) {
        this.kind = 10
        this.primary = HeaderHolder()
        this.secondary = Point()
        this.tertiary = OverScroller(context)
    }

    constructor(store: ViewModelStore, factory: a1_2) : this(store, factory, 0)

    constructor(store: ViewModelStore, factory: a1_2, ignored: Int) : this(store, factory, EmptyViewModelExtras.INSTANCE)

    constructor(store: ViewModelStore, factory: a1_2, defaultExtras: ViewModelExtras) {
        this.kind = 3
        this.primary = store
        this.secondary = factory
        this.tertiary = defaultExtras
    }

    /**
     * An owner without default creation extras gets the empty extras.
     */
    constructor(owner: ViewModelStoreOwner, factory: a1_2) : this(
        owner.viewModelStore,
        factory,
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyViewModelExtras.INSTANCE
    )

*/
    }

    constructor(roomDatabase: LocalDatabase) {
        this.kind = 0
        this.primary = roomDatabase
        this.secondary = DbHelper(this, roomDatabase, 9)
        this.tertiary = DbStatement(this, roomDatabase, 3)
/* (library internals, continued)
    }

    constructor(extractorFactory: x0_2) {
        this.kind = 27
        this.primary = extractorFactory
    }

    constructor(lz: lz) {
        this.kind = 19
        this.primary = lz
*/
    }

    /**
     * tertiary is left null by this constructor.
     */
    constructor(
        primary: Any?,
        kind: Int,
        secondary: Any?,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * The parameter order differs from the slot order; the first argument goes to tertiary.
     */
    constructor(tertiary: Any?, primary: Any?, secondary: Any?, kind: Int, ignored: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

/* library internals, provided by the real library; not built:
    constructor(str: String) {
        this.primary = str
        // The same head node sits in tertiary and secondary, and toString walks from the secondary
        // one.
        val head = pa0(24, null)
        this.tertiary = head
        this.secondary = head
        this.kind = 23
    }

    constructor(str: String, i: Int) {
        this.primary = str
        val listNode = ListNode()
        this.tertiary = listNode
        this.secondary = listNode
        this.kind = 28

    }

    /**
     * The key goes to tertiary, the handler to primary and the token to secondary.
     */
    constructor(key: String?, value: ClickHandler?, listener: ChildrenTypeToken?) {
        this.tertiary = key
        this.primary = value
        this.secondary = listener
        this.kind = 14
    }

    constructor(e0: ConstraintLayoutNode?) {
        this.kind = 2
        this.primary = ArrayList<Any?>()
        this.secondary = MeasureState()
        this.tertiary = e0
    }

    companion object {

        /**
         * Returns the wrapper cached in the helper's tertiary slot, creating it from [source] on first use.
         */
        @JvmStatic
        fun getOrCreateWrapper(helper: MultiModeHelper, source: mk_2): nk_2 {
            // Locking the helper makes concurrent first calls create only one wrapper. This is the
            // same monitor used by the helper's synchronized methods.
            synchronized(helper) {
                var wrapper = helper.tertiary as nk_2?
                if (wrapper == null) {
                    wrapper = nk_2(source)
                    helper.tertiary = wrapper
                }
                return wrapper
            }
        }
    }
*/
}
