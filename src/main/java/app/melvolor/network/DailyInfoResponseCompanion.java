package app.melvolor.network;

public final class DailyInfoResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for DailyInfoResponse.
     */
    public final kotlinx.serialization.KSerializer<DailyInfoResponse> serializer() {
        return DailyInfoResponse.Companion.serializer();
    }
}
