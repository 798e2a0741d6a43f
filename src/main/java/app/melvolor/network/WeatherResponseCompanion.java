package app.melvolor.network;

public final class WeatherResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for WeatherResponse.
     */
    public final kotlinx.serialization.KSerializer<WeatherResponse> serializer() {
        return WeatherResponse.Companion.serializer();
    }
}
