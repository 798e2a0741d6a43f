/*
 * Fetches air quality for a coordinate from a remote API and returns it wrapped in Result, never
 * throwing ordinary exceptions to callers. The detailed fetch checks an in-memory cache keyed by
 * rounded coordinates, calls the API on the IO dispatcher when the entry is missing, expired or a
 * refresh is forced, maps the response to domain data and stores it. The simple fetch skips the
 * cache entirely. Failures are mapped to ApiError values. The companion hands out a shared
 * instance, and the two clearing methods can be called at any time.
 */
package com.calvevia.melvolor.model.repository

import com.calvevia.melvolor.model.AirQualityData
import com.calvevia.melvolor.network.AirQualityApiService
import com.calvevia.melvolor.network.ApiError
import com.calvevia.melvolor.network.ApiErrorMapper.toApiError
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import remote.AirQualityRequest
import app.melvolor.network.ApiClients
import remote.LocationRequest
import remote.toAirQualityData

/**
 * Air quality repository with in-memory caching and error handling
 */
class AirQualityRepository {

    private val api: AirQualityApiService = ApiClients.airQualityService.value as AirQualityApiService

    // Simple in-memory cache
    data class CachedAirQuality(
        val data: AirQualityData,
        val timestamp: Long,
    ) {
        /**
         * The comparison is strict, so an entry exactly 1,200,000 ms old still counts as fresh.
         */
        fun isExpired(): Boolean =
            System.currentTimeMillis() - timestamp > CACHE_EXPIRATION_MS
    }

    /**
     * A concurrent map lets calls on different IO threads read and write entries without extra
     * locking.
     */
    private val cache = ConcurrentHashMap<String, CachedAirQuality>()

    /**
     * Get current air quality - returns domain model
     */
    suspend fun getAirQuality(
        latitude: Double,
        longitude: Double,
        forceRefresh: Boolean = false,
    ): Result<AirQualityData> = withContext(Dispatchers.IO) {
        try {
            val cacheKey = createCacheKey(latitude, longitude)

            // Check cache first (if not forcing refresh)
            if (!forceRefresh) {
                // An expired entry is not removed here; the fresh fetch below overwrites it, or
                // clearExpiredCache purges it.
                cache[cacheKey]?.let { cached ->
                    if (!cached.isExpired()) {
                        Timber.i("Returning cached air quality for $cacheKey")
                        // The labelled return leaves the withContext block early, so no request is
                        // made.
                        return@withContext Result.success(cached.data)
                    }
                }
            }

            // Fetch from API
            Timber.i("Fetching air quality from API for $latitude, $longitude")
            val request = AirQualityRequest(
                location = LocationRequest(latitude, longitude),
                extraComputations = listOf(
                    "POLLUTANT_CONCENTRATION", // Get pollutant details
                    "HEALTH_RECOMMENDATIONS"   // Get health recommendations
                )
            )
            // If mapping yields null, a ParseError is returned and the cache keeps whatever entry
            // it had.
            val response = api.getDetailedAirQuality(request)

            // Convert to domain model
            val domainData = response.toAirQualityData(latitude, longitude)
                ?: return@withContext Result.failure(
                    ApiError.ParseError("AirQuality")
                )

            // Update cache
            cache[cacheKey] = CachedAirQuality(
                data = domainData,
                timestamp = System.currentTimeMillis()
            )

            Timber.i("Fetched air quality: AQI ${domainData.aqi}, category ${domainData.category}")
            Result.success(domainData)

        } catch (e: Exception) {
            // Network, HTTP and other exceptions are all turned into a failure Result through
            // toApiError.
            Result.failure(toApiError("AirQuality", e))
        }
    }

    /**
     * Get air quality with minimal data (current conditions only)
     */
    suspend fun getSimpleAirQuality(
        latitude: Double,
        longitude: Double,
    ): Result<AirQualityData> = withContext(Dispatchers.IO) {
        // No cache read or write happens here, and no extra computations are requested.
        try {
            val request = AirQualityRequest(
                location = LocationRequest(latitude, longitude)
            )

            val response = api.getCurrentAirQuality(request)
            val domainData = response.toAirQualityData(latitude, longitude)
                ?: return@withContext Result.failure(
                    ApiError.ParseError("AirQuality")
                )

            Result.success(domainData)

        } catch (e: Exception) {
            Result.failure(toApiError("AirQuality", e))
        }
    }

    /**
     * Clear cached air quality data
     */
    fun clearCache() {
        Timber.i("Clearing air quality cache")
        cache.clear()
    }

    /**
     * Remove expired entries from cache
     */
    fun clearExpiredCache() {
        // Expired keys are collected first and then removed one by one.
        val expiredKeys = cache.entries.filter { (_, value) -> value.isExpired() }
            .map { (key, _) -> key }

        expiredKeys.forEach { cache.remove(it) }

        if (expiredKeys.isNotEmpty()) {
            Timber.i("Removed ${expiredKeys.size} expired cache entries")
        }
    }

    /**
     * Example: 52.5219, 13.4049 becomes "aqi_52.52_13.40", so nearby points share one entry; the
     * format uses the default locale.
     */
    private fun createCacheKey(latitude: Double, longitude: Double): String {
        // Round to 2 decimals (~1km precision)
        val lat = "%.2f".format(latitude)
        val lon = "%.2f".format(longitude)
        return "aqi_${lat}_${lon}"
    }

    /**
     * 20 * 60 * 1000 gives 1,200,000 ms.
     */
    companion object {
        // 20 minutes
        private const val CACHE_EXPIRATION_MS = 20 * 60 * 1000L

        @Volatile
        private var sharedInstance: AirQualityRepository? = null

        /**
         * Double-checked locking on a volatile field means concurrent first calls still receive
         * the same instance.
         */
        fun getInstance(): AirQualityRepository {
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: AirQualityRepository().also { sharedInstance = it }
            }
        }
    }
}
