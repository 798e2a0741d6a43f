package app.melvolor.network;

public final class WeatherForecastResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for WeatherForecastResponse.
     */
    public final kotlinx.serialization.KSerializer<WeatherForecastResponse> serializer() {
        return WeatherForecastResponse.Companion.serializer();
    }
}
