package com.calvevia.melvolor.network

import app.melvolor.network.PollenResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PollenApiService {
    /**
     * Daily pollen forecast for a point. The "./" prefix keeps "forecast:lookup" relative to the
     * base URL instead of reading it as a scheme.
     */
    @GET("./forecast:lookup")
    suspend fun getPollenForecast(
        @Query("location.latitude") latitude: Double,
        @Query("location.longitude") longitude: Double,
        @Query("days") days: Int,
        @Query("plantsDescription") plantsDescription: Boolean = false
    ): PollenResponse
}
