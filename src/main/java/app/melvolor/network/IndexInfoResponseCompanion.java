package app.melvolor.network;

public final class IndexInfoResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for IndexInfoResponse.
     */
    public final kotlinx.serialization.KSerializer<IndexInfoResponse> serializer() {
        return IndexInfoResponse.Companion.serializer();
    }
}
