package remote

import app.melvolor.network.WeatherResponse
import com.calvevia.melvolor.model.Precipitation
import com.calvevia.melvolor.model.PrecipitationUnit
import com.calvevia.melvolor.model.Temperature
import com.calvevia.melvolor.model.TemperatureUnit
import com.calvevia.melvolor.model.WeatherCondition
import com.calvevia.melvolor.model.WeatherData
import com.calvevia.melvolor.model.WeatherLocation
import com.calvevia.melvolor.model.Wind
import com.calvevia.melvolor.model.WindSpeedUnit

/**
 * The current conditions as the domain model, mapped as WeatherRepository.getWeatherForecast maps
 * them: any unit other than "CELSIUS" is Fahrenheit, wind in metres per second, precipitation in
 * millimetres, the time of conversion as timestamp.
 */
fun WeatherResponse.toWeatherData(): WeatherData? = WeatherData(
    temperature = Temperature(
        current.temperature.value,
        if (current.temperature.unit == "CELSIUS") TemperatureUnit.CELSIUS else TemperatureUnit.FAHRENHEIT
    ),
    condition = WeatherCondition(current.condition.code, current.condition.description, current.condition.icon),
    humidity = current.humidity,
    wind = current.wind?.let { Wind(it.speed, it.direction, WindSpeedUnit.METERS_PER_SECOND) },
    precipitation = current.precipitation?.let { Precipitation(it.amount, it.probability, PrecipitationUnit.MILLIMETERS) },
    timestamp = System.currentTimeMillis().toString(),
    location = WeatherLocation(latitude = location.latitude, longitude = location.longitude)
)
