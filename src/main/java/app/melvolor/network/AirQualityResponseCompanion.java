package app.melvolor.network;

public final class AirQualityResponseCompanion {
    /**
     * Returns AirQualityResponseSerializer.instance so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return AirQualityResponseSerializer.instance;
    }
}
