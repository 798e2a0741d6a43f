package imaging

import android.graphics.Bitmap

/**
 * True when the bitmap holds no picture: no pixels, recycled, or every pixel the colour of the
 * first one (a map snapshot taken before any tile was drawn).
 */
fun Bitmap.isEmpty(): Boolean {
    if (isRecycled || width == 0 || height == 0) return true
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    return pixels.all { it == pixels[0] }
}
