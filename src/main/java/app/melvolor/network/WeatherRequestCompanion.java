package app.melvolor.network;

public final class WeatherRequestCompanion {
    /**
     * Returns WeatherRequestSerializer.instance so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return WeatherRequestSerializer.instance;
    }
}
