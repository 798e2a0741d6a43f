/*
 * Retrofit contract: both suspend methods POST an AirQualityRequest body to the same
 * currentConditions:lookup path, relative to the base URL, and decode an AirQualityResponse.
 */
package com.calvevia.melvolor.network

import remote.AirQualityRequest
import app.melvolor.network.AirQualityResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AirQualityApiService {
    @POST("./currentConditions:lookup")
    suspend fun getCurrentAirQuality(
        @Body request: AirQualityRequest
    ): AirQualityResponse

    @POST("./currentConditions:lookup")
    suspend fun getDetailedAirQuality(
        @Body request: AirQualityRequest
    ): AirQualityResponse
}
