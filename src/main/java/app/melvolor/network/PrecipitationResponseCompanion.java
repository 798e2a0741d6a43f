package app.melvolor.network;

public final class PrecipitationResponseCompanion {
    /**
     * Returns PrecipitationResponseSerializer.INSTANCE so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return PrecipitationResponseSerializer.INSTANCE;
    }
}
