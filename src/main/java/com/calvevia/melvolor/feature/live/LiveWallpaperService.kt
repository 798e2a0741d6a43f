package com.calvevia.melvolor.feature.live

import android.content.res.Configuration
import android.service.wallpaper.WallpaperService
import cache.CacheCleaner
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import handlers.ServiceContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import logging.AppServices
import org.koin.android.ext.android.inject
import java.lang.ref.SoftReference

class LiveWallpaperService : WallpaperService() {

    /**
     * SupervisorJob keeps one failed child from cancelling the others; the whole scope is
     * cancelled in onDestroy.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + ServiceContextElement(this))

    val viewModel: LiveWallpaperViewModel by inject()
    val analytics: Analytics by inject()
    private val cache: CacheCleaner by inject()
    private val liveConfigRepository: LiveConfigRepository by inject()

    companion object {
        // 0 means no pending config; a non-zero id is applied each time an engine is created.
        var pendingLiveConfigId: Long = 0L
        var flag: Boolean = false
        var cachedIndex: Int = -1
    }

    /**
     * Soft reference, so the engine can be reclaimed under memory pressure; callers must
     * null-check get().
     */
    var engineRef: SoftReference<MapEngine> = SoftReference(null)
    @Volatile
    var lastActiveTime: Long = 0L

    private val idleTimeoutMs = 5000L // start idle cleanup if no activity for 5s


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onConfigurationChanged()
    }

    override fun onCreateEngine(): Engine {
        AppServices.debug()
        // Apply the pending config before the new engine is built.
        if(pendingLiveConfigId != 0L) {
            viewModel.setLiveConfig(pendingLiveConfigId)
        }
        engineRef = SoftReference(MapEngine(this))
        return engineRef.get() !!
    }

    override fun onDestroy() {
        super.onDestroy()
        AppServices.debug()
        viewModel.onDestroy()
        engineRef.clear()
        scope.cancel()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        analytics.logNamedEvent("live_wallpaper_low_memory")
        engineRef.get()?.handleTrimMemory()
        val now = System.currentTimeMillis()
        val idleFor = now - lastActiveTime
        val engine = engineRef.get()
        // Trim only when an engine exists, reports not visible, and has been idle over 5000 ms.
        // With lastActiveTime still 0, idleFor equals the current time and always passes.
        if (engine?.visibleRef?.get() == false && idleFor > idleTimeoutMs) {
            AppServices.debug()
            cache.trimMapCache()
        } else {
            AppServices.debug()
        }
    }

    /**
     * The level is not inspected; every trim callback follows the same rule as onLowMemory.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        analytics.logNamedEvent("live_wallpaper_trim_memory")
        engineRef.get()?.handleTrimMemory()
        val now = System.currentTimeMillis()
        val idleFor = now - lastActiveTime
        val engine = engineRef.get()
        if (engine?.visibleRef?.get() == false && idleFor > idleTimeoutMs) {
            AppServices.debug()
            cache.trimMapCache()
        } else {
            AppServices.debug()
        }
    }

}
