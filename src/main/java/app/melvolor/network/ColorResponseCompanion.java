package app.melvolor.network;

public final class ColorResponseCompanion {
    /**
     * Returns the serializer that the serialization plugin generates for ColorResponse.
     */
    public final kotlinx.serialization.KSerializer<ColorResponse> serializer() {
        return ColorResponse.Companion.serializer();
    }
}
