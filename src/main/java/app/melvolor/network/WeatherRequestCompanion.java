package app.melvolor.network;

public final class WeatherRequestCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for WeatherRequest.
     */
    public final kotlinx.serialization.KSerializer<WeatherRequest> serializer() {
        return WeatherRequest.Companion.serializer();
    }
}
