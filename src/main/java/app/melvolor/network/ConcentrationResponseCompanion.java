package app.melvolor.network;

public final class ConcentrationResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for ConcentrationResponse.
     */
    public final kotlinx.serialization.KSerializer<ConcentrationResponse> serializer() {
        return ConcentrationResponse.Companion.serializer();
    }
}
