package app.melvolor.network;

public final class WeatherConditionResponseCompanion {
    /**
     * Returns WeatherConditionResponseSerializer.INSTANCE so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return WeatherConditionResponseSerializer.INSTANCE;
    }
}
