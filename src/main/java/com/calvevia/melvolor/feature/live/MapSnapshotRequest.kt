package com.calvevia.melvolor.feature.live

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import androidx.core.os.bundleOf
import device.DeviceFlags
import imaging.isEmpty
import kotlinx.coroutines.delay
import logging.DebugLogger

/**
 * Takes one map snapshot, scales it to the window size, retries when the result is empty, then
 * publishes it to the engine and the view model.
 */
internal class MapSnapshotRequest(private val engine: MapEngine, private val service: LiveWallpaperService) {
    suspend fun run() {
        val mapViewInstance = engine.mapView
        if (mapViewInstance == null || !mapViewInstance.isReady()) {
            DebugLogger.logInfo("Attempted to request snapshot but MapView is null or not ready.")
            return
        }
        DebugLogger.logDebug("******** Snapshotting START ${engine.isSnapshotting}")
        // A snapshot already in progress makes this call return without doing anything. The flag
        // is cleared in the finally block.
        if (engine.isSnapshotting.get()) {
            return
        }
        engine.isSnapshotting.set(true)
        try {
            DebugLogger.logTrace("Requesting snapshot...")

            // Get the desired bitmap size from ViewModel
            val (bitmapWidth, bitmapHeight) = service.viewModel.computeBitmapSize()
            val isPortraitSnapshot = service.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

            //Get a bitmap from the cache
            val currentBitmap = service.cache.value.createBitmap(bitmapWidth, bitmapHeight, isPortraitSnapshot)
            DebugLogger.logTrace("Bitmap created for snapshot: ${currentBitmap?.width}x${currentBitmap?.height}")

            // Process the snapshot using MapView
            var processedSnapshot: Bitmap? = engine.mapView?.processSnapshot(currentBitmap)
            // Resize it here if necessary
            if (processedSnapshot != null && (processedSnapshot.width != service.viewModel.windowWidth || processedSnapshot.height != service.viewModel.targetHeight)) {
                DebugLogger.logTrace("Resizing snapshot from ${processedSnapshot.width}x${processedSnapshot.height} to ${service.viewModel.windowWidth}x${service.viewModel.targetHeight}")
                processedSnapshot = Bitmap.createScaledBitmap(processedSnapshot, service.viewModel.windowWidth, service.viewModel.targetHeight, true)
            }
            
            // Snapshot retry mechanism, with extra attempts on Samsung
            val maxRetries = if (DeviceFlags.isSamsung) 3 else 1
            var retryCount = 0
            
            if (processedSnapshot == null || processedSnapshot.isEmpty()) {
                DebugLogger.logDebug("Initial snapshot is empty, starting retry mechanism")
                
                while ((processedSnapshot == null || processedSnapshot.isEmpty()) && retryCount < maxRetries) {
                    retryCount++
                    
                    // Progressive backoff on Samsung: base interval * retry count
                    val baseDelay = service.viewModel.updateIntervalMillis
                    // Example: with a 1000 ms interval, Samsung waits 1000, 2000 and then 3000 ms.
                    // Other devices wait 1000 ms once.
                    val progressiveDelay = if (DeviceFlags.isSamsung) baseDelay * retryCount else baseDelay
                    
                    DebugLogger.logDebug("Waiting ${progressiveDelay}ms before retry attempt $retryCount")
                    delay(progressiveDelay)
                    
                    // Retry snapshot creation
                    val retryBitmap =
                        service.cache.value.createBitmap(bitmapWidth, bitmapHeight, isPortraitSnapshot)
                    processedSnapshot = engine.mapView?.processSnapshot(retryBitmap)
                    
                    // Apply scaling if needed
                    if (processedSnapshot != null && (processedSnapshot.width != service.viewModel.windowWidth || processedSnapshot.height != service.viewModel.targetHeight)) {
                        processedSnapshot = Bitmap.createScaledBitmap(processedSnapshot, service.viewModel.windowWidth, service.viewModel.targetHeight, true)
                    }
                }
                
                // At this point retryCount equals the number of attempts actually made.
                if (processedSnapshot == null || processedSnapshot.isEmpty()) {
                    DebugLogger.logWarning("All $maxRetries snapshot retry attempts failed")
                    service.analytics.tracker.logEvent("snapshot_retry_failed", bundleOf(
                        "retry_count" to retryCount,
                        "is_samsung" to DeviceFlags.isSamsung,
                        "device_model" to Build.MODEL
                    ))
                } else {
                    DebugLogger.logTrace("Snapshot retry successful after $retryCount attempts")
                    service.analytics.tracker.logEvent("snapshot_retry_success", bundleOf(
                        "retry_count" to retryCount,
                        "is_samsung" to DeviceFlags.isSamsung,
                        "device_model" to Build.MODEL
                    ))
                }
            }

            // This can still be null or empty after every retry fails, and it is published anyway.
            engine.snapshot = processedSnapshot

            // Notify ViewModel that snapshot is ready.
            service.viewModel.onSnapshotReady(engine.snapshot)
        } catch (e: Exception) {
            DebugLogger.logError("Error taking snapshot: $e")
            service.analytics.recordException(e)
        } finally {
            // This runs on success, failure or exception, so a failed snapshot never leaves later
            // requests blocked.
            engine.isSnapshotting.set(false)
            service.lastActiveTime = System.currentTimeMillis()
            DebugLogger.logDebug("******** Snapshotting END")
        }
    }
}
