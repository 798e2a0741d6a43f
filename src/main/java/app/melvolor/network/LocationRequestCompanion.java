/*
 * Returns the shared LocationRequestSerializer.INSTANCE, the same object on every call.
 */
package app.melvolor.network;

public final class LocationRequestCompanion {
    public final xc.a_2 serializer() {
        return LocationRequestSerializer.INSTANCE;
    }
}
