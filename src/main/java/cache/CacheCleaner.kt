package cache

import android.graphics.Bitmap

/**
 * Keeps the last snapshot bitmap of each orientation so the live wallpaper can reuse it instead of
 * allocating a new one per snapshot. Settings that change the picture's size (zoom, crop,
 * parallax) clear it; the service trims it under memory pressure.
 */
class CacheCleaner {
    private val bitmaps = HashMap<Boolean, Bitmap>()

    /**
     * Returns the cached bitmap for the orientation when it has the asked size and is still
     * usable, otherwise a new ARGB_8888 bitmap that replaces it in the cache.
     */
    @Synchronized
    fun createBitmap(width: Int, height: Int, isPortrait: Boolean): Bitmap {
        val cached = bitmaps[isPortrait]
        if (cached != null && !cached.isRecycled && cached.width == width && cached.height == height) {
            return cached
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmaps[isPortrait] = it }
    }

    /** Drops the cached bitmaps; one still drawn elsewhere stays valid, as it is not recycled. */
    @Synchronized
    fun clear() {
        bitmaps.clear()
    }

    fun clearCache() = clear()

    fun trimMapCache() = clear()
}
