package app.melvolor.network;

public final class ColorResponseCompanion {
    /**
     * Returns ColorResponseSerializer.INSTANCE so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return ColorResponseSerializer.INSTANCE;
    }
}
