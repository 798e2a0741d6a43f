package app.melvolor.network;

public final class ConcentrationResponseCompanion {
    /**
     * Returns ConcentrationResponseSerializer.INSTANCE so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return ConcentrationResponseSerializer.INSTANCE;
    }
}
