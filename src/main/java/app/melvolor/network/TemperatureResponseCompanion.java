package app.melvolor.network;

public final class TemperatureResponseCompanion {
    /**
     * Returns TemperatureResponseSerializer.INSTANCE so callers need not name that class.
     */
    public final xc.a_2 serializer() {
        return TemperatureResponseSerializer.INSTANCE;
    }
}
