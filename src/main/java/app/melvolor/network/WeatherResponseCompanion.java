package app.melvolor.network;

public final class WeatherResponseCompanion {
    /**
     * Returns WeatherResponseSerializer.serializer so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return WeatherResponseSerializer.serializer;
    }
}
