package app.melvolor.network;

public final class WeatherLocationResponseCompanion {
    /**
     * Returns WeatherLocationResponseSerializer.instance so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return WeatherLocationResponseSerializer.instance;
    }
}
