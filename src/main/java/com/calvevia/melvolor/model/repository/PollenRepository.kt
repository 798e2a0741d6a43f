/*
 * Fetches pollen forecasts on the IO dispatcher and serves a cached answer while one under an hour
 * old exists for the same key. A failed request or mapping returns a failed Result and caches
 * nothing. getInstance hands out one lazily created instance, and its cache with it.
 */
package com.calvevia.melvolor.model.repository

import app.melvolor.network.ApiClients
import com.calvevia.melvolor.model.PollenData
import com.calvevia.melvolor.network.ApiError
import com.calvevia.melvolor.network.ApiErrorMapper
import com.calvevia.melvolor.network.PollenApiService
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remote.toPollenData
import timber.log.Timber

/**
 * Pollen forecasts with an in-memory cache (keyed by place rounded to two decimals and days), as
 * the air-quality and weather repositories keep theirs.
 */
class PollenRepository {

    private val api: PollenApiService = ApiClients.pollenService.value as PollenApiService

    private data class CachedPollen(val data: PollenData, val timestamp: Long) {
        /**
         * Strictly greater, so an entry exactly one hour old still counts as fresh.
         */
        fun isExpired(): Boolean = System.currentTimeMillis() - timestamp > CACHE_EXPIRATION_MS
    }

    private val cache = ConcurrentHashMap<String, CachedPollen>()

    suspend fun getPollenForecast(
        latitude: Double,
        longitude: Double,
        days: Int = 1,
        forceRefresh: Boolean = false
    ): Result<PollenData> = withContext(Dispatchers.IO) {
        // With a dot-decimal locale, 52.3456, 13.4 and 3 days give pollen_52.35_13.40_3, so points
        // that round alike share an entry.
        val cacheKey = "pollen_%.2f_%.2f_%d".format(latitude, longitude, days)
        if (!forceRefresh) {
            // forceRefresh only skips this read; the new answer below still replaces the entry.
            cache[cacheKey]?.takeIf { !it.isExpired() }?.let { return@withContext Result.success(it.data) }
        }
        try {
            Timber.i("Fetching pollen forecast for $latitude, $longitude, $days days")
            // A null mapping means the answer held no day, and it is reported as a parse error.
            val data = api.getPollenForecast(latitude, longitude, days).toPollenData(latitude, longitude)
                ?: return@withContext Result.failure(ApiError.ParseError("Pollen"))
            cache[cacheKey] = CachedPollen(data, System.currentTimeMillis())
            Result.success(data)
        } catch (e: Exception) {
            Result.failure(ApiErrorMapper.toApiError("Pollen", e))
        }
    }

    companion object {
        private const val CACHE_EXPIRATION_MS = 60 * 60 * 1000L // 1 hour

        @Volatile
        private var instance: PollenRepository? = null

        /**
         * The volatile read skips the lock once set; the second check inside keeps two threads
         * from each creating an instance.
         */
        fun getInstance(): PollenRepository = instance ?: synchronized(this) {
            instance ?: PollenRepository().also { instance = it }
        }
    }
}
