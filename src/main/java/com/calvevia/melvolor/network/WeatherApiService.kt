/*
 * Retrofit contract: both suspend calls POST a WeatherRequest body relative to the base URL, to
 * currentConditions:lookup for a WeatherResponse or to forecast:lookup for a
 * WeatherForecastResponse.
 */
package com.calvevia.melvolor.network

import app.melvolor.network.WeatherForecastResponse
import app.melvolor.network.WeatherRequest
import app.melvolor.network.WeatherResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface WeatherApiService {
    @POST("./currentConditions:lookup")
    suspend fun getCurrentWeather(
        @Body request: WeatherRequest
    ): WeatherResponse

    @POST("./forecast:lookup")
    suspend fun getWeatherForecast(
        @Body request: WeatherRequest
    ): WeatherForecastResponse
}
