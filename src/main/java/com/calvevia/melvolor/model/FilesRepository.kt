package com.calvevia.melvolor.model

import android.content.Context
import android.graphics.Bitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.helpers.SdkHelpers
import app.bridge2.BridgeUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import java.util.Locale

class FilesRepository(private val context: Context) {

    val newFile: File
        get() = File(context.filesDir, newFileName)

    /**
     * Each read stamps the current time in milliseconds, e.g. "wallpapers/melvolor-1700.png" at
     * 1700 ms, so two reads can give different names.
     */
    val newFileName: String
        get() = String.format(Locale.getDefault(), "wallpapers/melvolor-%d.png", Calendar.getInstance().timeInMillis)

    fun saveFile(bitmap: Bitmap, file: File) {
        // Creates the wallpapers folder on first save, since FileOutputStream fails when it is
        // missing.
        file.parentFile?.mkdirs()
        try {
            BufferedOutputStream(FileOutputStream(file)).use { out ->
                BridgeUtils.writePng(bitmap, out)
            }
        } catch (e: Exception) {
            // Report the failure; errors while reporting are ignored
            try {
                SdkHelpers.flushLoggers()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) { }
        }
    }
}
