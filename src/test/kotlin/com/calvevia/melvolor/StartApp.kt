package com.calvevia.melvolor

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Intent
import android.appwidget.AppWidgetProviderInfo
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.view.PixelCopy
import android.view.Window
import android.service.dreams.DreamService
import android.service.dreams.DreamActivity
import android.service.dreams.IDreamManager
import android.service.dreams.IDreamService
import android.os.IRemoteCallback
import android.service.wallpaper.WallpaperService
import android.view.Surface
import android.app.WallpaperColors
import android.app.WallpaperManager
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.os.BatteryManager
import android.os.Binder
import android.os.ParcelFileDescriptor
import android.service.wallpaper.IWallpaperConnection
import android.service.wallpaper.IWallpaperEngine
import android.service.wallpaper.IWallpaperService
import android.view.Display
import android.view.DisplayInfo
import android.hardware.display.DisplayManagerGlobal
import org.robolectric.shadows.ShadowDisplayManagerGlobal
import android.view.WindowManager
import com.android.internal.view.BaseSurfaceHolder
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.Manifest
import android.app.Application
import android.os.Process
import android.content.ContentProvider
import android.content.pm.PackageManager
import com.google.android.gms.maps.internal.CreatorImpl
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowApplication
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.File
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.GlobalSnapshotManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.calvevia.melvolor.model.FilesRepository

/**
 * The README's start command: `mvn -q test -Dtest=StartApp [-Dcomponent=CLASS]`. Robolectric creates
 * the Application that the manifest names, then starts the launcher activity (or the component
 * given: an activity, a wallpaper service, a dream service or a widget receiver) as the system
 * would, prints what it shows and writes target/start-NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartApp {
    @After
    fun stop() = stopKoin()

    @Test
    fun start() {
        val app = Host.application()
        println("Application: ${app.javaClass.name}")
        val name = System.getProperty("component")?.takeIf { it.isNotBlank() }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        val shown = Started.start(Class.forName(name))
        println("Started: $name")
        println(shown.text.joinToString("\n") { "  $it" })
        val png = File("target/start-${name.substringAfterLast('.')}.png")
        png.outputStream().use { shown.image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.path}")
    }
}

/**
 * Android grants the manifest's install-time permissions (INTERNET, ACCESS_NETWORK_STATE) before it
 * creates the Application; Robolectric grants none. Tests run with @LazyApplication(ON) and call
 * [application] first, so MelvolorApplication starts as on a device, with its content providers. Play services' map renderer is
 * the stand-in of stubs/ (CreatorImpl); the device has Play services ([ShadowGoogleApiAvailability]).
 */
object Host {
    fun application(): Application {
        val instrumentation = Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation())
        ShadowInstrumentation::class.java.getDeclaredMethod("grantPermissions", Int::class.java, Int::class.java, Array<String>::class.java)
            .apply { isAccessible = true }
            .invoke(instrumentation, Process.myPid(), Process.myUid(), arrayOf(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE))
        CreatorImpl.install()
        // Each test is a new process: App Startup and WorkManager keep their instances in statics,
        // which Robolectric does not reset between tests.
        listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance")
            .forEach { (owner, name) -> owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null) }
        // Compose's main-thread dispatcher and its global snapshot loop live in statics too: work that
        // Robolectric's looper reset dropped would leave them waiting for it forever.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(ui, false) }
        listOf("toRunTrampolined", "toRunOnFrame").forEach { (AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.get(ui) as MutableCollection<*>).clear() }
        listOf("started", "sent").forEach { (GlobalSnapshotManager::class.java.getDeclaredField(it).apply { isAccessible = true }.get(null) as AtomicBoolean).set(false) }
        val app = RuntimeEnvironment.getApplication()
        // Android names the app's main process after the package; Robolectric leaves it unnamed.
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
        // A device's package manager records when the app was installed; Robolectric leaves 0.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply { firstInstallTime = System.currentTimeMillis(); lastUpdateTime = firstInstallTime }
        // Android creates the manifest's content providers (App Startup, Facebook) at start;
        // Robolectric only on demand.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        return app
    }
}

/**
 * The host's Google Play services, which the phones this app is made for have and Robolectric's
 * device does not: GoogleApiAvailability finds them installed and up to date. Registered in
 * robolectric.properties.
 */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}

/** What a started component shows: its text (views and Compose semantics) and a picture of it. */
class Started(val text: List<String>, val image: Bitmap, val component: Any) {
    companion object {
        fun start(cls: Class<*>): Started = when {
            Activity::class.java.isAssignableFrom(cls) -> {
                val app = RuntimeEnvironment.getApplication()
                val intent = Intent(app, cls)
                // A widget's configure activity is started by the launcher for the widget it places.
                if (app.packageManager.queryIntentActivities(Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.packageName), 0).any { it.activityInfo.name == cls.name })
                    intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1)
                // The static wallpaper screen opens on the file the map screen's capture saved
                // (FilesRepository): here the launcher's screen as drawn.
                if (cls.name == "com.calvevia.melvolor.feature.static_.SetEvviNiaActivity") {
                    val files = FilesRepository(app)
                    val file = files.newFile
                    files.saveFile(start(Class.forName(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)).image, file)
                    intent.putExtra("arg_file_name", file.absolutePath)
                }
                val activity = Robolectric.buildActivity(cls.asSubclass(Activity::class.java), intent).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                of(activity.window.decorView, activity, activity.window)
            }
            WallpaperService::class.java.isAssignableFrom(cls) -> {
                // As the system: bind the service, attach a wallpaper window through its
                // IWallpaperService (onCreateEngine, Engine.attach, onCreate), take the engine back
                // through the connection, then give it a surface and show it.
                val service = Robolectric.buildService(cls.asSubclass(WallpaperService::class.java)).create().get()
                // A device's battery tells its charge; Robolectric's tells none.
                shadowOf(service.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
                var wrapper: IWallpaperEngine? = null
                val connection = object : IWallpaperConnection.Stub() {
                    override fun attachEngine(engine: IWallpaperEngine, displayId: Int) { wrapper = engine }
                    override fun engineShown(engine: IWallpaperEngine?) {}
                    override fun setWallpaper(name: String?): ParcelFileDescriptor? = null
                    override fun onWallpaperColorsChanged(colors: WallpaperColors?, displayId: Int) {}
                    override fun onLocalWallpaperColorsChanged(area: RectF?, colors: WallpaperColors?, displayId: Int) {}
                }
                // A screen that is on has committed its state; Robolectric leaves it UNKNOWN, which hides every wallpaper.
                val displays = DisplayManagerGlobal.getInstance()
                val display = displays.getDisplayInfo(Display.DEFAULT_DISPLAY).apply { committedState = Display.STATE_ON }
                ShadowDisplayManagerGlobal::class.java.getDeclaredMethod("changeDisplay", Int::class.java, DisplayInfo::class.java).apply { isAccessible = true }
                    .invoke(Shadow.extract(displays), Display.DEFAULT_DISPLAY, display)
                val holder = BitmapSurfaceHolder(display.logicalWidth, display.logicalHeight)
                IWallpaperService.Stub.asInterface(service.onBind(Intent(WallpaperService.SERVICE_INTERFACE))).attach(connection, Binder(),
                    WindowManager.LayoutParams.TYPE_WALLPAPER, false, holder.bitmap.width, holder.bitmap.height, Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null)
                shadowOf(Looper.getMainLooper()).idle()
                val engine = field(wrapper!!, "mEngine") as WallpaperService.Engine
                // The window's surface is the bitmap: Robolectric's window session lays out no surface.
                WallpaperService.Engine::class.java.getDeclaredField("mSurfaceHolder").apply { isAccessible = true }.set(engine, holder)
                engine.onSurfaceCreated(holder)
                engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, holder.bitmap.width, holder.bitmap.height)
                wrapper!!.setVisibility(true)
                repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
                Started(listOf("engine: ${engine.javaClass.name}", "preview: ${engine.isPreview}, visible: ${engine.isVisible}", "frames drawn: ${holder.frames}"), holder.bitmap, engine)
            }
            DreamService::class.java.isAssignableFrom(cls) -> {
                val dream = Robolectric.buildService(cls.asSubclass(DreamService::class.java)).create().get()
                // As the dream manager: it attaches the dream by its binder; the dream asks it to start
                // its DreamActivity, whose window the dream takes, and dreaming starts once that is shown.
                val manager = java.lang.reflect.Proxy.newProxyInstance(IDreamManager::class.java.classLoader, arrayOf(IDreamManager::class.java)) { _, m, args ->
                    if (m.name == "startDreamActivity") Robolectric.buildActivity(DreamActivity::class.java, args[0] as Intent).setup()
                    if (m.returnType == Boolean::class.javaPrimitiveType) false else null
                }
                DreamService::class.java.getDeclaredField("mDreamManager").apply { isAccessible = true }.set(dream, manager)
                IDreamService.Stub.asInterface(dream.onBind(Intent(DreamService.SERVICE_INTERFACE))).attach(Binder(), false, false, object : IRemoteCallback.Stub() { override fun sendResult(data: android.os.Bundle?) {} })
                repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
                val root = dream.window?.decorView
                if (root != null) of(root, dream, dream.window) else Started(listOf("dream: no window"), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), dream)
            }
            BroadcastReceiver::class.java.isAssignableFrom(cls) -> {
                // As the launcher and the system: a widget of this provider is placed, then
                // APPWIDGET_UPDATE is broadcast to the receiver; Glance renders it as work.
                val app = RuntimeEnvironment.getApplication()
                val widgets = shadowOf(AppWidgetManager.getInstance(app))
                // A new id each time: Glance keeps each placed widget's session for the process.
                val id = ++placed
                val provider = ComponentName(app, cls)
                // The provider's info, as the system reads it from the receiver's meta-data.
                val receiverInfo = app.packageManager.getReceiverInfo(provider, PackageManager.GET_META_DATA)
                val xml = receiverInfo.loadXmlMetaData(app.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
                while (xml.next() != XmlPullParser.START_TAG) continue
                val sizes = app.obtainStyledAttributes(Xml.asAttributeSet(xml), intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.initialLayout))
                widgets.addBoundWidget(id, AppWidgetProviderInfo().apply {
                    this.provider = provider; providerInfo = receiverInfo
                    minWidth = sizes.getDimensionPixelSize(0, 0); minHeight = sizes.getDimensionPixelSize(1, 0); initialLayout = sizes.getResourceId(2, 0)
                })
                app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
                var rounds = 0
                while (rounds++ < 100 || widgets.getViewFor(id) == null && rounds < 400) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
                val view = widgets.getViewFor(id)
                    ?: return Started(listOf("receiver: ${cls.name} handled APPWIDGET_UPDATE; no widget view"), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), provider)
                view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, 720, 440)
                of(view, view)
            }
            else -> error("not a component: ${cls.name}")
        }

        private var placed = 0

        private fun field(owner: Any, name: String): Any? = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

        /** The picture of a window is taken as the system composites it (PixelCopy, with Robolectric's hardware rendering), so Compose's layers show; a view outside a window (a widget's) draws itself. */
        private fun of(root: View, component: Any, window: Window? = null): Started {
            val text = mutableListOf<String>()
            collect(root, text)
            val width = root.width.takeIf { it > 0 } ?: 1080
            val height = root.height.takeIf { it > 0 } ?: 1920
            val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            if (window != null) {
                var result = -1
                PixelCopy.request(window, image, { result = it }, Handler(Looper.getMainLooper()))
                shadowOf(Looper.getMainLooper()).idle()
                check(result == PixelCopy.SUCCESS) { "PixelCopy: $result" }
            } else root.draw(Canvas(image))
            return Started(text, image, component)
        }

        private fun collect(view: View, out: MutableList<String>) {
            if (view.visibility != View.VISIBLE) return
            if (view is ViewRootForTest) {
                semantics(view.semanticsOwner.unmergedRootSemanticsNode, out)
                return
            }
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            else view.contentDescription?.let { out += "[$it]" }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
        }

        private fun semantics(node: SemanticsNode, out: MutableList<String>) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
            node.children.forEach { semantics(it, out) }
        }
    }
}

/** The surface a wallpaper engine draws on: a bitmap, counting the frames posted to it. */
class BitmapSurfaceHolder(width: Int, height: Int) : BaseSurfaceHolder() {
    val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    var frames = 0
    // Valid, as a shown wallpaper's surface is: the engine locks its canvas only then.
    init { mSurface = object : Surface(SurfaceTexture(false)) { override fun isValid() = true } }
    override fun onUpdateSurface() {}
    override fun onRelayoutContainer() {}
    override fun onAllowLockCanvas() = true
    override fun isCreating() = false
    override fun setKeepScreenOn(screenOn: Boolean) {}
    override fun lockCanvas(): Canvas = Canvas(bitmap)
    override fun lockCanvas(dirty: Rect?): Canvas = Canvas(bitmap)
    override fun lockHardwareCanvas(): Canvas = Canvas(bitmap)
    override fun unlockCanvasAndPost(canvas: Canvas?) { frames++ }
    override fun getSurfaceFrame() = Rect(0, 0, bitmap.width, bitmap.height)
}
