/*
 * Holds four fields (subject, value, flag, owner) whose meaning depends on the constructor, with
 * kind recording which one ran. Roles include a name/value text builder (kind 0), disk-cache
 * editors (kinds 5 and 8), local broadcast trackers for a login button or profile picture (kinds 6
 * and 7), a messaging auto-init setting (kind 10), a cached preference string (kind 9) and a
 * delayed collection task (kind 4). flag means something different in each role: editor closed,
 * setting loaded, receiver registered, or nulls omitted. Each method casts the fields for one role
 * only and works only on instances of that role.
 */
package app.prefs.editor

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.BaseBundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.async.AsyncWorkQueue
import app.callbacks.ResultCallback
import app.common.Holder
import app.components.EventBus
import app.core.AppInstance
import app.diskcache.CacheEntry
import app.diskcache.CacheFileSystem
import app.events.Subscriber
import app.glidecache.CacheRecord
import app.glidecache.LruDiskCache
import app.io.IoUtils
import app.local.CacheCollector
import app.local.LocalStore
import app.local.StartableTask
import app.model.TargetEntry
import app.paths.FilePath
import app.receivers.TrackerReceiver
import app.remote.RemoteHandle
import app.sdk.SdkContext
import app.sessiondata.EventHandler
import app.tasks.ScheduledTask
import app.validation.SdkValidator
import com.facebook.login.widget.LoginButton
import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.common.internal.g0_2
import com.google.firebase.firestore.util.`AsyncQueue$TimerId`
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.io.IOException
import java.util.Arrays
import app.analytics2.PreferenceStore

/**
 * start is the only StartableTask method and only makes sense for the kind 4 collector role.
 */
class EditorHolder : StartableTask {

    /** Selects the role of this instance; the other fields are read according to it. */
    @JvmField
    var kind: Int = 0

    /**
     * The main object of the role: the class name for text building, the cache entry or record for
     * editors, the receiver for trackers, the key for preferences, the work queue for collection.
     */
    @JvmField
    val subject: Any?

    @JvmField
    var value: Any? = null

    /**
     * Set once the role's one-time step has happened. Editors check it to reject use after
     * completion, and the text builder reads it as "omit null values".
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Holds the parent object for most roles. In the text builder it is instead the tail node that
     * appends link after.
     */
    @JvmField
    var owner: Any? = null

    constructor(request: EditorHolder, error: Exception?, flag: Boolean, bitmap: Bitmap?) {
        kind = 2
        subject = request
        value = error
        this.flag = flag
        owner = bitmap
    }

    constructor(uri: Uri?, content: androidx.core.view.inputmethod.a_2?, flag: Boolean, extra: Any?) {
        kind = 1
        subject = uri
        value = content
        this.flag = flag
        owner = extra
    }

    /**
     * The two-element array marks which of the entry's files newFile has handed out; a higher
     * index fails.
     */
    constructor(cache: coil.disk.a_2?, entry: CacheEntry?) {
        kind = 8
        owner = cache
        subject = entry
        value = BooleanArray(2)
    }

    /**
     * Registers a receiver for the access-token-changed action. flag records the registration; it
     * is still false here, so the receiver is always registered.
     */
    constructor(button: LoginButton?) {
        kind = 6
        owner = button
        kind = 6
        SdkValidator.checkInitialized()
        val receiver = TrackerReceiver(this)
        subject = receiver
        val instance: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(SdkContext.getApplicationContext())
        value = instance
        if (!flag) {
            val filter = IntentFilter()
            filter.addAction("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED")
            instance.registerReceiver(receiver, filter)
            flag = true
        }
    }

    /**
     * Same as the login-button constructor, but the receiver is created with a byte marker and
     * listens for the profile-changed action.
     */
    constructor(pictureView: ProfilePictureView?) {
        kind = 7
        owner = pictureView
        SdkValidator.checkInitialized()
        val receiver = TrackerReceiver(this, 0.toByte())
        subject = receiver
        val instance: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(SdkContext.getApplicationContext())
        value = instance
        if (!flag) {
            val filter = IntentFilter()
            filter.addAction("com.facebook.sdk.ACTION_CURRENT_PROFILE_CHANGED")
            instance.registerReceiver(receiver, filter)
            flag = true
        }
    }

    constructor(messaging: FirebaseMessaging?, subscriber: Subscriber?) {
        kind = 10
        owner = messaging
        subject = subscriber
    }

    constructor(collector: CacheCollector?, queue: AsyncWorkQueue?, store: LocalStore?) {
        kind = 4
        owner = collector
        flag = false
        subject = queue
        value = store
    }

    /**
     * A record that is already readable gets no written-flags array, which is why editFile only
     * marks index 0 when the record is not readable.
     */
    constructor(cache: LruDiskCache, record: CacheRecord) {
        kind = 5
        owner = cache
        subject = record
        value = if (record.readable) null else BooleanArray(cache.valueCount)
    }

    constructor(target: TargetEntry?, remote: RemoteHandle?, callback: ResultCallback?, flag: Boolean) {
        kind = 3
        subject = target
        value = remote
        owner = callback
        this.flag = flag
    }

    /**
     * A single blank head node serves as both the start of the list (value) and its tail (owner).
     * Appends link after the tail, and toString starts after the head.
     */
    constructor(className: String?) {
        kind = 0
        val head = Holder(0)
        value = head
        owner = head
        flag = false
        subject = className
    }

    constructor(store: PreferenceStore?, key: String?) {
        kind = 9
        owner = store
        g0_2.e(key)
        subject = key
    }

    /**
     * Ends the edit through the cache with success false, so nothing written is committed.
     */
    @Throws(IOException::class)
    fun abort() {
        LruDiskCache.completeEdit(owner as LruDiskCache?, this, false)
    }

    /**
     * Goes through addString, so the number is always printed, even when nulls are omitted.
     */
    fun addInt(item: Int, name: String?) {
        addString(name, item.toString())
    }

    fun addLong(item: Long, name: String?) {
        addString(name, item.toString())
    }

    /**
     * Uses a plain Holder, so a null item is skipped by toString when flag asks to omit nulls.
     */
    fun addValue(item: Any?, name: String?) {
        val holder = Holder(0)
        (owner as Holder).next = holder
        owner = holder
        holder.value = item
        holder.name = name
    }

    fun addBoolean(name: String?, item: Boolean) {
        addString(name, item.toString())
    }

    /**
     * The UnconditionalHolder node is printed even when its value is null and nulls are omitted.
     */
    fun addString(name: String?, item: String?) {
        val holder: Holder = UnconditionalHolder()
        (owner as Holder).next = holder
        owner = holder
        holder.value = item
        holder.name = name
    }

    /**
     * Locks the cache and rejects a second call. The cache is only told to finish the edit if this
     * editor is still the entry's current one, but the editor is closed either way.
     */
    fun complete(success: Boolean) {
        val cache = owner as coil.disk.a_2
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            if ((subject as CacheEntry).currentEditor == this) {
                coil.disk.a_2.m(cache, this, success)
            }
            flag = true
        }
    }

    /**
     * Marks the index as written and creates the dirty file empty if it is missing, so the caller
     * gets a path that exists. An index outside the array throws before any file is touched.
     */
    fun newFile(index: Int): FilePath {
        val cache = owner as coil.disk.a_2
        val file: FilePath
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            (value as BooleanArray)[index] = true
            val entryFile = (subject as CacheEntry).dirtyFiles[index]
            val fileSystem: CacheFileSystem = cache.s
            val path = entryFile as FilePath
            if (!fileSystem.exists(path)) {
                IoUtils.closeQuietly(fileSystem.sink(path))
            }
            file = entryFile
        }
        return file
    }

    /**
     * Only the record's current editor may call this. The cache directory is created if absent so
     * the returned dirty file can be opened for writing.
     */
    fun editFile(): File {
        val file: File
        synchronized(owner as LruDiskCache) {
            val record = subject as CacheRecord
            if (record.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!record.readable) {
                (value as BooleanArray)[0] = true
            }
            file = record.dirtyFiles[0]
            if (!(owner as LruDiskCache).directory.exists()) {
                (owner as LruDiskCache).directory.mkdirs()
            }
        }
        return file
    }

    /**
     * Loads the setting once per instance. When no explicit setting exists, it subscribes an event
     * handler on the bus's default executor. flag is set only after this, so a failing read is
     * retried on the next call.
     */
    @Synchronized
    fun ensureInitialized() {
        if (flag) {
            return
        }
        value = readAutoInitFlag()
        if (value == null) {
            val handler = EventHandler(20)
            val bus = (subject as Subscriber?) as EventBus
            bus.subscribe(bus.defaultExecutor, handler)
        }
        flag = true
    }

    /**
     * A null setting means nothing was configured, and the app's data-collection flag decides
     * instead.
     */
    @Synchronized
    fun isEnabled(): Boolean {
        ensureInitialized()
        val enabled = value as Boolean?
        return enabled ?: (owner as FirebaseMessaging).a.isDataCollectionEnabled()
    }

    /** Reads the auto-init setting from preferences, then from the manifest metadata. */
    fun readAutoInitFlag(): Boolean? {
        val app: AppInstance = (owner as FirebaseMessaging).a
        app.checkNotDeleted()
        val context: Context = app.context
        val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager != null) {
                val applicationInfo: ApplicationInfo? =
                    packageManager.getApplicationInfo(context.packageName, 128)
                if (applicationInfo != null) {
                    val metaData: BaseBundle? = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // No metadata available; the setting stays undefined.
        }
        return null
    }

    /**
     * Reads the preference at most once; even a null result is cached because flag is set before
     * the read.
     */
    fun getStoredValue(): String? {
        if (!flag) {
            flag = true
            val store = owner as PreferenceStore
            val key = subject as String?
            value = store.getPreferences().getString(key, null)
        }
        return value as String?
    }

    /**
     * apply writes in the background. Updating value right away lets a later getStoredValue call
     * see the new string, but only once flag is already set.
     */
    fun setStoredValue(newValue: String?) {
        val editor: SharedPreferences.Editor = (owner as PreferenceStore).getPreferences().edit()
        editor.putString(subject as String?, newValue)
        editor.apply()
        value = newValue
    }

    /**
     * The first run uses the initial delay and later runs use the regular delay, chosen by flag;
     * the runnable is enqueued under the garbage-collection timer id.
     */
    override fun start() {
        val task: ScheduledTask? = (owner as CacheCollector).task
        val delay = if (flag) CacheCollector.REGULAR_DELAY_MS else CacheCollector.INITIAL_DELAY_MS
        val queue = subject as AsyncWorkQueue
        val runnable = androidx.compose.material.ripple.a_2(this, 25)
        queue.enqueueAfterDelay(`AsyncQueue$TimerId`.GARBAGE_COLLECTION, delay, runnable)
    }

    override fun toString(): String {
        when (kind) {
            0 -> {
                val omitNulls = flag
                val builder = StringBuilder(32)
                builder.append(subject as String?)
                builder.append('{')
                var node = (value as Holder).next as Holder?
                var separator = ""
                while (node != null) {
                    val nodeValue = node.value
                    // Nodes from addString are always printed; other nodes are skipped only when
                    // their value is null and nulls are omitted. With flag true, "Foo" plus
                    // addValue(1, "a") and addValue(null, "b") gives Foo{a=1}; with flag false it
                    // gives Foo{a=1, b=null}.
                    if (node is UnconditionalHolder || nodeValue != null || !omitNulls) {
                        builder.append(separator)
                        val name = node.name as String?
                        if (name != null) {
                            builder.append(name)
                            builder.append('=')
                        }
                        if (nodeValue != null && nodeValue.javaClass.isArray) {
                            // Wrap the array so deepToString handles primitive arrays, then strip the outer brackets.
                            val text = Arrays.deepToString(arrayOf(nodeValue))
                            // For an int array {1, 2}, deepToString of the wrapper gives [[1, 2]],
                            // and dropping the first and last characters leaves [1, 2].
                            builder.append(text, 1, text.length - 1)
                        } else {
                            builder.append(nodeValue)
                        }
                        separator = ", "
                    }
                    node = node.next as Holder?
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        const val NONE = 0
    }
}
