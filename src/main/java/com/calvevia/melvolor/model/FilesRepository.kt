package com.calvevia.melvolor.model

import android.content.Context
import android.graphics.Bitmap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.facebook.appevents.AppEventsLogger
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
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e: Exception) {
            // Report the failure; errors while reporting are ignored
            try {
                AppEventsLogger.newLogger(context).flush()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) { }
        }
    }
}
