package app.melvolor.network;

public final class IndexInfoResponseCompanion {
    /**
     * Returns IndexInfoResponseSerializer.INSTANCE so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return IndexInfoResponseSerializer.INSTANCE;
    }
}
