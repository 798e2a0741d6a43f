package app.melvolor.network;

public final class PlantDescriptionResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for PlantDescriptionResponse.
     */
    public final kotlinx.serialization.KSerializer<PlantDescriptionResponse> serializer() {
        return PlantDescriptionResponse.Companion.serializer();
    }
}
