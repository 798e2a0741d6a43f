package app.melvolor.network;

public final class AirQualityResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for AirQualityResponse.
     */
    public final kotlinx.serialization.KSerializer<AirQualityResponse> serializer() {
        return AirQualityResponse.Companion.serializer();
    }
}
