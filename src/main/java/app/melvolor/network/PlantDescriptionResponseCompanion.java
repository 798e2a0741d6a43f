package app.melvolor.network;

public final class PlantDescriptionResponseCompanion {
    /**
     * Returns PlantDescriptionResponseSerializer.INSTANCE so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return PlantDescriptionResponseSerializer.INSTANCE;
    }
}
