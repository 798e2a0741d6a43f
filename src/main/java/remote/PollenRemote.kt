/*
 * Maps the pollen API answer into the domain PollenData and drops any type or plant whose kind
 * matches no PollenType. toPollenData drives the helpers: the type indexes and plant lists are
 * built once for the first day, taken as today, and again for each day of the forecast.
 */
package remote

import app.melvolor.network.DailyInfoResponse
import app.melvolor.network.PollenResponse
import app.melvolor.network.PollenTypeInfoResponse
import com.calvevia.melvolor.model.DailyPollenForecast
import com.calvevia.melvolor.model.PlantIndexInfo
import com.calvevia.melvolor.model.PlantInfo
import com.calvevia.melvolor.model.PollenData
import com.calvevia.melvolor.model.PollenHealthRecommendations
import com.calvevia.melvolor.model.PollenIndexCategory
import com.calvevia.melvolor.model.PollenLocation
import com.calvevia.melvolor.model.PollenType
import com.calvevia.melvolor.model.PollenTypeIndex
import java.util.Locale

/**
 * Uppercases in the root locale, so a lower-case code matches its upper-case enum name whatever
 * the device language is.
 */
private fun String.toPollenType(): PollenType? = PollenType.entries.firstOrNull { it.name == uppercase(Locale.ROOT) }

private fun PollenTypeInfoResponse.toPollenTypeIndex(): PollenTypeIndex? {
    val type = code.toPollenType() ?: return null
    // A type with no index info gets index 0 and the category that PollenIndexCategory.fromIndex
    // gives for 0.
    val index = indexInfo?.value ?: 0
    return PollenTypeIndex(type, index, PollenIndexCategory.fromIndex(index), displayName)
}

/**
 * A plant with no description type, or an unknown one, is skipped; a plant with no index keeps
 * indexInfo null.
 */
private fun DailyInfoResponse.toPlantInfo(): List<PlantInfo> = plantInfo.orEmpty().mapNotNull { plant ->
    val type = plant.plantDescription?.type?.toPollenType() ?: return@mapNotNull null
    PlantInfo(
        code = plant.code,
        displayName = plant.displayName,
        type = type,
        inSeason = plant.inSeason,
        indexInfo = plant.indexInfo?.let { PlantIndexInfo(it.value, PollenIndexCategory.fromIndex(it.value)) }
    )
}

/**
 * The forecast as the domain model: today's pollen types and plants first, then one entry per
 * day (date as yyyy-MM-dd). Null when the answer holds no day. Types or plants of an unknown kind
 * are left out; the health advice is today's, joined.
 */
fun PollenResponse.toPollenData(latitude: Double, longitude: Double): PollenData? {
    val today = dailyInfo.firstOrNull() ?: return null
    // Advice from every pollen type of today, with exact duplicates removed and kept in first-seen
    // order.
    val advice = today.pollenTypeInfo.flatMap { it.healthRecommendations.orEmpty() }.distinct()
    // The timestamp is epoch milliseconds at conversion time, written as text, not a time taken
    // from the answer.
    return PollenData(
        pollenTypes = today.pollenTypeInfo.mapNotNull { it.toPollenTypeIndex() },
        dailyForecasts = dailyInfo.map { day ->
            DailyPollenForecast(
                date = String.format(Locale.ROOT, "%04d-%02d-%02d", day.date.year, day.date.month, day.date.day),
                pollenTypes = day.pollenTypeInfo.mapNotNull { it.toPollenTypeIndex() },
                plantInfo = day.toPlantInfo()
            )
        },
        plantInfo = today.toPlantInfo(),
        healthRecommendations = if (advice.isEmpty()) null else PollenHealthRecommendations(generalPopulation = advice.joinToString(" ")),
        timestamp = System.currentTimeMillis().toString(),
        location = PollenLocation(latitude, longitude)
    )
}
