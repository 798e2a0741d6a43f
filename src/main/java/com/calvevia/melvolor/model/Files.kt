/*
 * Builds PNG file paths inside the app's private files directory.
 */
package com.calvevia.melvolor.model


import android.content.Context

import java.io.File

class Files(private val context: Context) {

    fun getNewFile(): File = File(context.filesDir, getNewFileName())

    /**
     * Calls made in the same millisecond get the same name.
     */
    fun getNewFileName(): String = String.format("wallpapers/melvolor-%d.png", System.currentTimeMillis())

}
