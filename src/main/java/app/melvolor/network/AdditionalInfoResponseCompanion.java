package app.melvolor.network;

public final class AdditionalInfoResponseCompanion {
    /**
     * Returns AdditionalInfoResponseSerializer.instance without callers naming the serializer
     * class.
     */
    public final xc.a_2 serializer() {
        return AdditionalInfoResponseSerializer.instance;
    }
}
