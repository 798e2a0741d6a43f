package app.melvolor.network;

public final class PollenTypeInfoResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for PollenTypeInfoResponse.
     */
    public final kotlinx.serialization.KSerializer<PollenTypeInfoResponse> serializer() {
        return PollenTypeInfoResponse.Companion.serializer();
    }
}
