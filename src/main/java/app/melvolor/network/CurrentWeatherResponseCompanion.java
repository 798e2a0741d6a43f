package app.melvolor.network;

public final class CurrentWeatherResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for CurrentWeatherResponse.
     */
    public final kotlinx.serialization.KSerializer<CurrentWeatherResponse> serializer() {
        return CurrentWeatherResponse.Companion.serializer();
    }
}
