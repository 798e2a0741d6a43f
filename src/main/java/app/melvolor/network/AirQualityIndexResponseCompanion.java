package app.melvolor.network;

public final class AirQualityIndexResponseCompanion {
    /**
     * Returns AirQualityIndexResponseSerializer.serializer, also used by ServiceProvider kind 2.
     */
    public final xc.a_2 serializer() {
        return AirQualityIndexResponseSerializer.serializer;
    }
}
