/*
 * Pairs a cached bitmap with a map of extra values.
 */
package app.image.cache

import android.graphics.Bitmap

data class CacheValue(val bitmap: Bitmap, val extras: Map<String, Any?>) {
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
