/*
 * Tests the weather, air-quality and pollen repositories against the LocalServers HTTP server on
 * 127.0.0.1. The server starts when the companion loads; before any test runs, melvolor.servers is
 * set to its address so the repository singletons call it; the server is stopped after the class.
 */
package com.calvevia.melvolor.network

import app.melvolor.network.LocalServers
import com.calvevia.melvolor.model.Pollutant
import com.calvevia.melvolor.model.repository.AirQualityRepository
import com.calvevia.melvolor.model.repository.PollenRepository
import com.calvevia.melvolor.model.repository.WeatherRepository
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** Weather, air quality and pollen through the app's repositories, from the local stand-in servers. */
class EnvironmentalDataTest {
    companion object {
        /**
         * Port 0 lets the system choose a free port, read back from server.address.
         */
        private val server = LocalServers.start(0)

        @BeforeClass @JvmStatic
        fun pointAtLocalServers() {
            System.setProperty("melvolor.servers", "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop(0)
    }

    @Test
    fun repositoriesDecodeWhatTheServersAnswerForAPlace() = runBlocking {
        val london = WeatherRepository.getInstance().getCurrentWeather(51.5, -0.12, forceRefresh = true).getOrThrow()
        val arctic = WeatherRepository.getInstance().getCurrentWeather(70.0, 20.0, forceRefresh = true).getOrThrow()
        // With the server's formula, London gets about 4.2 °C and 70°N about -4.0 °C.
        assertTrue(london.temperature.value > arctic.temperature.value)

        val air = AirQualityRepository.getInstance().getAirQuality(51.5, -0.12, forceRefresh = true).getOrThrow()
        assertTrue(air.aqi in 0..500)
        // The server lists pm25 then o3, and the repository must keep that order.
        assertEquals(listOf(Pollutant.PM25, Pollutant.O3), air.pollutants.map { it.pollutant })

        val pollen = PollenRepository.getInstance().getPollenForecast(-33.9, 151.2, days = 3, forceRefresh = true).getOrThrow()
        // Three days requested give exactly three daily forecasts.
        assertEquals(3, pollen.dailyForecasts.size)
    }
}
