/*
 * Forwards Android wallpaper engine callbacks to a lazily built renderer that holds all drawing
 * state. On creation it stores the surface holder, builds the render scope and starts handleCreate
 * on the main thread. Visibility changes rebuild that scope when the wallpaper is shown and pass
 * control to the preview or normal handler. Offset changes update parallax and scroll state and
 * post a redraw. Destruction cancels pending work and the render scope before handleDestroy runs.
 */
package com.calvevia.melvolor.live

import android.app.WallpaperColors
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.calvevia.melvolor.model.ScrollDirection
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.AppLogs
import render.DrawRunnable
import render.RendererInitializer

class LiveWallpaperEngine(service: LiveWallpaperService) : WallpaperService.Engine() {

    private val renderer by lazy(RendererInitializer(service, 0))

    override fun onComputeColors(): WallpaperColors? {
        Calendar.getInstance().timeInMillis
        val colors = renderer.config.wallpaperColors
        return colors
    }

    override fun onCreate(surfaceHolder: SurfaceHolder?) {
        super.onCreate(surfaceHolder)
        surfaceHolder?.let { holder ->
            renderer.surfaceHolder = holder
            val isPreview = isPreview
            AppLogs.sdk.logInfo()
            renderer.createScope()
            renderer.viewModel.onCreateLiveWallpaper(isPreview)

            renderer.coroutineScope.launch(Dispatchers.Main) {
                renderer.handleCreate(isPreview)
            }
        }
        // Offset notifications make onOffsetsChanged fire for parallax; touch events stay off, so
        // onTouchEvent receives nothing.
        setOffsetNotificationsEnabled(true)
        setTouchEventsEnabled(false)
    }

    override fun onTouchEvent(event: MotionEvent?) {}

    override fun onOffsetsChanged(
        xOffset: Float, yOffset: Float,
        xOffsetStep: Float, yOffsetStep: Float,
        xPixelOffset: Int, yPixelOffset: Int
    ) {
        super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset)

        val handler = renderer.handler
        // This is compared before the stored offsets are overwritten below, and only a real change
        // can trigger a redraw.
        val offsetUpdated = (xOffset != renderer.offsetX || yOffset != renderer.offsetY)
        val dx = abs(xOffset - renderer.lastOffsetX)
        val dy = abs(yOffset - renderer.lastOffsetY)
        renderer.offsetX = xOffset
        renderer.offsetY = yOffset

        // A move counts as scrolling only if it exceeds 0.004 on either axis: going from 0.25 to
        // 0.2525 is a change of 0.0025, so scrolling stays false.
        val horizontalChanged = dx > renderer.scrollThreshold
        val verticalChanged = dy > renderer.scrollThreshold

        renderer.scrolling = horizontalChanged || verticalChanged
        renderer.direction = when {
            horizontalChanged && verticalChanged -> ScrollDirection.NONE
            horizontalChanged -> ScrollDirection.NONE
            verticalChanged -> ScrollDirection.NONE
            else -> ScrollDirection.NONE
        }

        renderer.lastOffsetX = xOffset
        renderer.lastOffsetY = yOffset

        if (offsetUpdated && renderer.config.isParallaxEnabled && !renderer.skipUpdates.get()) {
            // Clearing every pending message on the main-thread handler first leaves at most one
            // queued DrawRunnable, so rapid offset updates collapse into one draw.
            handler.removeCallbacksAndMessages(null)
            handler.post(DrawRunnable(renderer, 0))
        }
    }

    override fun onDesiredSizeChanged(desiredWidth: Int, desiredHeight: Int) {
        super.onDesiredSizeChanged(desiredWidth, desiredHeight)
        // Creates the renderer if it doesn't exist yet
        renderer
        AppLogs.sdk.logInfo(desiredWidth, desiredHeight)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        val isPreview = isPreview
        // The scope is captured before createScope runs, and the launches below use the
        // constructor-supplied coroutineScope rather than renderScope.
        val scope = renderer.coroutineScope
        AppLogs.sdk.logInfo()

        if (visible) {
            renderer.createScope()
        }

        // In preview only isPreview is passed on, so the visible value is not forwarded.
        if (isPreview) {
            scope.launch {
                renderer.handleVisibilityPreview(isPreview)
            }
        } else {
            scope.launch {
                renderer.handleVisibility(visible, isPreview)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogs.sdk.logInfo()
        renderer.handler.removeCallbacksAndMessages(null)

        // Nulling the cancelled scope lets a later createScope build a fresh one instead of
        // keeping a dead scope.
        renderer.renderScope?.let {
            it.cancel()
            renderer.renderScope = null
        }
        renderer.viewModel.onDestroy()

        // This runs on coroutineScope because the render scope was just cancelled.
        renderer.coroutineScope.launch(Dispatchers.Main) {
            renderer.handleDestroy()
        }
    }
}
