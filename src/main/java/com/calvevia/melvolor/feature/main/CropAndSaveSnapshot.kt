/*
 * Saves a captured bitmap to a file, first trimming its bottom when the live config's crop flag is
 * on. Cropping re-encodes the bitmap as PNG, decodes those bytes and cuts a copy from the top
 * left. Otherwise the input bitmap is saved as is.
 */
package com.calvevia.melvolor.feature.main

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

internal suspend fun MainViewModel.cropAndSaveSnapshot(bitmap: Bitmap, file: File) {
    val shouldCrop = state.configAndStyle.liveConfig.crop

    val resizedBitmap = if (shouldCrop) {
        val currentOrientation = resources.configuration.orientation
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
        val cropOffset: Double = if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            0.07
        } else {
            0.05
        }
        // Portrait drops 5% of the height and landscape 7%, so a 1000-pixel-high bitmap keeps 950
        // or 930 rows; toInt truncates, so 1001 in portrait keeps 950.
        val cropHeight = (bitmap.height - (bitmap.height * cropOffset)).toInt()
        Bitmap.createBitmap(
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size),
            0,
            0,
            bitmap.width,
            cropHeight
        )
    } else {
        bitmap
    }

    filesRepository.saveFile(resizedBitmap, file)
}
