package app.melvolor.network;

public final class TemperatureResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for TemperatureResponse.
     */
    public final kotlinx.serialization.KSerializer<TemperatureResponse> serializer() {
        return TemperatureResponse.Companion.serializer();
    }
}
