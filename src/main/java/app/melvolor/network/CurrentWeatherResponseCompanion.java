package app.melvolor.network;

public final class CurrentWeatherResponseCompanion {
    /**
     * Returns CurrentWeatherResponseSerializer.INSTANCE so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return CurrentWeatherResponseSerializer.INSTANCE;
    }
}
