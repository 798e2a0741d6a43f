package app.melvolor.network;

public final class PollenResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for PollenResponse.
     */
    public final kotlinx.serialization.KSerializer<PollenResponse> serializer() {
        return PollenResponse.Companion.serializer();
    }
}
