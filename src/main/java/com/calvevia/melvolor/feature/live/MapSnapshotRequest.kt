/*
 * Captures the loaded map view into a bitmap taken from the service's cache and scales it to the
 * window size. Empty captures are retried after a delay. The result is stored on the engine and
 * handed to the view model. engine.isSnapshotting keeps runs from overlapping and is cleared in
 * finally, which also updates the service's last-active time.
 */
package com.calvevia.melvolor.feature.live

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import androidx.core.os.bundleOf
import app.location.LocationRequestFactory
import imaging.isEmpty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import timber.log.Timber

internal class MapSnapshotRequest(private val engine: MapEngine, private val service: LiveWallpaperService) {
    suspend fun run() {
        val mapViewInstance = engine.mapView
        // This early return comes before the try block, so it leaves the snapshotting flag and the
        // last-active time untouched.
        if (mapViewInstance == null || !mapViewInstance.loaded) {
            Timber.i("Attempted to request snapshot but MapView is null or not ready.")
            return
        }
        Timber.d("******** Snapshotting START ${engine.isSnapshotting}")
        // Returns at once when a capture is already marked in progress, rather than starting a
        // second one.
        if (engine.isSnapshotting.get()) {
            return
        }
        engine.isSnapshotting.set(true)
        try {
            Timber.v("Requesting snapshot...")

            // Get the desired bitmap size from ViewModel
            val (bitmapWidth, bitmapHeight) = service.viewModel.computeBitmapSize()
            val isPortraitSnapshot = service.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

            //Get a bitmap from the cache
            val currentBitmap = service.cache.createBitmap(bitmapWidth, bitmapHeight, isPortraitSnapshot)
            Timber.v("Bitmap created for snapshot: ${currentBitmap?.width}x${currentBitmap?.height}")

            // Process the snapshot using MapView
            var processedSnapshot: Bitmap? = engine.mapView?.awaitSnapshot(currentBitmap)
            // Resize it here if necessary
            if (processedSnapshot != null && (processedSnapshot.width != service.viewModel.getWindowWidth() || processedSnapshot.height != service.viewModel.targetHeight)) {
                // Scaling with filtering is needed because the window width and target height can
                // differ from the computed bitmap size. For example, a 540x960 capture becomes
                // 1080x1920 when the window is that size.
                Timber.v("Resizing snapshot from ${processedSnapshot.width}x${processedSnapshot.height} to ${service.viewModel.getWindowWidth()}x${service.viewModel.targetHeight}")
                processedSnapshot = Bitmap.createScaledBitmap(processedSnapshot, service.viewModel.getWindowWidth(), service.viewModel.targetHeight, true)
            }
            
            // Snapshot retry mechanism, with extra attempts on Samsung
            val maxRetries = if (LocationRequestFactory.isSamsung) 3 else 1
            // maxRetries counts extra captures after the first. retryCount is reported to
            // analytics as the number that actually ran.
            var retryCount = 0
            
            if (processedSnapshot == null || processedSnapshot.isEmpty()) {
                Timber.d("Initial snapshot is empty, starting retry mechanism")
                
                while ((processedSnapshot == null || processedSnapshot.isEmpty()) && retryCount < maxRetries) {
                    retryCount++
                    
                    // Progressive backoff on Samsung: base interval * retry count
                    val baseDelay = service.viewModel.getUpdateIntervalMillis()
                    // On Samsung the wait grows with each attempt: a 1000 ms interval gives waits
                    // of 1000, 2000 and 3000 ms. Elsewhere the single retry waits the base
                    // interval.
                    val progressiveDelay = if (LocationRequestFactory.isSamsung) baseDelay * retryCount else baseDelay
                    
                    Timber.d("Waiting ${progressiveDelay}ms before retry attempt $retryCount")
                    delay(progressiveDelay)
                    
                    // Retry snapshot creation
                    val retryBitmap =
                        service.cache.createBitmap(bitmapWidth, bitmapHeight, isPortraitSnapshot)
                    // Each retry captures into a fresh cached bitmap. The loop stops at the first
                    // non-empty result or at the retry limit.
                    processedSnapshot = engine.mapView?.awaitSnapshot(retryBitmap)
                    
                    // Apply scaling if needed
                    if (processedSnapshot != null && (processedSnapshot.width != service.viewModel.getWindowWidth() || processedSnapshot.height != service.viewModel.targetHeight)) {
                        processedSnapshot = Bitmap.createScaledBitmap(processedSnapshot, service.viewModel.getWindowWidth(), service.viewModel.targetHeight, true)
                    }
                }
                
                // Analytics events are sent only when at least one retry ran, so a first capture
                // that succeeds sends none.
                if (processedSnapshot == null || processedSnapshot.isEmpty()) {
                    Timber.w("All $maxRetries snapshot retry attempts failed")
                    service.analytics.logNamedEvent("snapshot_retry_failed", bundleOf(
                        "retry_count" to retryCount,
                        "is_samsung" to LocationRequestFactory.isSamsung,
                        "device_model" to Build.MODEL
                    ))
                } else {
                    Timber.v("Snapshot retry successful after $retryCount attempts")
                    service.analytics.logNamedEvent("snapshot_retry_success", bundleOf(
                        "retry_count" to retryCount,
                        "is_samsung" to LocationRequestFactory.isSamsung,
                        "device_model" to Build.MODEL
                    ))
                }
            }

            // The result is stored and passed on regardless of outcome, so the view model can
            // receive null or an empty bitmap.
            engine.snapshot = processedSnapshot

            // Notify ViewModel that snapshot is ready.
            service.viewModel.onSnapshotReady(engine.snapshot)
        } catch (e: CancellationException) {
            // Rethrown so the coroutine still cancels; otherwise the generic catch below would log
            // cancellation as a snapshot error.
            throw e
        } catch (e: Exception) {
            Timber.e("Error taking snapshot: $e")
            service.analytics.logException(e)
        } finally {
            engine.isSnapshotting.set(false)
            // Runs after success, failure and cancellation alike, so the in-progress flag is
            // always cleared once a capture has started.
            service.lastActiveTime = System.currentTimeMillis()
            Timber.d("******** Snapshotting END")
        }
    }
}
