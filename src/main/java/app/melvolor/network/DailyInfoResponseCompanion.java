package app.melvolor.network;

public final class DailyInfoResponseCompanion {
    /**
     * Returns DailyInfoResponseSerializer.instance, also used by ServiceProvider kind 6.
     */
    public final xc.a_2 serializer() {
        return DailyInfoResponseSerializer.instance;
    }
}
