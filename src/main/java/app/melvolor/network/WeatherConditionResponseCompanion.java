package app.melvolor.network;

public final class WeatherConditionResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for WeatherConditionResponse.
     */
    public final kotlinx.serialization.KSerializer<WeatherConditionResponse> serializer() {
        return WeatherConditionResponse.Companion.serializer();
    }
}
