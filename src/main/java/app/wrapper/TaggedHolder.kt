/*
 * A single class fills many unrelated callback and factory roles. The integer tag chosen at
 * construction picks the role, and the untyped target field holds the object that role works on,
 * cast at each use. Methods that switch on tag choose their branch from it. The others assume the
 * holder was built with a target of the matching type, so a mismatch surfaces as a
 * ClassCastException. The edge-finding methods store the picker view in target before recursing,
 * and checkAppForeground and updateSession both end by calling startSession on the same
 * ServiceContainer.
 */
package app.wrapper

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.actions.ActionCallback
import app.analytics2.AppMeasurementImpl
import app.analytics2.ServiceContainer
import app.analytics2.StateCodes
import app.auth.TokenRefresher
import app.cache.CacheKey
import app.cache.Snapshot
import app.cache.SnapshotEntry
import app.codec.DataEncoder
import app.codec.EncodeOptions
import app.dependency.Dependency
import app.dispatch.DeferredCall
import app.fetch.AssetPathFetcher
import app.fetch.ContentUriFetcher
import app.fetch.Fetcher
import app.font.FontCallback
import app.handlers.ResultHandler
import app.image.MapEventLoading
import app.inject.InstanceProvider
import app.map3d.Map3DModuleInstaller
import app.pool.BufferPool
import app.prefs.editor.EditorHolder
import app.provided.ProvidedValue
import app.size.Target
import app.target.ImageTarget
import app.task.TaskRunnable
import app.wrapper2.AssetFetcherFactory
import app.wrapper2.AssetLoader
import app.wrapper2.ComposableSingletons
import app.wrapper2.Loader
import app.wrapper2.LoaderFactory
import app.wrapper2.LoaderPool
import app.wrapper2.MultiLoaderFactory
import app.wrapper2.TabLabelContent
import app.wrapper2.UriFetcherFactory
import app.wrapper2.UriLoader
import com.google.android.gms.common.internal.g0_2
import com.google.android.gms.measurement.internal.zzju
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.internal.zzbu
import com.calvevia.melvolor.feature.color.ColorPickerView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.BitSet
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Multi-purpose holder whose behaviour is selected by [tag] and which works on [target].
 */
class TaggedHolder : Target, InstanceProvider, LoaderFactory, AssetFetcherFactory, DataEncoder, UriFetcherFactory,
    OnSuccessListener<Any?>, OnFailureListener, Continuation<Any?, Any?>, ImageTarget, FontCallback,
    OnApplyWindowInsetsListener {
    /**
     * Fixed at construction and read by the when-based methods: 19 selects the first picker view
     * in findEdgePoint, 24 the error-event path in logEvent, 9 and 10 the loaders in build, 14 and
     * 15 the typed callbacks in onSuccess.
     */
    @JvmField
    val tag: Int

    /**
     * Typed as Any? so one field can hold whichever object the tag's role needs; every use casts
     * it, and the resolve methods reassign it before sampling.
     */
    @JvmField
    var target: Any? = null

    /**
     * Tags 6, 10 and 11 get a fresh Bundle, LoaderPool(7) or TabLabelContent(500L); any other tag
     * gets an empty HashMap, so target is non-null when this constructor returns.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            6 -> target = Bundle()
            10 -> target = LoaderPool(7)
            11 -> target = TabLabelContent(500L)
            else -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * The flag is not read and target stays null, so any method that casts target before something
     * assigns it throws.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    /**
     * Always uses tag 3, storing the dependency only after it has been passed to g0_2.h.
     */
    constructor(target: Dependency?) {
        tag = 3
        g0_2.h(target)
        this.target = target
    }

    constructor(target: Any?, tag: Int) {
        this.tag = tag
        this.target = target
    }

    /**
     * Uses tag 16 with the function as target, which onSuccess's fallback branch invokes with each
     * result.
     */
    constructor(function: Function1<Any?, *>) {
        tag = 16
        target = function
    }

    /**
     * The padding and size getters all read the collapsed metrics of the
     * ExtendedFloatingActionButton in target, so the button is described in its collapsed form.
     */
    override fun getLeadingPadding(): Int {
        return with((target as ExtendedFloatingActionButton)) { collapsedPadding }
    }

    /**
     * Width and height both come from collapsedSize, giving square params that are built new on
     * each call.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button: ExtendedFloatingActionButton = (target as ExtendedFloatingActionButton)
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    override fun getHeight(): Int {
        return with((target as ExtendedFloatingActionButton)) { collapsedSize }
    }

    override fun getWidth(): Int {
        return with((target as ExtendedFloatingActionButton)) { collapsedSize }
    }

    override fun getTrailingPadding(): Int {
        return with((target as ExtendedFloatingActionButton)) { collapsedPadding }
    }

    override fun onLoadStart(drawable: Drawable?) = Unit

    override fun onFontLoaded(typeface: Typeface?) {
        val helper = target as com.google.android.material.internal.b_2
        if (helper.m(typeface)) {
            helper.i(false)
        }
    }

    /**
     * A null drawable still delivers a MapEventLoading, carrying null in place of painter.a's
     * result.
     */
    override fun onImageLoaded(drawable: Drawable?) {
        (target as coil.compose.a_2).let { painter ->
            painter.b(MapEventLoading(drawable?.let { painter.a(it) }))
        }
    }

    override fun onLoadError(drawable: Drawable?) = Unit

    override fun buildUriFetcher(uri: Uri): Fetcher = ContentUriFetcher(target as ContentResolver, uri, 1)

    override fun buildAssetFetcher(assetManager: AssetManager, assetPath: String): Fetcher =
        AssetPathFetcher(assetManager, assetPath, 0)

    /**
     * Tag 9 wraps the AssetManager in target and tag 10 the LoaderPool made by the tag
     * constructor, both with this holder where a factory is passed; any other tag builds a
     * UriLoader over this holder, and input is never read.
     */
    override fun build(input: MultiLoaderFactory): Loader {
        return when (tag) {
            9 -> AssetLoader(target as AssetManager, this)
            10 -> ComposableSingletons((target as LoaderPool), 1)
            else -> UriLoader(this)
        }
    }

    /**
     * Copies the stream into file through a 65536-byte buffer borrowed from the BufferPool in
     * target, returning true after a full copy and false on IOException.
     */
    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        val data1 = data as InputStream?
        val arrayPool: BufferPool = target as BufferPool
        val buffer = arrayPool.acquire(ByteArray::class.java, 65536) as ByteArray
        var os: OutputStream? = null
        return try {
            os = FileOutputStream(file)
            var read: Int
            // A null data throws NullPointerException here, which the IOException catch does not
            // handle, though the finally block still runs.
            while ((data1!!.read(buffer)).also { read = it } != -1) {
                os.write(buffer, 0, read)
            }
            // Closing inside the try means a failed flush or close counts as an IOException and
            // returns false.
            os.close()
            true
        } catch (ioe: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ioe)
            }
            false
        } finally {
            // A second close after success is harmless, and on failure it frees the file handle;
            // release runs on every path so the pool gets its buffer back.
            try {
                os?.close()
            } catch (e: IOException) {
                // Ignored
            }
            arrayPool.release(buffer)
        }
    }

    /**
     * An opaque coordinate is returned unchanged; a transparent one is searched along the segment
     * to the view's center. All four quadrant branches make the same call, so the result depends
     * only on the coordinate and the center. findEdgePoint samples this view type only when tag is
     * 19.
     */
    fun resolveEdgePoint(
        colorPickerView: ColorPickerView,
        coordinate: Point
    ): Point {
        target = colorPickerView
        return if (colorPickerView.pixelColorAt(coordinate.x, coordinate.y) == Color.TRANSPARENT) {
            // For a 200 by 100 view the center is (100, 50), so a transparent touch at (10, 10) is
            // searched along the segment to (100, 50).
            val centerPoint =
                Point(colorPickerView.measuredWidth / 2, colorPickerView.measuredHeight / 2)
            return if (coordinate.x <= centerPoint.x && coordinate.y <= centerPoint.y) {
                findEdgePoint(coordinate, centerPoint)
            } else if (coordinate.x >= centerPoint.x && coordinate.y <= centerPoint.y) {
                findEdgePoint(coordinate, centerPoint)
            } else if (coordinate.x >= centerPoint.x && coordinate.y >= centerPoint.y) {
                findEdgePoint(coordinate, centerPoint)
            } else {
                findEdgePoint(coordinate, centerPoint)
            }
        } else {
            coordinate
        }
    }

    /**
     * Works like resolveEdgePoint but for the com.skydoves.colorpickerview view, sampled with c,
     * which findEdgePoint reads under every tag other than 19.
     */
    fun resolveEdgePointAlt(
        colorPickerView: com.skydoves.colorpickerview.ColorPickerView,
        coordinate: Point
    ): Point {
        this.target = colorPickerView
        return if (colorPickerView.c(coordinate.x, coordinate.y) == Color.TRANSPARENT) {
            val centerPoint =
                Point(colorPickerView.measuredWidth / 2, colorPickerView.measuredHeight / 2)
            return if (coordinate.x <= centerPoint.x && coordinate.y <= centerPoint.y) {
                findEdgePoint(coordinate, centerPoint)
            } else if (coordinate.x >= centerPoint.x && coordinate.y <= centerPoint.y) {
                findEdgePoint(coordinate, centerPoint)
            } else if (coordinate.x >= centerPoint.x && coordinate.y >= centerPoint.y) {
                findEdgePoint(coordinate, centerPoint)
            } else {
                findEdgePoint(coordinate, centerPoint)
            }
        } else {
            coordinate
        }
    }

    /**
     * Recursively halves the segment between [pointA] and [pointB], moving towards the half whose
     * middle pixel is transparent, until the segment is at most three pixels long.
     */
    fun findEdgePoint(pointA: Point, pointB: Point): Point {
        // Tag 19 reads target as the melvolor ColorPickerView. Every other tag reads it as the
        // skydoves one. The resolve methods assign target before recursing, and each cast fails if
        // the wrong view type is held.
        return when (tag) {
            19 -> {
                // Distance is the Euclidean length truncated to Int: from (0, 0) to (10, 0) it is
                // 10, so the midpoint (5, 0) is sampled; the length roughly halves each level, so
                // a 200-pixel segment needs about seven levels.
                val dx = abs(pointB.x - pointA.x)
                val dxSquared = abs(pointB.x - pointA.x) * dx
                val dy = abs(pointB.y - pointA.y)
                val distance = sqrt((abs(pointB.y - pointA.y) * dy + dxSquared).toDouble()).toInt()
                if (distance > 3) {
                    val centerPoint = Point((pointB.x + pointA.x) / 2, (pointB.y + pointA.y) / 2)
                    val view = target as ColorPickerView?
                    if (view!!.pixelColorAt(centerPoint.x, centerPoint.y) == Color.TRANSPARENT) {
                        // A transparent midpoint moves pointA inward, and any other midpoint
                        // becomes the new pointB. pointB is therefore always the starting center
                        // or a sampled non-transparent pixel, and the returned point lies within
                        // three pixels of transparency.
                        findEdgePoint(centerPoint, pointB)
                    } else {
                        findEdgePoint(pointA, centerPoint)
                    }
                } else {
                    pointB
                }
            }
            else -> {
                val dx = abs(pointB.x - pointA.x)
                val dxSquared = abs(pointB.x - pointA.x) * dx
                val dy = abs(pointB.y - pointA.y)
                val distance = sqrt((abs(pointB.y - pointA.y) * dy + dxSquared).toDouble()).toInt()
                if (distance > 3) {
                    val centerPoint = Point((pointB.x + pointA.x) / 2, (pointB.y + pointA.y) / 2)
                    if ((target as com.skydoves.colorpickerview.ColorPickerView).c(centerPoint.x, centerPoint.y) == Color.TRANSPARENT) {
                        findEdgePoint(centerPoint, pointB)
                    } else {
                        findEdgePoint(pointA, centerPoint)
                    }
                } else {
                    pointB
                }
            }
        }
    }

    /**
     * Sets the bit of the given character; only ASCII characters are accepted.
     */
    fun addAsciiChar(c: Char) {
        // The BitSet in target is indexed by char code, and rejecting anything above 127 keeps it
        // within 128 bits.
        if (c > '\u007f') {
            throw IllegalArgumentException("Can only match ASCII characters")
        }
        (target as BitSet).set(c.code)
    }

    /**
     * Sets the bits of every character in the closed range `[startInclusive, endInclusive]`.
     */
    fun addCharRange(startInclusive: Char, endInclusive: Char) {
        // Empty when the start is after the end; a range that runs past 127 throws partway, after
        // the lower bits have already been set.
        for (c in startInclusive..endInclusive) {
            addAsciiChar(c)
        }
    }

    /**
     * Stores the system window insets in layout.b, creating the Rect on first use, and passes the
     * insets to e.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as ScrimInsetsFrameLayout
        if (layout.b == null) {
            layout.b = Rect()
        }
        layout.b!!.set(
            insets.getSystemWindowInsetLeft(),
            insets.getSystemWindowInsetTop(),
            insets.getSystemWindowInsetRight(),
            insets.getSystemWindowInsetBottom()
        )
        layout.e(insets)
        // Drawing is switched off when there are no system insets or layout.a is null, and a
        // redraw is posted for the next animation frame.
        layout.setWillNotDraw(
            !insets.hasSystemWindowInsets() || layout.a == null
        )
        ViewCompat.postInvalidateOnAnimation(layout)
        // Returns a copy with the system window insets consumed, so they are not offered again
        // further along the dispatch.
        return insets.consumeSystemWindowInsets()
    }

    /**
     * Tags 14 and 15 cast target to ActionCallback and ResultHandler; every other tag expects a
     * one-argument function, such as the one the tag-16 constructor stores.
     */
    override fun onSuccess(result: Any?) {
        when (tag) {
            14 -> {
                // Reads the installer's static field before the result is delivered.
                val logger =
                    Map3DModuleInstaller.logger
                (target as ActionCallback).invoke(result)
            }

            15 -> {
                // Reads the installer's static field before the result is delivered.
                val logger =
                    Map3DModuleInstaller.logger
                (target as ResultHandler).invoke(result)
            }

            else -> {
                (target as Function1<Any?, *>).invoke(result)
            }
        }
    }

    /**
     * Only FirebaseNetworkException reschedules; any other failure is dropped here. target is a
     * TaskRunnable whose own target must be the TokenRefresher.
     */
    override fun onFailure(e: Exception) {
        if (e is FirebaseNetworkException) {
            val logger = TokenRefresher.logger
            logger.debug("Failure to refresh token; scheduling refresh after failure")
            val refresher = (target as TaskRunnable).target as TokenRefresher
            // Doubles the delay up to 960 seconds; unexpected values restart at 30 seconds.
            refresher.retryDelaySeconds = when (refresher.retryDelaySeconds.toInt()) {
                30, 60, 120, 240, 480 -> 2L * refresher.retryDelaySeconds
                960 -> 960L
                else -> 30L
            }
            // With a 240-second delay the new delay is 480, so nextRefreshTime is now plus 480000
            // ms; a 960 delay stays at 960.
            refresher.nextRefreshTime = System.currentTimeMillis() + (refresher.retryDelaySeconds * 1000L)
            logger.debug(android.support.v4.media.a_2.h(refresher.nextRefreshTime, "Scheduling refresh for "))
            // Posts the refresh with the same delay used for nextRefreshTime, so the logged time
            // and the real run agree.
            refresher.handler.postDelayed(refresher.refreshRunnable, refresher.retryDelaySeconds * 1000L)
        }
    }

    /**
     * Completing the edit and looking up its entry both happen under one lock on the cache, so the
     * lookup sees the state complete(true) left; null means F found no entry for the key.
     */
    fun openSnapshot(): Snapshot? {
        val editor = target as EditorHolder
        val cache = editor.cache as coil.disk.a_2
        var entry: SnapshotEntry? = null
        synchronized(cache) {
            editor.complete(true)
            entry = cache.F((editor.key as CacheKey).key)
        }
        if (entry != null) {
            return Snapshot(entry!!)
        }
        return null
    }

    /**
     * Acts only when the session has timed out: it marks a new session pending and starts one at
     * once when the process importance is 100, RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
     * Otherwise the pending flag stays set for updateSession to act on.
     */
    fun checkAppForeground() {
        val host = target as ServiceContainer
        host.checkOnThread()
        val measurementImpl = host.owner as AppMeasurementImpl
        val applicationPreferences = measurementImpl.preferences
        AppMeasurementImpl.checkPreferences(applicationPreferences)
        if (applicationPreferences.isSessionTimedOut(System.currentTimeMillis())) {
            val currentPreferences = measurementImpl.preferences
            AppMeasurementImpl.checkPreferences(currentPreferences)
            currentPreferences.newSessionPending.set(true)
            val myMemoryState = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(myMemoryState)
            if (myMemoryState.importance == 100) {
                val logger = measurementImpl.logger
                AppMeasurementImpl.checkLogger(logger)
                logger.info.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Logs an event with the given params for the given origin and name.
     */
    fun logEvent(params: Bundle?, origin: String?, name: String?) {
        // Tag 24 accepts only an empty origin and logs params as an auto-origin _err event stamped
        // with the current time. Other tags need a non-empty origin and hand a DeferredCall(12,
        // this, origin, name, params) to measurement.e().v. With an empty origin they log the name
        // as an error when owner is set, then drop the event.
        when (tag) {
            24 -> {
                val eventLogger = target as com.google.android.gms.measurement.internal.b_2
                if (!TextUtils.isEmpty(origin)) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                eventLogger.v("auto", "_err", params, true, true, System.currentTimeMillis())
            }
            else -> {
                val measurement = target as com.google.android.gms.measurement.internal.d_2
                if (TextUtils.isEmpty(origin)) {
                    val owner = measurement.o
                    if (owner != null) {
                        val logger = owner.logger
                        AppMeasurementImpl.checkLogger(logger)
                        logger.error.logWithArg(name, "AppId not known when logging event")
                    }
                    return
                }
                measurement.e().v(DeferredCall(12, (this), origin, name, params))
            }
        }
    }

    /**
     * The timeout check uses the stored state before lastActivityTime is overwritten with time. A
     * pending flag left by checkAppForeground also triggers startSession here, not just a timeout
     * found in this call.
     */
    fun updateSession(time: Long) {
        val host = target as ServiceContainer
        host.checkOnThread()
        host.checkInitialized()
        val measurementImpl = host.owner as AppMeasurementImpl
        val applicationPreferences = measurementImpl.preferences
        AppMeasurementImpl.checkPreferences(applicationPreferences)
        if (applicationPreferences.isSessionTimedOut(time)) {
            AppMeasurementImpl.checkPreferences(applicationPreferences)
            applicationPreferences.newSessionPending.set(true)
            val lifecycle = measurementImpl.lifecycle()
            lifecycle.onNewSession()
        }
        AppMeasurementImpl.checkPreferences(applicationPreferences)
        applicationPreferences.lastActivityTime.set(time)
        if (applicationPreferences.newSessionPending.get()) {
            startSession(time)
        }
    }

    /**
     * Does nothing while measurement is disabled. The session id is time in whole seconds, so a
     * time of 12345678 ms gives 12345. It is set as the _sid user property, saved, the pending
     * flag is cleared, and an _s event carries it; an _ssr event follows only when a referrer is
     * stored.
     */
    fun startSession(time: Long) {
        val host = target as ServiceContainer
        host.checkOnThread()
        val measurement = host.owner as AppMeasurementImpl
        if (measurement.isEnabled()) {
            val applicationPreferences = measurement.preferences
            AppMeasurementImpl.checkPreferences(applicationPreferences)
            applicationPreferences.lastActivityTime.set(time)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = measurement.logger
            AppMeasurementImpl.checkLogger(logger)
            logger.info.logWithArg(elapsedRealtime, "Session started, time")
            val sessionId = time / 1000L
            val boxedSessionId: Long = sessionId
            val eventLogger = measurement.eventLogger
            AppMeasurementImpl.checkEventLogger(eventLogger)
            eventLogger.G(time, boxedSessionId, "auto", "_sid")
            AppMeasurementImpl.checkPreferences(applicationPreferences)
            applicationPreferences.sessionId.set(sessionId)
            applicationPreferences.newSessionPending.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            AppMeasurementImpl.checkEventLogger(eventLogger)
            eventLogger.x("auto", "_s", bundle, time)
            val referrer = applicationPreferences.referrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", referrer)
                AppMeasurementImpl.checkEventLogger(eventLogger)
                eventLogger.x("auto", "_ssr", bundle2, time)
            }
        }
    }

    /**
     * On success, runs the RecaptchaAction in target on the client the task produced and returns
     * that new task, so the chain continues with it. A zzbu failure is replaced by an
     * already-successful task, and any other failure is passed on as a failed task.
     */
    override fun then(task: Task<Any?>): Any? {
        return if (task.isSuccessful) {
            val client = task.result as RecaptchaTasksClient
            val executeTask = client.executeTask(target as RecaptchaAction)
            executeTask
        } else {
            val exception = task.exception
            g0_2.h(exception)
            if (exception is zzbu) {
                if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                    Log.i(
                        "RecaptchaHandler",
                        "Ignoring error related to fetching recaptcha config - ${exception.message}"
                    )
                }
                Tasks.forResult("")
            } else {
                Tasks.forException<Any?>(exception!!)
            }
        }
    }

    /**
     * Delegates to the provider in target and turns a null result into NullPointerException, so
     * callers never receive null; a result that is not a ProvidedValue fails the cast.
     */
    override fun provide(): Any =
        (target as InstanceProvider).provide() as ProvidedValue? ?: throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method"
        )

    companion object {
        @JvmStatic
        fun ofSingleChar(sequence: String?): TaggedHolder {
            return TaggedHolder(
                (if (TextUtils.isEmpty(sequence) || sequence!!.length > 1) {
                    zzju.UNINITIALIZED
                } else {
                    StateCodes.decode(sequence[0])
                }), 22)
        }
    }
}
