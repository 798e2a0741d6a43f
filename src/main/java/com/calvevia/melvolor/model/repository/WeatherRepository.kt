/*
 * Fetches current weather and forecasts from the weather API on the IO dispatcher and returns them
 * wrapped in Result instead of throwing. Current weather goes through an in-memory cache keyed by
 * coordinates rounded to two decimals, and entries stay valid for 15 minutes. Forecast requests
 * never read or write that cache. getInstance lazily creates one shared instance, so callers using
 * it share a single cache. clearCache drops every entry, while clearExpiredCache drops only stale
 * ones.
 */
package com.calvevia.melvolor.model.repository

import app.melvolor.network.ApiClients
import remote.LocationRequest
import app.melvolor.network.WeatherRequest
import remote.toWeatherData
import com.calvevia.melvolor.model.Precipitation
import com.calvevia.melvolor.model.PrecipitationUnit
import com.calvevia.melvolor.model.Temperature
import com.calvevia.melvolor.model.TemperatureUnit
import com.calvevia.melvolor.model.WeatherCondition
import com.calvevia.melvolor.model.WeatherData
import com.calvevia.melvolor.model.WeatherLocation
import com.calvevia.melvolor.model.Wind
import com.calvevia.melvolor.model.WindSpeedUnit
import com.calvevia.melvolor.network.ApiError
import com.calvevia.melvolor.network.ApiErrorMapper
import com.calvevia.melvolor.network.WeatherApiService
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Repository for weather data.
 *
 * Features:
 * - Caching (15-minute TTL)
 */
class WeatherRepository {

    /**
     * Resolved once, when the repository is constructed.
     */
    private val api: WeatherApiService = ApiClients.weatherService.value as WeatherApiService

    // In-memory cache keyed by rounded coordinates
    private val cache = ConcurrentHashMap<String, CachedWeather>()
    /**
     * The timestamp is wall-clock milliseconds at insertion, so age is measured against
     * System.currentTimeMillis.
     */
    data class CachedWeather(
        val data: WeatherData,
        val timestamp: Long
    ) {
        fun isExpired(): Boolean {
            // Strictly greater: an entry stored at 1000 is still fresh at 901000 (exactly 900000
            // ms old) and expires from 901001 on.
            return System.currentTimeMillis() - timestamp > CACHE_EXPIRATION_MS
        }
    }

    companion object {
        /**
         * Makes the instance written inside the lock visible to threads that read it without
         * locking.
         */
        @Volatile
        private var instance: WeatherRepository? = null

        private const val CACHE_EXPIRATION_MS = 15 * 60 * 1000L // 15 minutes

        fun getInstance(): WeatherRepository {
            // The unlocked read serves the common case, and the second check inside synchronized
            // stops two racing threads from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: WeatherRepository().also { instance = it }
            }
        }
    }

    private fun createCacheKey(latitude: Double, longitude: Double): String {
        // Example: 51.50739, -0.12776 gives "weather_51.51_-0.13", so nearby points share one
        // entry; format uses the default locale, which may print a comma as the decimal separator.
        return "weather_${"%.2f".format(latitude)}_${"%.2f".format(longitude)}"
    }

    fun clearCache() {
        Timber.i("WeatherRepository - clearCache()")
        cache.clear()
    }

    fun clearExpiredCache() {
        // Keys are collected first and removed afterwards, so the map is not changed while the
        // filter walks it.
        val expiredKeys = cache.entries
            .filter { it.value.isExpired() }
            .map { it.key }

        expiredKeys.forEach { cache.remove(it) }

        if (expiredKeys.isNotEmpty()) {
            Timber.i("Removed ${expiredKeys.size} expired weather cache entries")
        }
    }

    /**
     * Get current weather for a location.
     *
     * @param latitude Latitude
     * @param longitude Longitude
     * @param forceRefresh Skip cache and fetch fresh data
     * @return Result with WeatherData or an error
     */
    suspend fun getCurrentWeather(
        latitude: Double,
        longitude: Double,
        forceRefresh: Boolean = false
    ): Result<WeatherData> = withContext(Dispatchers.IO) {
        val cacheKey = createCacheKey(latitude, longitude)

        // Check cache
        if (!forceRefresh) {
            // An expired entry is left in place here and is only replaced when a fetch succeeds.
            cache[cacheKey]?.let { cached ->
                if (!cached.isExpired()) {
                    Timber.i("WeatherRepository - getCurrentWeather() - cache hit: $cacheKey")
                    return@withContext Result.success(cached.data)
                }
            }
        }


        return@withContext try {
            Timber.i("WeatherRepository - getCurrentWeather() - fetching from API")

            val response = api.getCurrentWeather(
                WeatherRequest(
                    location = LocationRequest(latitude, longitude)
                )
            )

            // A response that maps to null becomes a ParseError failure, and nothing is cached.
            val weatherData = response.toWeatherData()
                ?: return@withContext Result.failure(ApiError.ParseError("Weather"))

            // Cache successful response
            cache[cacheKey] = CachedWeather(weatherData, System.currentTimeMillis())

            Timber.i(
                "WeatherRepository - getCurrentWeather() - success: " +
                    "${weatherData.temperature.value} ${weatherData.temperature.unit}"
            )

            Result.success(weatherData)

        } catch (e: Exception) {
            // Network and mapping exceptions are translated into an ApiError for the caller.
            Result.failure(ApiErrorMapper.toApiError("Weather", e))
        }
    }

    /**
     * Get weather forecast for a location.
     *
     * @param latitude Latitude
     * @param longitude Longitude
     * @param days Number of days requested
     * @return Result with list of forecast WeatherData or an error
     */
    suspend fun getWeatherForecast(
        latitude: Double,
        longitude: Double,
        days: Int = 7
    ): Result<List<WeatherData>> = withContext(Dispatchers.IO) {

        // Maps only the response's current block into one WeatherData and returns it as a list,
        // without touching the cache.
        return@withContext try {
            Timber.i("WeatherRepository - getWeatherForecast() - fetching $days days")

            val response = api.getWeatherForecast(
                WeatherRequest(
                    location = LocationRequest(latitude, longitude)
                )
            )

            // Map the DTO to domain WeatherData
            val weatherData = WeatherData(
                temperature = with(response.current.temperature) {
                    // Only the exact string "CELSIUS" maps to CELSIUS; any other value, including
                    // "celsius", becomes FAHRENHEIT.
                    Temperature(value, if (unit == "CELSIUS") com.calvevia.melvolor.model.TemperatureUnit.CELSIUS else com.calvevia.melvolor.model.TemperatureUnit.FAHRENHEIT)
                },

                condition = with(response.current.condition) {
                    WeatherCondition(code, description, icon)
                },
                humidity = response.current.humidity,
                wind = response.current.wind?.let {
                    // A missing wind or precipitation block yields null, and units are fixed to
                    // metres per second and millimetres whatever the response says.
                    Wind(it.speed, it.direction,
                        WindSpeedUnit.METERS_PER_SECOND)
                },
                precipitation = response.current.precipitation?.let {
                    Precipitation(it.amount, it.probability,
                        PrecipitationUnit.MILLIMETERS)
                },
                timestamp = System.currentTimeMillis().toString(),
                location = WeatherLocation(
                    latitude = response.location.latitude,
                    longitude = response.location.longitude
                )
            )

            Result.success(listOf(weatherData))

        } catch (e: Exception) {
            Result.failure(ApiErrorMapper.toApiError("Weather", e))
        }
    }

}
