package app.melvolor.network;

public final class AdditionalInfoResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for AdditionalInfoResponse.
     */
    public final kotlinx.serialization.KSerializer<AdditionalInfoResponse> serializer() {
        return AdditionalInfoResponse.Companion.serializer();
    }
}
