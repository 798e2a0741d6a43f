/*
 * Holds the state for one static wallpaper screen and turns user actions into state changes,
 * alerts and navigation. loadInitialData must run first: it decodes the image file into
 * wallpaperBitmap and keeps its name, and saveWallpaper and setAsWallpaper both end in the generic
 * alert while that bitmap is null. setAsHome and setAsLock only record which screens to target,
 * and setAsWallpaper reads those flags to pick the WallpaperManager call. saveWallpaper writes the
 * bitmap as PNG to an app folder and to the shared MediaStore, then navigates to the new image.
 * Every action runs as a coroutine in viewModelScope.
 */
package com.calvevia.melvolor.feature.static_

import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.base.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber
import evvinia.StaticViewState
import evvinia.ViewWallpaperEvent
import com.calvevia.melvolor.model.view.generic
import com.calvevia.melvolor.model.view.wallpaperSaved
import com.calvevia.melvolor.model.view.wallpaperSet
import java.io.File

internal class StaticViewModel(
    private val wallpaperManager: WallpaperManager,
    val analytics: Analytics
) : BaseViewModel<StaticViewState>() {


    override fun createInitialState() = StaticViewState(true, true, null, false, "", null)

    /**
     * Only raises the flag; each path that follows it in saveWallpaper and setAsWallpaper lowers
     * it again together with an alert.
     */
    private suspend fun isLoading() = newState { copy(isLoading = true) }

    fun saveWallpaper(context: Context) = viewModelScope.launch {
        analytics.logNamedEvent("save_wallpaper")
        if (state.wallpaperBitmap == null) {
            newState { copy(isLoading = false, alert = generic) }
            return@launch
        } else {
            isLoading()
            try {
                // A blank result means no MediaStore entry was produced, and anything thrown by
                // saveImage, such as a file name without an extension, ends in the generic alert
                // in the catch below.
                saveImage(
                    context = context,
                    bm = state.wallpaperBitmap!!,
                    filename = state.wallpaperFileName
                ).let { uri: String ->
                    if (uri.isBlank()) {
                        newState { copy(isLoading = false, alert = generic) }
                        return@launch
                    }
                    newState { copy(isLoading = false, alert = wallpaperSaved) }
                    navigate(ViewWallpaperEvent(Uri.parse(uri)))
                }
            } catch (ex: Exception) {
                Timber.e(ex)
                newState { copy(isLoading = false, alert = generic) }
            }
        }

    }

    /**
     * Writes bm twice, first to a temp file in the app-specific pictures folder, then to a new
     * MediaStore image, and returns the MediaStore URI as a string for saveWallpaper to check and
     * open.
     */
    private fun saveImage(
        context: Context,
        bm: Bitmap,
        filename: String
    ): String = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Melvolor").apply { mkdirs() }.run {

        // For example, "/a/b/map.png" gives "map.png", then prefix "map" and suffix ".png". A name
        // with no "." throws here, as does a prefix under three characters.
        val temp: String = filename.split("/").last()
        val tempf: File = File.createTempFile(temp.split(".").get(0), "." + temp.split(".").get(1), this)

        // local copy in the app's external pictures folder
        try {
            // A failed local write is only logged; the MediaStore copy below is still attempted.
            tempf.outputStream().buffered().use { business ->
                bm.compress(Bitmap.CompressFormat.PNG, 100, business)
            }
        } catch (ex: Exception) {
            Timber.e(ex)

        }

        /// MEDIA STORE
        val values = ContentValues().apply {
            this.put(MediaStore.MediaColumns.TITLE, filename)
            this.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            this.put(MediaStore.Images.ImageColumns.DESCRIPTION, "")
            this.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // MediaStore keeps DATE_ADDED in seconds and DATE_TAKEN in milliseconds, hence the
            // division on only the first.
            this.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            this.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            // RELATIVE_PATH is honoured from API 29 and places the image under Pictures/Melvolor
            // in shared storage.
            this.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/${"Melvolor"}")
        }

        (context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: Uri.parse("")).let { uri ->
            context.contentResolver.openOutputStream(uri).use {
                // If insert returned null, the empty fallback URI ends in the generic alert either
                // way: through an exception from openOutputStream caught in saveWallpaper, or
                // through the blank string returned below. A null stream skips the write but still
                // returns the URI.
                it?.let { stream -> bm.compress(Bitmap.CompressFormat.PNG, 100, stream) }
            }
            uri.toString()
        }
    }

    fun setAsHome(enabled: Boolean) = viewModelScope.launch {
        newState { copy(setAsHome = enabled) }
    }

    fun setAsLock(enabled: Boolean) = viewModelScope.launch {
        newState { copy(setAsLock = enabled) }
    }

    fun setAsWallpaper() = viewModelScope.launch {
        analytics.logNamedEvent("set_as_wallpaper")
        if (state.wallpaperBitmap == null) {
            newState { copy(isLoading = false, alert = generic) }
            return@launch
        } else {
            isLoading()
            var wallpaperId: Int = 0
            try {
                // setBitmap with a flag returns the new wallpaper id, with 0 on failure, so its
                // result feeds the check below directly. The single-argument form returns nothing,
                // so 1 is returned to mark success.
                wallpaperId = when {
                    state.setAsHome && state.setAsLock -> {
                        wallpaperManager.setBitmap(state.wallpaperBitmap)
                        // cannot identify which wallpaper has been set....
                        1
                    }

                    state.setAsHome -> wallpaperManager.setBitmap(
                        state.wallpaperBitmap,
                        null,
                        true,
                        WallpaperManager.FLAG_SYSTEM
                    )

                    state.setAsLock -> wallpaperManager.setBitmap(
                        state.wallpaperBitmap,
                        null,
                        true,
                        WallpaperManager.FLAG_LOCK
                    )

                    else -> {
                        newState {
                            copy(
                                isLoading = false
                            )
                        }
                        // With neither switch on, 0 routes to the generic alert below.
                        0
                    }
                }
            } catch (ex: java.lang.Exception) {
                // The exception leaves wallpaperId at 0, so a failed set also ends in the generic
                // alert.
                analytics.logException(ex)
            }
            when (wallpaperId) {
                0 -> {
                    newState { copy(isLoading = false, alert = generic) }
                }

                else -> {
                    analytics.analytics.logEvent("wallpaper_set", null)
                    newState { copy(isLoading = false, alert = wallpaperSet) }
                }
            }
        }

    }

    fun loadInitialData(wallpaperFileName: String?) = viewModelScope.launch {
        var bitmap: Bitmap? = null
        val file = File(wallpaperFileName)
        try {
            // decodeFile returns null rather than throwing for a missing or undecodable file, so
            // the null check below is the usual failure path.
            bitmap = BitmapFactory.decodeFile(file.absolutePath)
        } catch (ex: Exception) {
            try {
                Timber.e(ex)
                FirebaseCrashlytics.getInstance().recordException(ex)
            } catch (e: Exception) {
                // reporting must not break loading
            }
        }
        if (bitmap == null) {
            newState { copy(isLoading = false, alert = generic) }
        } else {
            newState {
                copy(
                    isLoading = false,
                    wallpaperBitmap = bitmap,
                    wallpaperFileName = wallpaperFileName!!
                )
            }
        }
    }

}
