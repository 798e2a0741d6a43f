/*
 * Wraps one object, held in target, behind many callback and provider interfaces. The integer kind
 * records which role that object plays. Each constructor picks a kind and fills target, in some
 * cases with a wrapper or a built provider graph. Each method then casts target to the one type it
 * needs and works on it, so a method only works on an instance built for the matching role and
 * throws ClassCastException otherwise. Apart from the shared target, the methods do not depend on
 * each other, and they need no call order beyond construction.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.android.billingclient.api.ProxyBillingActivityV2
import com.facebook.internal.GamingAction
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.internal.maps3d.zzaz
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.chip.ChipGroup
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession

import java.io.IOException
import java.io.StringWriter
import java.util.Arrays
import java.util.BitSet
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.d_2

import activities.ActivityHost
import appcontext.ContextProvider
import app.map3d.DoneAction
import app.map3d.LogAction
import app.map3d.Map3DModuleInstaller
import callbacks.DeliveryCallback
import chips.ChipsListener
import clients.ClientHandle
import components.ComponentModule
import contexts.ContextHolder
import delivery.ResponseDeliveryRunnable
import descriptors.TypeDescriptor
import events.EventHub
import flows.TaggedFlow
import formats.DataFormat
import forwarders.EventForwarder
import fragments.FragmentCallback
import fragments.FragmentEntry
import gaming.ServerHosts
import gaming.UriBuilder
import handlers.EventHandler
import app.wrapper.TaggedHolder
import inject.CachedProvider
import inject.ValueProvider
import insets.InitialPadding
import insets.InsetsListener
import install.InstallListener
import jsonencode.JsonEncoderConfig
import jsonencode.JsonEncoderContext
import keys.KeySet
import keysets.KeySets
import listeners.ListenerKeys
import metrics.TraceRecord
import network.NetRequest
import network.NetResponse
import pairs.PairProvider
import posting.ResponsePoster
import providers.CombinedProvider
import providers.ModuleProvider
import schema.SchemaKey
import sdk.SdkConfig
import sources.ValueSource
import streams.FlowSource
import sync.PendingResolution
import sync.QueryViewEntry
import sync.SyncEngineHolder
import sync.TargetQuery
import text.TextJoiner
import tracing.TraceConverter
import app.analytics2.KeySetIterator

/**
 * One class serves many unrelated callbacks; which methods can be called safely depends only on
 * what the chosen constructor stored in target.
 */
class TaggedDelegate : ListenerHolder.Notifier<InstallListener>, SuccessContinuation<Void?, ModuleInstallResponse>,
    FragmentCallback, ValueSource, com.google.android.gms.common.internal.e, ActivityHost,
    OnApplyWindowInsetsListener, FlowSource, ActivityResultCallback<ActivityResult>, InsetsListener,
    ChipsListener, TraceConverter, ResponsePoster, ValueProvider {
    /**
     * Set once by a constructor; besides the kind constructor, only toString reads it, where kind
     * 3 adds the fragment entry to the text.
     */
    val kind: Int
    /**
     * The only mutable state; each method casts it to its own expected type on every access.
     */
    var target: Any? = null

    /**
     * Kind 13 leaves target null, kind 20 gets an insertion-ordered LinkedHashMap, and any other
     * kind gets a ConcurrentHashMap with initial capacity 16, which is the map type getCachedValue
     * expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
            }

            20 -> target = LinkedHashMap<Any, Any>()
            else -> target = ConcurrentHashMap<Any, Any>(16)
        }
    }

    /**
     * Kind 19; getActivity and startActivityForResult both cast target back to this activity.
     */
    constructor(activity: Activity) {
        this.kind = 19
        this.target = activity
    }

    constructor(context: Context) {
        this.kind = 26
        this.target = ContextHolder(context)
    }

    /**
     * Kind 17; postResponse later casts target to this same wrapper type and calls execute on it.
     */
    constructor(handler: Handler) {
        this.kind = 17
        this.target = com.google.android.gms.common.api.internal.g0_2(2, handler)
    }

    constructor(module: ComponentModule) {
        this.kind = 28
        // Inner kind 27 instance whose zza returns module.value; the same instance is passed to
        // all four providers built below.
        val self = TaggedDelegate(module, 27)
        // Each provider is wrapped with CachedProvider.of, and the second and combined providers
        // take earlier wrapped ones as inputs, so target ends as the top of this chain.
        val first = CachedProvider.of(ModuleProvider(self, 1))
        val second = CachedProvider.of(PairProvider(18, self, first))
        val third = CachedProvider.of(ModuleProvider(self, 0))
        val combined = CachedProvider.of(CombinedProvider(second, third, self, 0))
        this.target = CachedProvider.of(TaggedHolder(combined, 7))
    }

    constructor(handle: ClientHandle) {
        this.kind = 29
        // The handle is passed to g0_2.h before it is stored.
        com.google.android.gms.common.internal.g0_2.h(handle)
        this.target = handle
    }

    /**
     * Stores any object under a kind chosen by the caller, as toTraceProto does with kind 11 for
     * each subtrace.
     */
    constructor(o1: Any?, kind: Int) {
        this.kind = kind
        this.target = o1
    }

    /**
     * Builds a dialog URL and stores it as target. An action found among the GamingAction values
     * goes to host fb.gg with path /dialog/<action>; any other action, for example "foo", goes to
     * ServerHosts.dialogAuthority() with the path graphApiVersion() + "/dialog/foo".
     */
    constructor(action: String, params: Bundle?) {
        this.kind = 6
        // A null params becomes an empty Bundle, so UriBuilder.build always gets a bundle.
        val bundle = params ?: Bundle()
        val actions = GamingAction.values()
        // Membership is checked with equals against each enum constant's a value.
        val allowedActions = actions.map { it.a }
        val url = if (action in allowedActions) {
            val sdkConfig = SdkConfig.INSTANCE
            UriBuilder.build(bundle, String.format("%s", "fb.gg"), "/dialog/$action")
        } else {
            UriBuilder.build(bundle, ServerHosts.dialogAuthority(), SdkConfig.graphApiVersion() + "/dialog/" + action)
        }
        this.target = url
    }

    constructor(holder: TaggedHolder) {
        this.kind = 22
        // The holder's BitSet object itself is stored, so later changes through either reference
        // are seen by both; copyBitSet is the way to get an independent copy.
        this.target = holder.value as BitSet
    }

    constructor(hub: EventHub, handler: EventHandler) {
        this.kind = 25
        // The handler is stored before the forwarder that wraps this instance is registered with
        // the hub's registry.
        this.target = handler
        val forwarder = EventForwarder(this, 1)
        hub.registry.zzC(forwarder)
    }

    constructor(format: DataFormat) {
        this.kind = 18
        this.target = format
    }

    override suspend fun collectFlow(): Any? {
        val c = (target as coil.compose.a_2).b
        return d_2.f(TaggedFlow(c, 0))
    }

    override fun getActivity(): Activity = target as Activity

    /**
     * Copies the system window insets into the bar, but only for the sides whose flags are set. If
     * the left or right value actually changed, whatever d and c hold is cancelled, and then l()
     * and k() run. For example, a stored left of 0 with a new left of 24 counts as a change.
     */
    override fun onBottomAppBarInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
        insetsProvider: InitialPadding
    ): WindowInsetsCompat {
        val view1 = target as BottomAppBar
        // The bottom inset is stored without change tracking, so a change to the bottom alone
        // never triggers the cancel path below.
        if (view1.p) {
            view1.w = windowInsets.systemWindowInsetBottom
        }
        val leftInsetsChanged: Boolean = if (view1.q) {
            // Compared before overwriting, because after the assignment the old value is gone.
            val changed = view1.y != windowInsets.systemWindowInsetLeft
            view1.y = windowInsets.systemWindowInsetLeft
            changed
        } else {
            false
        }
        val rightInsetsChanged: Boolean = if (view1.r) {
            val changed = view1.x != windowInsets.systemWindowInsetRight
            view1.x = windowInsets.systemWindowInsetRight
            changed
        } else {
            false
        }
        if (leftInsetsChanged || rightInsetsChanged) {
            view1.d?.cancel()
            view1.c?.cancel()
            view1.l()
            view1.k()
        }
        // The insets are returned untouched, so they are not consumed here.
        return windowInsets
    }

    override fun onChipsChanged(chipGroup: ChipGroup, checkedIdsMutable: ArrayList<*>) {
        val view = target as ChipGroup
        if (view.k.d) {
            view.checkedChipId
            throw NullPointerException()
        }
    }

    /**
     * Appends entries as key=value pairs with the joiner's separator between them, and adds no
     * separator at the start or end. Entries {a=1, b=2} with separator "&" give "a=1&b=2"; an
     * empty iterator appends nothing. Every element must be a Map.Entry, or the cast throws.
     */
    @Throws(IOException::class)
    fun appendQueryParams(
        builder: StringBuilder,
        linkParams: Iterator<*>
    ) {
        val joiner = target as TextJoiner
        // The first pair is written outside the loop so that the separator only goes between
        // pairs.
        if (linkParams.hasNext()) {
            val firstEntry = linkParams.next() as Map.Entry<*, *>
            val str = TextJoiner.toText(firstEntry.key)
            builder.append(str)
            builder.append("=")
            builder.append(TextJoiner.toText(firstEntry.value))

            while (linkParams.hasNext()) {
                builder.append(joiner.separator)
                val entry = linkParams.next() as Map.Entry<*, *>
                val keyStr = TextJoiner.toText(entry.key)
                builder.append(keyStr)
                builder.append("=")
                builder.append(TextJoiner.toText(entry.value))
            }
        }
    }

    /**
     * Converts the wrapped Trace into a TraceRecord. It copies the name, the start time, a
     * duration derived from n and o, every counter, the subtraces, the attributes and the
     * sessions.
     */
    fun toTraceProto(): TraceRecord {
        val trace = TraceRecord.newBuilder()
        trace.setName((target as Trace).d)
        trace.setStartTime((target as Trace).n.a)
        val target1 = target as Trace
        trace.setDuration(target1.n.b(target1.o))
        val counters = (target as Trace).e_2
        for (counter in (counters.values as Collection<Counter>)) {
            val name = counter.a
            // The counter's current value comes first and its name second, in the order putCounter
            // takes them.
            trace.putCounter(counter.b.get(), name)
        }

        val traceList = (target as Trace).k
        if (!traceList.isEmpty()) {
            for (subtrace in traceList) {
                // Each subtrace is wrapped in a kind 11 instance and converted by recursion, so
                // nested traces are converted depth-first.
                val subTrace = TaggedDelegate(subtrace as Trace, 11)
                trace.addSubtrace(subTrace.toTraceProto())
            }
        }

        val attrs = (target as Trace).attributes
        // copyOnWrite is called before each direct write to the builder's instance, both here for
        // the attributes and below for the sessions.
        trace.copyOnWrite()
        TraceRecord.getMutableAttributes(trace.instance as TraceRecord).putAll(attrs)

        val sessionsT = target as Trace
        // The snapshot is copied while holding the lock on j. Null entries are dropped, and the
        // copy is returned unmodifiable.
        val sessions = synchronized(sessionsT.j) {
            val list = ArrayList<PerfSession>()
            for (sess in (sessionsT.j as List<PerfSession?>)) {
                if (sess != null) {
                    list.add(sess)
                }
            }
            Collections.unmodifiableList(list)
        }
        val wS = PerfSession.b(sessions)

        // When PerfSession.b returns null, no sessions are added to the record.
        if (wS != null) {
            val sessionsList = Arrays.asList(*wS)
            trace.copyOnWrite()
            TraceRecord.addAllSessions(trace.instance as TraceRecord, sessionsList)
        }

        return trace.build() as TraceRecord
    }

    /**
     * Returns the package name of the provider's context; a null name is turned into a
     * NullPointerException rather than returned.
     */
    override fun get(): Any {
        val context = target as ContextProvider
        return (context.get() as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Encodes o1 as JSON with the configured object encoders, value encoders and fallback encoder,
     * and the null-skipping setting. If an IOException is thrown, the text written up to that
     * point is returned.
     */
    fun serialize(o1: Any?): String {
        val stringWriter = StringWriter()
        try {
            val json = target as JsonEncoderConfig
            val writer =
                JsonEncoderContext(
                    stringWriter,
                    json.objectEncoders,
                    json.valueEncoders,
                    json.fallbackEncoder,
                    json.ignoreNullValues
                )
            writer.add(o1)
            writer.finish()
            // The flush pushes any buffered output into stringWriter before its text is read.
            writer.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Two-level lookup in the ConcurrentHashMap that the kind constructor makes; a missing
     * descriptor or a missing key both give null.
     */
    fun getCachedValue(descriptor: TypeDescriptor, key: SchemaKey): Any? {
        val map = target as ConcurrentHashMap<TypeDescriptor, Map<SchemaKey, Any>>
        return (map[descriptor] ?: return null)[key]
    }

    /**
     * Returns the keys for target pos. If the pending resolution for pos has been received, the
     * result is just its key. Otherwise it is the union of the synced keys of every view for the
     * target's queries, skipping any query that has no view. A target with no queries gives EMPTY.
     */
    fun resolveKeyTypes(pos: Int): KeySet {
        val dataSegment = (target as SyncEngineHolder).engine()
        val targets = dataSegment.viewsByQuery
        val classBaseKeys = dataSegment.queriesByTarget
        val r = dataSegment.pendingResolutions
        val s = r.get(pos) as PendingResolution?
        if (s != null && s.received) {
            return KeySets.EMPTY.insert(s.key)
        }

        var resolved: KeySet = KeySets.EMPTY
        if (classBaseKeys.containsKey(pos)) {
            val baseKeysList = classBaseKeys.get(pos) as List<TargetQuery>
            for (k in baseKeysList) {
                if (targets.containsKey(k)) {
                    val entry = targets.get(k) as QueryViewEntry
                    var className = entry.view.syncedKeys
                    // Walk the smaller set and insert its keys into the larger one
                    if (resolved.backing.size() >= className.backing.size()) {
                        val p0 = resolved
                        val p1 = className
                        className = p0
                        resolved = p1
                    }

                    val iterator = resolved.iterator() as KeySetIterator
                    while ((iterator.inner as Iterator<*>).hasNext()) {
                        // insert returns a set rather than changing one in place, so the result
                        // has to be reassigned each time.
                        className = className.insert(iterator.next())
                    }
                    resolved = className
                }
            }
        }
        return resolved
    }

    /**
     * The clone gives the holder its own BitSet, so changes to it do not reach target.
     */
    fun copyBitSet(): TaggedHolder {
        return TaggedHolder((target as BitSet).clone() as BitSet, 0)
    }

    /**
     * The request is marked delivered and gets its marker before the delivery runnable is handed
     * to the kind 17 executor wrapper, so both are recorded before the runnable can run.
     */
    fun postResponse(request: NetRequest, response: NetResponse, runnable: DeliveryCallback) {
        request.markDelivered()
        request.addMarker("post-response")
        val runnable1 = ResponseDeliveryRunnable(request, response, runnable)
        val listener = target as com.google.android.gms.common.api.internal.g0_2
        listener.execute(runnable1)
    }

    fun updateLockFlag(z: Boolean) {
        val b = target as io.grpc.internal.g
        b.d0.j(b.H, z)
    }

    /**
     * Turns a module install status update into log lines and installer callbacks. The error
     * states 3 and 5 and the completed state 4 also unregister the installer's listener. For
     * example, state 3 with error code 46002 passes "MODULE_NOT_FOUND" to onMessage.
     */
    override fun notifyListener(result: InstallListener) {
        val statusUpdate = target as ModuleInstallStatusUpdate
        val install = result as Map3DModuleInstaller

        val e = Map3DModuleInstaller.logger
        val state = statusUpdate.b
        val errorCode = statusUpdate.e
        // This default is kept for code 46000 and replaced for every other error code.
        var errorText = "UNKNOWN_MODULE"

        when (state) {
            0 -> {
                (e.zze() as zzaz).zzp("[Map3DModuleInstaller] Install state unknown.")
            }

            1 -> {
                (e.zzj() as zzaz).zzp("[Map3DModuleInstaller] Install pending.")
            }

            2 -> {
                // The installed flag makes the "downloading" line log once per download; state 7
                // clears it, so a resumed download logs it again.
                if (!install.installed) {
                    install.installed = true
                    (e.zzj() as zzaz).zzp("[Map3DModuleInstaller] Install downloading.")
                }
                // Progress can be null, in which case only the state is logged.
                val progress = statusUpdate.f
                progress?.let {
                    val received = it.a
                    val total = it.b
                    (e.zzj() as zzaz).zzs("[Map3DModuleInstaller] Install downloading: %d/%d", received, total)
                }
            }

            3 -> {
                // Codes 46001 to 46003 get fixed names, and any other code except 46000 takes its
                // name from CommonStatusCodes.
                when (errorCode) {
                    46000 -> errorText = errorText
                    46001 -> errorText = "NOT_ALLOWED_MODULE"
                    46002 -> errorText = "MODULE_NOT_FOUND"
                    46003 -> errorText = "INSUFFICIENT_STORAGE"
                    else -> errorText = CommonStatusCodes.getStatusCodeString(errorCode)
                }
                (e.zzd() as zzaz).zzq("[Map3DModuleInstaller] Install error: %s", errorText)
                // onMessage is called with the error text and then replaced; state 3 leaves
                // AFTER_CANCEL in place, while state 5 leaves AFTER_FAILURE.
                install.onMessage(errorText)
                install.onMessage = LogAction.AFTER_CANCEL
            }

            4 -> {
                (e.zzf() as zzaz).zzp("[Map3DModuleInstaller] Install completed.")
                // onDismiss is called once and then reset to NONE, and onMessage is set to
                // AFTER_SUCCESS.
                install.onDismiss()
                install.onDismiss = DoneAction.NONE
                install.onMessage = LogAction.AFTER_SUCCESS
            }

            5 -> {
                when (errorCode) {
                    46000 -> errorText = errorText
                    46001 -> errorText = "NOT_ALLOWED_MODULE"
                    46002 -> errorText = "MODULE_NOT_FOUND"
                    46003 -> errorText = "INSUFFICIENT_STORAGE"
                    else -> errorText = CommonStatusCodes.getStatusCodeString(errorCode)
                }
                (e.zzd() as zzaz).zzq("[Map3DModuleInstaller] Install error: %s", errorText)
                install.onMessage(errorText)
                install.onMessage = LogAction.AFTER_FAILURE
            }

            6 -> {
                (e.zzf() as zzaz).zzp("[Map3DModuleInstaller] Download complete, installing.")
            }

            7 -> {
                (e.zzj() as zzaz).zzp("[Map3DModuleInstaller] Install download paused.")
                install.installed = false
            }
        }

        // Runs after the state's own handling. The key is built from the installer and the
        // listener type's simple name; the final state log line runs for every state, including
        // unlisted values.
        if (state == 3 || state == 5 || state == 4) {
            val client = install.client
            val sessionKey = ListenerKeys.create(install, InstallListener::class.java.simpleName)
            val allowed = 27306
            client.doUnregisterEventListener(sessionKey, allowed)
        }

        (e.zzj() as zzaz).zzr("[Map3DModuleInstaller] Install state: %s", state)
    }

    /**
     * Reads the billing response code from the result intent, forwards it and the extras to the
     * activity's receiver when one is set, and finishes the activity whatever the outcome.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ProxyBillingActivityV2
        val activityResult = result
        val intent = activityResult.data
        val issuerInfo = com.google.android.gms.internal.play_billing.zze.zzf(intent, "ProxyBillingActivityV2")
        val resultCodeFromRawResponse = issuerInfo.a
        val receiver = activity.d
        receiver?.let { it.send(resultCodeFromRawResponse, intent?.extras) }

        // -1 is Activity.RESULT_OK, so a log line is written whenever the dialog was not OK or
        // billing reported a non-zero code.
        if (activityResult.resultCode != -1 || resultCodeFromRawResponse != 0) {
            val resultCode = activityResult.resultCode
            val message1 = "External offer dialog finished with resultCode: "
            val message = "$message1$resultCode and billing's responseCode: $resultCodeFromRawResponse"
            val tag = "ProxyBillingActivityV2"
            com.google.android.gms.internal.play_billing.zze.zzl(tag, message)
        }
        activity.finish()
    }

    override fun onApplyWindowInsets(appBarLayout: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as AppBarLayout
        // Insets are kept only when the layout fits system windows; otherwise null is compared and
        // stored.
        val insets = if (ViewCompat.getFitsSystemWindows(layout as View)) {
            windowInsets
        } else {
            null
        }
        // Only store the insets and relayout when they changed
        if (!ObjectsCompat.equals(layout.j, insets)) {
            layout.j = insets
            val compatShadow = layout.y
            val top = layout.topInset
            // The layout draws only when y is non-null and topInset is positive; otherwise it is
            // marked willNotDraw.
            layout.setWillNotDraw(!(compatShadow != null && top > 0))
            layout.requestLayout()
        }
        return windowInsets
    }

    /**
     * Failures are ignored.
     */
    override fun onNotifyListenerFailed() {
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        (target as Activity).startActivityForResult(intent, requestCode)
    }

    /**
     * Gives a completed task when the reference holds a response, and a failed task with an
     * ApiException when it is empty.
     */
    override fun then(result: Void?): Task<ModuleInstallResponse> {
        val response = target as AtomicReference<*>
        if (response.get() != null) {
            return Tasks.forResult(response.get() as ModuleInstallResponse)
        }
        return Tasks.forException(ApiException(Status.j_2))
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 3 adds the fragment entry to the default text.
            3 -> super.toString() + "{fragment=" + (target as FragmentEntry) + "}"
            else -> super.toString()
        }
    }

    /**
     * Used by the inner kind 27 instance that the module constructor builds.
     */
    override fun zza(): Any? {
        return (target as ComponentModule).value
    }

    companion object {
        /**
         * Makes a holder with a new empty BitSet, using the same tag 0 as copyBitSet.
         */
        @JvmStatic
        fun createBitSetHolder(): TaggedHolder = TaggedHolder(BitSet(), 0)
    }
}
