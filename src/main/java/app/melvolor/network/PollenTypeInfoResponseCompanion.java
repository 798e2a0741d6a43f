package app.melvolor.network;

public final class PollenTypeInfoResponseCompanion {
    /**
     * Returns PollenTypeInfoResponseSerializer.serializer, also used by ServiceProvider kind 4.
     */
    public final xc.a_2 serializer() {
        return PollenTypeInfoResponseSerializer.serializer;
    }
}
