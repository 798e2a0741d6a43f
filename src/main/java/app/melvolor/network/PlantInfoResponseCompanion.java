package app.melvolor.network;

public final class PlantInfoResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for PlantInfoResponse.
     */
    public final kotlinx.serialization.KSerializer<PlantInfoResponse> serializer() {
        return PlantInfoResponse.Companion.serializer();
    }
}
