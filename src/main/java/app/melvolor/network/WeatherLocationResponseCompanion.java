package app.melvolor.network;

public final class WeatherLocationResponseCompanion {
    /**
     * Returns WeatherLocationResponseSerializer.INSTANCE so callers need not name that class.
     */
    public final kotlinx.serialization.KSerializer<WeatherLocation2> serializer() {
        return WeatherLocationResponseSerializer.INSTANCE;
    }
}
