package app.melvolor.network;

public final class PollenColorResponseCompanion {
    /**
     * Returns PollenColorResponseSerializer.INSTANCE so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return PollenColorResponseSerializer.INSTANCE;
    }
}
