/*
 * Returns the shared DateResponseSerializer.INSTANCE, the same object on every call.
 */
package app.melvolor.network;

public final class DateResponseCompanion {
    public final kotlinx.serialization.KSerializer<DateResponse> serializer() {
        return DateResponseSerializer.INSTANCE;
    }
}
