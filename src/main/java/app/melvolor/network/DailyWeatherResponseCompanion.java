package app.melvolor.network;

public final class DailyWeatherResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for DailyWeatherResponse.
     */
    public final kotlinx.serialization.KSerializer<DailyWeatherResponse> serializer() {
        return DailyWeatherResponse.Companion.serializer();
    }
}
