package app.melvolor.network;

public final class WindResponseCompanion {
    /**
     * Returns WindResponseSerializer.instance so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return WindResponseSerializer.instance;
    }
}
