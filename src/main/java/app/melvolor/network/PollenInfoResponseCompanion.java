/*
 * Returns the shared PollenInfoResponseSerializer.INSTANCE, the same object on every call.
 */
package app.melvolor.network;

public final class PollenInfoResponseCompanion {
    public final xc.a_2 serializer() {
        return PollenInfoResponseSerializer.INSTANCE;
    }
}
