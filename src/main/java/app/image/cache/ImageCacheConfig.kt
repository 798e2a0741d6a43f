/*
 * Builds an ImageCache whose inner cache is sized from the device's memory class. memoryFraction
 * is computed once at construction. buildCache then picks a byte pool and turns that fraction into
 * a byte limit. It hands the same pool to both the inner cache and the returned ImageCache. A
 * disabled config or a zero limit gets an EmptyCache instead.
 */
package app.image.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import arraypool.ArrayPool
import memory.ServiceRef
import pool.BoundedPool

class ImageCacheConfig(val context: Context) {

    // Share of the app's memory class used for the cache; less on low-RAM devices
    val memoryFraction: Double = run {
        var fraction = 0.2
        try {
            val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            if (manager.isLowRamDevice) {
                fraction = 0.15
            }
        } catch (e: Exception) {
        }
        fraction
    }

    val enabled: Boolean = true

    val useArrayPool: Boolean = true

    fun buildCache(): ImageCache {
        val bytePool = if (useArrayPool) {
            BoundedPool(9)
        } else {
            ArrayPool(25)
        }
        val innerCache = if (enabled) {
            val maxCacheSize = if (memoryFraction > 0.0) {
                // Falls back to 256 MB when the memory class can't be read
                var memoryClass = 256
                try {
                    val manager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    // Apps that declare FLAG_LARGE_HEAP are sized from largeMemoryClass rather
                    // than memoryClass.
                    memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                }
                (memoryFraction * memoryClass * 1024 * 1024).toInt()
            } else {
                0
            }
            // A zero limit, from a non-positive fraction, falls through to EmptyCache, so
            // ServiceRef is only built with a positive size.
            if (maxCacheSize > 0) {
                ServiceRef(maxCacheSize, bytePool)
            } else {
                EmptyCache(bytePool, 0)
            }
        } else EmptyCache(bytePool, 0)

        return ImageCache(innerCache, bytePool)
    }
}
