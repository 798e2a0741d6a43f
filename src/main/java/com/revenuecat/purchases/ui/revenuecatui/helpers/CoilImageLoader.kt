/*
 * Lazily builds one image loader per process and stores it in a file-level variable, so each later
 * call, from any Context, returns that same instance. The disk cache directory and size are only
 * worked out when the lazy value is first read. The memory cache is built at once, when the loader
 * is first created.
 */
package com.revenuecat.purchases.ui.revenuecatui.helpers

import android.content.Context
import android.os.StatFs
import gd.d0_2
import gd.r_2
import kotlinx.coroutines.Dispatchers
import n.e
import n.f_2
import o8.d_2
import r.g
import app.image.cache.b_2

private const val MAX_CACHE_SIZE_BYTES = 25L * 1024 * 1024 // 25 MB
private const val PAYWALL_IMAGE_CACHE_FOLDER = "revenuecatui_cache"

/**
 * Locking on the shared Unit object makes the null check and the store below one step, so two
 * threads can't each build a loader.
 */
fun Context.getRevenueCatUIImageLoader(): f_2 = synchronized(Unit) {
    var imageLoader = cachedImageLoader
    if (imageLoader == null) {
        val builder = e(this)

        // Create disk cache lazily - only when first image is actually loaded
        val cacheDiskLazy = lazy {
            val directory = d_2.k(cacheDir.resolve(PAYWALL_IMAGE_CACHE_FOLDER))
            // The ratio is fixed at 0.0, so the else branch is taken and the size is
            // MAX_CACHE_SIZE_BYTES, 25 MB; a positive ratio whose calculation throws would fall
            // back to 10 MB instead.
            val maxSize = with(0.0) {
                if (this > 0) {
                    try {
                        calculateMaxCacheSizeForAvailableDeviceResources(
                            directory,
                            this,
                        )
                    } catch (exception: Exception) {
                        DISK_CACHE_MIN_SIZE_BYTES
                    }
                } else {
                    MAX_CACHE_SIZE_BYTES
                }
            }
            g(maxSize, r_2.a, directory, Dispatchers.IO)
        }
        builder.d = cacheDiskLazy

        val cacheMemoryLazy = lazyOf(b_2(this).a())
        builder.c = cacheMemoryLazy

        imageLoader = builder.a()
        cachedImageLoader = imageLoader
    }
    imageLoader
}

private var cachedImageLoader: f_2? = null

private const val DISK_CACHE_MIN_SIZE_BYTES = 10L * 1024 * 1024 // 10 MB

private const val DISK_CACHE_MAX_SIZE_BYTES = 250L * 1024 * 1024 // 250 MB

@Throws(Exception::class)
private fun calculateMaxCacheSizeForAvailableDeviceResources(directory: d0_2, availableStorageRatio: Double): Long {
    val cacheDir = directory.toFile()
    // StatFs needs an existing path; the result is ignored because the directory may already
    // exist.
    cacheDir.mkdir()
    val stats = StatFs(cacheDir.absolutePath)
    // Uses the total block count, not free blocks: a ratio of 0.02 on a 64 GB volume gives about
    // 1.28 GB, which is clamped to 250 MB, while 0.02 of 256 MB gives about 5 MB, which is raised
    // to 10 MB.
    val totalAvailableCacheSize = availableStorageRatio * stats.blockCountLong * stats.blockSizeLong
    return totalAvailableCacheSize.toLong().coerceIn(DISK_CACHE_MIN_SIZE_BYTES, DISK_CACHE_MAX_SIZE_BYTES)
}
