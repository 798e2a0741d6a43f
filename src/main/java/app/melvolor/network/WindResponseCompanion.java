package app.melvolor.network;

public final class WindResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for Wind2.
     */
    public final kotlinx.serialization.KSerializer<Wind2> serializer() {
        return Wind2.Companion.serializer();
    }
}
