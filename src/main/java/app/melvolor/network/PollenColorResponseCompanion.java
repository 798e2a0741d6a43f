package app.melvolor.network;

public final class PollenColorResponseCompanion {
    /**
     * Returns PollenColorResponseSerializer.instance so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return PollenColorResponseSerializer.instance;
    }
}
