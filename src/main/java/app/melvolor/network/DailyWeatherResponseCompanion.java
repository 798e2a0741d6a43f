package app.melvolor.network;

public final class DailyWeatherResponseCompanion {
    /**
     * Returns DailyWeatherResponseSerializer.instance, also used by ServiceProvider kind 12.
     */
    public final xc.a_2 serializer() {
        return DailyWeatherResponseSerializer.instance;
    }
}
