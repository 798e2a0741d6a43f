/*
 * Draws one wallpaper frame by choosing a path from the ticker's state, locking the surface
 * canvas, drawing the snapshot and unlocking the canvas in finally. The isDrawing flag skips a
 * frame requested while another is drawing. After each drawn frame, a running pulse ring or
 * pending parallax scroll starts the next one.
 */
package com.calvevia.melvolor.feature.live

import logging.AppServices

suspend fun MapEngine.drawFrame() {
    AppServices.debug()
    if (snapshot == null || isDrawing.get()) {
        return
    }
    isDrawing.set(true)

    try {
        if (ticker().needsFullRedraw()) {
            val canvas = awaitCanvas()
            if (canvas != null) {
                try {
                    clearMap()
                    drawSnapshot(canvas, snapshot)
                } finally {
                    releaseCanvas(canvas)
                }
            }
        } else if (ticker().hasLocation() && ticker().isCameraMoving()) {
            // While the camera lags the location, only the camera moves. updateCamera snapshots
            // there, and a later frame draws the new snapshot.
            updateCamera(ticker().location)
        } else if (ticker().hasLocation() && !ticker().isCameraMoving()) {
            val canvas = awaitCanvas()
            if (canvas != null) {
                try {
                    drawSnapshot(canvas, snapshot)
                    drawLocationDot(ticker().location)
                } finally {
                    releaseCanvas(canvas)
                }
            }
        } else if (!ticker().hasLocation()) {
            val canvas = awaitCanvas()
            if (canvas != null) {
                try {
                    clearMap()
                    drawSnapshot(canvas, snapshot)
                } finally {
                    releaseCanvas(canvas)
                }
            }
        }
    } catch (e: Exception) {
        service.analytics.logException(e)
    } finally {

        //restart animation if now zooming or scrolling
        val zoomHappening = ticker().isZooming() && zoomSteps > 0
        val scrollHappening = ticker().isScrolling() && scrollActive

        AppServices.debug()

        isDrawing.set(false)

        if (zoomHappening || scrollHappening) {
            // drawRunnable calls render, which launches drawFrame again. isDrawing is already
            // false, so that frame is not skipped.
            drawRunnable.value.run()
        }
    }
}
