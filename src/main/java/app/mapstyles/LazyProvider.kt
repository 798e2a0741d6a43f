/*
 * Lazily produced values, each chosen by an integer kind: invoke runs a logging side effect,
 * gathers RawRes2 fields by reflection, builds a new MutableLiveData, OkHttpClient or Dimens, or
 * returns one of many model and MapStyle serializers. Nothing is cached in the instance, so each
 * invoke call builds or fetches its value again. Callers must cast the Any? result to the type
 * their kind produces.
 */
package app.mapstyles

import androidx.lifecycle.MutableLiveData
import app.log.Logger
import app.logging.Loggers
import app.map2.RawRes2
import app.theme.Dimens
import com.calvevia.melvolor.model.AirQualityData
import com.calvevia.melvolor.model.DailyPollenForecast
import com.calvevia.melvolor.model.MapFeature
import com.calvevia.melvolor.model.PlantIndexInfo
import com.calvevia.melvolor.model.PlantInfo
import com.calvevia.melvolor.model.PollenData
import com.calvevia.melvolor.model.PollenTypeIndex
import com.calvevia.melvolor.model.PollutantConcentration
import com.calvevia.melvolor.model.Precipitation
import com.calvevia.melvolor.model.Temperature
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.Wind
import com.calvevia.melvolor.model.domain.MapStyle
import java.lang.reflect.Field
import okhttp3.OkHttpClient

/**
 * kind is fixed at construction and picks the single branch that every invoke call takes.
 */
class LazyProvider(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Any kind outside 0 to 28 falls to the else branch and returns Unit, as kinds 4 and 5 do.
        when (kind) {
            0 -> {
                // Runs the shared logger's log call only for its side effect; the returned Unit
                // carries no value.
                val logger: Logger = Loggers.instance
                logger.log()
                return Unit
            }
            1 -> {
                // Class.fields lists only public fields, inherited ones included, in no guaranteed
                // order. The returned list therefore follows reflection order, not name order, and
                // is empty when no name starts with map_style.
                val fields = RawRes2::class.java.fields
                val arrayList = ArrayList<Field>()
                for (field in fields) {
                    val name = field.name
                    if (name.startsWith("map_style")) {
                        arrayList.add(field)
                    }
                }
                return arrayList
            }
            2 -> return MutableLiveData<Any?>()
            3 -> return OkHttpClient()
            4 -> return Unit
            5 -> return Unit
            6 -> return Dimens()
            // Kind 7 is the only branch that returns null rather than a value or Unit.
            7 -> return null
            8 -> return AirQualityData.indexesSerializer()
            9 -> return AirQualityData.pollutantsSerializer()
            10 -> return AirQualityData.healthRecommendationsSerializer()
            11 -> return DailyPollenForecast.pollenTypeListSerializer()
            12 -> return DailyPollenForecast.plantInfoListSerializer()
            13 -> return MapFeature.childSerializer()
            14 -> return PlantIndexInfo.childSerializer()
            15 -> return PlantInfo.pollenTypeSerializer()
            16 -> return PollenData.pollenTypeIndexListSerializer()
            17 -> return PollenData.dailyForecastListSerializer()
            18 -> return PollenData.plantInfoListSerializer()
            19 -> return PollenTypeIndex.typeSerializer()
            20 -> return PollenTypeIndex.categorySerializer()
            21 -> return PollutantConcentration.pollutantSerializer()
            22 -> return Precipitation.precipitationUnitSerializer()
            23 -> return Temperature.unitSerializer()
            24 -> return UpdateMode.enumSerializer()
            25 -> return Wind.unitSerializer()
            26 -> return MapStyle.getFeaturesSerializer()
            27 -> return MapStyle.getFeaturesMapSerializer()
            28 -> return MapStyle.getTypeSerializer()
            else -> return Unit
        }
    }
}
