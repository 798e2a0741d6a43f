/*
 * Stores five untyped slots whose meaning depends on which constructor ran, with kind recording
 * that choice. This lets one class serve several roles: a preference-backed string queue (kind
 * 12), serializer maps (kind 2), copies of an image registry's lists (kind 6), a reveal-drawing
 * helper for a widget (kind 7), provider bundles that get or create turn into objects, and a
 * printable event record (kind 5). No method checks kind before casting, so each method only works
 * on an instance built by the constructor whose slots it expects. In the reveal role, the setters
 * change slots and invalidate the view, and draw reads those same slots.
 */
package app.bridge

import android.content.SharedPreferences
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.backends.BackendLookup
import app.common.Holder
import app.components.ComponentFactory
import app.components.QualifiedType
import app.container.ComponentLookup
import app.core.AppInstance
import app.fetch.SourceFetcherFactory
import app.geometry.GeometryUtils
import app.inject.DependencyProvider
import app.installations.InstallationsApi
import app.lazy.LazyValue
import app.map.ModelMapper
import app.markdown.DocumentSetup
import app.model.SnapshotVersion
import app.moduleinstall.InstallStatusListener
import app.network.SettingsFetcher
import app.registry.ImageComponents
import app.reveal.RevealInfo
import app.reveal.RevealWidget
import app.runtime.Factory
import app.scheduling.TaskScheduler
import app.serialization.ValueSerializer
import app.serialmodules.ContextualEntry
import app.sessiondata.SessionLifecycle
import app.sessiondata.SessionSettingsSource
import app.sessions.InstanceFactory
import app.sessions.LazyProvider
import app.sessions.SessionFactory
import app.store.EventStorage
import app.sync.SyncGuard
import com.google.android.gms.common.api.internal.w_2
import com.google.android.gms.common.internal.f_2
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuthRegistrar
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import org.commonmark.parser.IncludeSourceSpans

/**
 * Each interface method reads the five slots in the layout set by one particular constructor.
 */
class QueueHolder : w_2<Any?, Any?>, Factory<Any?>, ComponentFactory<Any?>, SessionFactory<Any?> {

    /** Selects the role of this instance; the five slots below are read according to it. */
    @JvmField
    val kind: Int

    /**
     * Slot meaning by role: the preferences for the queue, the widget for reveal, the interceptor
     * list for the image registry.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the preference key for the queue, the widget's view for reveal drawing, and the mapper
     * list in the image role.
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds the separator for the queue and the scrim paint for reveal drawing.
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds the pending string deque for the queue, the stored RevealInfo for reveal drawing (null
     * means no reveal), and the fetcher-factory list in the image role.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Holds the executor for the queue and the overlay drawable for reveal drawing.
     */
    @JvmField
    var fifth: Any? = null

    /**
     * The three empty lists start out unshared, so instances never see each other's additions.
     */
    constructor() {
        kind = 8
        first = ArrayList<Any?>()
        second = ArrayList<Any?>()
        third = ArrayList<Any?>()
        fourth = DocumentSetup.DEFAULT_TYPES
        fifth = IncludeSourceSpans.NONE
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The deque starts empty and only fromPreferences fills it, splitting the stored value of the
     * key in second by the separator in third.
     */
    constructor(preferences: SharedPreferences?, executor: ScheduledThreadPoolExecutor?) {
        kind = 12
        fourth = ArrayDeque<String>()
        first = preferences
        second = "topic_operation_queue"
        third = ","
        fifth = executor
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(
        class2ContextualFactory: Map<*, *>,
        polyBase2Serializers: Map<*, *>,
        polyBase2DefaultSerializerProvider: Map<*, *>,
        polyBase2NamedSerializers: Map<*, *>,
        polyBase2DefaultDeserializerProvider: Map<*, *>
    ) {
        kind = 2
        first = class2ContextualFactory
        second = polyBase2Serializers
        third = polyBase2DefaultSerializerProvider
        fourth = polyBase2NamedSerializers
        fifth = polyBase2DefaultDeserializerProvider
    }

    /**
     * toMutableList makes new lists, so addMapper and addFetcherFactory change only this holder
     * and never the registry passed in.
     */
    constructor(registry: ImageComponents) {
        kind = 6
        first = registry.interceptors.toMutableList()
        second = registry.mappers.toMutableList()
        third = registry.keyers.toMutableList()
        fourth = registry.fetcherFactories.toMutableList()
        fifth = registry.decoderFactories.toMutableList()
    }

    constructor(widget: RevealWidget) {
        kind = 7
        first = widget as ViewGroup
        val view = widget as View
        second = view as ViewGroup
        // Android skips a view's own drawing when willNotDraw is true, so it must be cleared for
        // draw to be called.
        view.setWillNotDraw(false)
        Path()
        Paint(7)
        val paint = Paint(1)
        third = paint
        // Color 0 has alpha 0, so draw paints no scrim until setScrimColor supplies a visible
        // color.
        paint.color = 0
    }

    /**
     * Only valid on a kind 6 holder, where fourth is the copied fetcher-factory list; the factory
     * and type are stored together as one Pair.
     */
    @Suppress("UNCHECKED_CAST")
    fun addFetcherFactory(factory: SourceFetcherFactory?, type: Class<*>?) {
        (fourth as MutableList<Any?>).add(factory to type)
    }

    /**
     * A new callback is built on every call from the first three slots plus the task source passed
     * in, so calls never share a callback.
     */
    override fun accept(o: Any?, o1: Any?) {
        val client: f_2<*> = o as InstallServiceClient
        val source = o1 as TaskCompletionSource<*>?
        val callback = InstallCallback(
            first as ModuleInstallApi?,
            second as AtomicReference<*>?,
            source,
            third as InstallStatusListener?
        )
        val service: zaa = client.service as InstallService
        val request = fourth as ApiFeatureRequest?
        val listener = fifth as StatusListenerBinder?
        val parcel = service.zaa()
        zac.zad(parcel, callback)
        zac.zac(parcel, request)
        zac.zad(parcel, listener)
        service.zac(2, parcel)
    }

    @Suppress("UNCHECKED_CAST")
    fun addMapper(mapper: ModelMapper?, type: Class<*>?) {
        (second as MutableList<Any?>).add(mapper to type)
    }

    /**
     * Passes the five slots as qualified types, in slot order, together with the container.
     */
    override fun create(container: ComponentLookup): Any? {
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            first as QualifiedType?,
            second as QualifiedType?,
            third as QualifiedType?,
            fourth as QualifiedType?,
            fifth as QualifiedType?,
            container
        )
    }

    /**
     * Drawing order matters: content first, then a full-view scrim over it, then the overlay on
     * top, so the overlay is never dimmed by the scrim.
     */
    fun draw(canvas: Canvas) {
        val scrimPaint = third as Paint
        val widget = first as ViewGroup
        val view: View = second as ViewGroup
        val info = fourth as RevealInfo?
        val fullyRevealed = info == null || info.radius == Float.MAX_VALUE
        if (!fullyRevealed) {
            (widget as RevealWidget).drawContent(canvas)
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), scrimPaint)
            }
        } else {
            (widget as RevealWidget).drawContent(canvas)
            if (Color.alpha(scrimPaint.color) != 0) {
                canvas.drawRect(0.0f, 0.0f, view.width.toFloat(), view.height.toFloat(), scrimPaint)
            }
        }
        // The overlay is centered on the reveal center. For bounds 40×20 and center (100, 50), the
        // canvas shifts by (80, 40). The shift is undone afterwards so later drawing on the same
        // canvas is not offset.
        val overlay = fifth as Drawable?
        if (overlay != null && fourth as RevealInfo? != null) {
            val bounds: Rect = overlay.bounds
            val dx = (fourth as RevealInfo).centerX - bounds.width() / 2.0f
            val dy = (fourth as RevealInfo).centerY - bounds.height() / 2.0f
            canvas.translate(dx, dy)
            (fifth as Drawable).draw(canvas)
            canvas.translate(-dx, -dy)
        }
    }

    fun getContextual(kClass: KClass<*>, typeArgumentsSerializers: List<*>): ValueSerializer? {
        val provider = (first as Map<*, *>)[kClass] as ContextualEntry?
        return null
    }

    /**
     * Returns a copy, so callers cannot change the stored state. Float.MAX_VALUE marks "fully
     * revealed" and is replaced in the copy by the distance to the view's furthest corner, so
     * callers get a real radius.
     */
    fun getRevealInfo(): RevealInfo? {
        val info = fourth as RevealInfo? ?: return null
        val copy = RevealInfo(info)
        if (copy.radius == Float.MAX_VALUE) {
            val centerX = copy.centerX
            val centerY = copy.centerY
            val view: View = second as ViewGroup
            copy.radius = GeometryUtils.distanceToFurthestCorner(
                centerX,
                centerY,
                view.width.toFloat(),
                view.height.toFloat()
            )
        }
        return copy
    }

    /**
     * Kind 1 builds a TaskScheduler and kind 10 builds a sessions object. Every other kind takes
     * the else branch, which expects the five settings providers.
     */
    override fun get(): Any? {
        when (kind) {
            1 -> {
                val executor = (first as DependencyProvider<*>).get() as Executor?
                val backends = (second as DependencyProvider<*>).get() as BackendLookup?
                val scheduler = (third as Holder).get() as Holder?
                val storage = (fourth as DependencyProvider<*>).get() as EventStorage?
                val guard = (fifth as DependencyProvider<*>).get() as SyncGuard?
                return TaskScheduler(executor, backends, scheduler, storage, guard)
            }
            10 -> {
                val app = (first as InstanceFactory<*>).instance as AppInstance
                val installations = (second as DependencyProvider<*>).get() as InstallationsApi
                val settings = (third as DependencyProvider<*>).get() as com.google.firebase.sessions.settings.b_2
                val lifecycle = (fourth as DependencyProvider<*>).get() as SessionLifecycle
                val context = (fifth as DependencyProvider<*>).get() as CoroutineContext
                return com.google.firebase.sessions.e(app, installations, settings, lifecycle, context)
            }
            else -> {
                val context = (first as DependencyProvider<*>).get() as CoroutineContext
                val installations = (second as DependencyProvider<*>).get() as InstallationsApi
                val settingsSource = (third as DependencyProvider<*>).get() as SessionSettingsSource
                val fetcher = (fourth as DependencyProvider<*>).get() as SettingsFetcher
                @Suppress("UNCHECKED_CAST")
                val provider = fifth as DependencyProvider<Any?>
                // The fifth dependency is passed on as a lazy value rather than resolved here like
                // the other four; an existing LazyValue is reused instead of being wrapped again.
                val lazy: LazyValue<*> = if (provider is LazyValue<*>) provider else LazyProvider(provider)
                return com.google.firebase.sessions.settings.a_2(context, installations, settingsSource, fetcher, lazy)
            }
        }
    }

    /**
     * Reports opaque only when the content is opaque and no partial reveal is active, meaning the
     * info is absent or marked fully revealed.
     */
    fun isOpaque(): Boolean {
        if (((first as ViewGroup) as RevealWidget).isContentOpaque()) {
            val info = fourth as RevealInfo?
            if (info == null || info.radius == Float.MAX_VALUE) {
                return true
            }
        }
        return false
    }

    fun setOverlayDrawable(drawable: Drawable?) {
        fifth = drawable
        (second as ViewGroup).invalidate()
    }

    fun setScrimColor(color: Int) {
        (third as Paint).color = color
        (second as ViewGroup).invalidate()
    }

    /**
     * The caller's RevealInfo is copied into the stored instance rather than kept, so later
     * changes by the caller have no effect until the next call.
     */
    fun setRevealInfo(revealInfo: RevealInfo?) {
        val view: View = second as ViewGroup
        if (revealInfo == null) {
            fourth = null
        } else {
            val current = fourth as RevealInfo?
            if (current == null) {
                fourth = RevealInfo(revealInfo)
            } else {
                val centerX = revealInfo.centerX
                val centerY = revealInfo.centerY
                val radius = revealInfo.radius
                current.centerX = centerX
                current.centerY = centerY
                current.radius = radius
            }
            // A radius reaching the furthest corner counts as fully revealed.
            if (revealInfo.radius + 0.0001f >= GeometryUtils.distanceToFurthestCorner(
                    revealInfo.centerX,
                    revealInfo.centerY,
                    view.width.toFloat(),
                    view.height.toFloat()
                )
            ) {
                (fourth as RevealInfo).radius = Float.MAX_VALUE
            }
        }
        // Invalidates in every case, including clearing, so the next frame reflects the new state.
        view.invalidate()
    }

    override fun toString(): String = when (kind) {
        // Only kind 5 prints its slots as an event record; other kinds use the default Object
        // text.
        5 -> "RemoteEvent{snapshotVersion=" + (first as SnapshotVersion?) + ", targetChanges=" +
            (second as Map<*, *>?) + ", targetMismatches=" + (third as Map<*, *>?) +
            ", documentUpdates=" + (fourth as Map<*, *>?) + ", resolvedLimboDocuments=" +
            (fifth as Set<*>?) + "}"
        else -> super.toString()
    }

    companion object {
        /** Builds a holder whose queue is loaded from the separator-joined preference value. */
        @JvmStatic
        fun fromPreferences(preferences: SharedPreferences?, executor: ScheduledThreadPoolExecutor?): QueueHolder {
            val holder = QueueHolder(preferences, executor)
            // The deque is locked while it is cleared and refilled, so code that also synchronizes
            // on it sees either none or all of the loaded items.
            synchronized(holder.fourth as ArrayDeque<*>) {
                @Suppress("UNCHECKED_CAST")
                val queue = holder.fourth as ArrayDeque<String>
                queue.clear()
                val stored = (holder.first as SharedPreferences).getString(holder.second as String, "")
                // An empty value, or one without the separator, leaves the queue empty. This means
                // a lone item with no separator is not loaded.
                if (TextUtils.isEmpty(stored) || !stored!!.contains(holder.third as String)) {
                    return holder
                }
                // The separator is used as a regex. With "a,b," the split gives "a", "b" and "",
                // and the empty part is skipped below, so the queue becomes a then b.
                val items = stored.split(Regex(holder.third as String))
                if (items.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                for (item in items) {
                    if (!TextUtils.isEmpty(item)) {
                        queue.add(item)
                    }
                }
            }
            return holder
        }
    }
}
