package app.melvolor.network;

public final class AirQualityIndexResponseCompanion {
    /**
     * Returns AirQualityIndexResponseSerializer.INSTANCE, also used by ServiceProvider kind 2.
     */
    public final xc.a_2 serializer() {
        return AirQualityIndexResponseSerializer.INSTANCE;
    }
}
