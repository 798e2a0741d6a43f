package app.melvolor.network;

public final class PollenResponseCompanion {
    /**
     * Returns PollenResponseSerializer.INSTANCE so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return PollenResponseSerializer.INSTANCE;
    }
}
