package app.melvolor.network;

public final class DateResponseCompanion {
    /**
     * Returns DateResponseSerializer.serializer, whose descriptor DateResponse uses when reporting
     * missing fields.
     */
    public final xc.a_2 serializer() {
        return DateResponseSerializer.serializer;
    }
}
