package app.melvolor.network;

public final class PrecipitationResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for PrecipitationResponse.
     */
    public final kotlinx.serialization.KSerializer<PrecipitationResponse> serializer() {
        return PrecipitationResponse.Companion.serializer();
    }
}
