package app.melvolor.network;

public final class WeatherForecastResponseCompanion {
    /**
     * Returns WeatherForecastResponseSerializer.instance so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return WeatherForecastResponseSerializer.instance;
    }
}
