package remote

import app.melvolor.network.AirQualityResponse
import com.calvevia.melvolor.model.AQICategory
import com.calvevia.melvolor.model.AirQualityData
import com.calvevia.melvolor.model.AirQualityLocation
import com.calvevia.melvolor.model.HealthRecommendations
import com.calvevia.melvolor.model.Pollutant
import com.calvevia.melvolor.model.PollutantConcentration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.Serializable

/** A point, as the Google environment APIs take it. */
@Serializable
data class LocationRequest(val latitude: Double, val longitude: Double)

/** Body of the air-quality currentConditions:lookup call. */
@Serializable
data class AirQualityRequest(
    val location: LocationRequest,
    val extraComputations: List<String>? = null,
    val languageCode: String = "en"
)

/**
 * The first index of the answer as the domain model, or null when the answer holds no index. The
 * category follows the US EPA bands of the index value; the timestamp is the time of conversion
 * (UTC, ISO 8601), since the answer carries none. The pollutants come by code only ("pm25"), so
 * their concentration is NaN; a code with no [Pollutant] is left out.
 */
fun AirQualityResponse.toAirQualityData(latitude: Double, longitude: Double): AirQualityData? {
    val index = indexes.firstOrNull() ?: return null
    val category = when {
        index.value <= 50 -> AQICategory.GOOD
        index.value <= 100 -> AQICategory.MODERATE
        index.value <= 150 -> AQICategory.UNHEALTHY_FOR_SENSITIVE_GROUPS
        index.value <= 200 -> AQICategory.UNHEALTHY
        index.value <= 300 -> AQICategory.VERY_UNHEALTHY
        else -> AQICategory.HAZARDOUS
    }
    val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    return AirQualityData(
        aqi = index.value,
        category = category,
        pollutants = pollutants.orEmpty().mapNotNull { code ->
            Pollutant.entries.firstOrNull { it.name.equals(code, ignoreCase = true) }?.let { PollutantConcentration(it, Double.NaN) }
        },
        healthRecommendations = healthRecommendations?.let {
            HealthRecommendations(
                generalPopulation = it.generalPopulation,
                sensitiveGroups = it.lungDiseasePopulation ?: it.heartDiseasePopulation,
                athletes = it.athletes,
                children = it.children,
                elderly = it.elderly
            )
        },
        timestamp = iso.format(Date()),
        location = AirQualityLocation(latitude, longitude)
    )
}
