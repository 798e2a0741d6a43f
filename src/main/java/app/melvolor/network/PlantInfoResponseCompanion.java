package app.melvolor.network;

public final class PlantInfoResponseCompanion {
    /**
     * Returns PlantInfoResponseSerializer.instance, also used by ServiceProvider kind 5.
     */
    public final xc.a_2 serializer() {
        return PlantInfoResponseSerializer.instance;
    }
}
