/*
 * Returns the MeasurementRuntime.INSTANCE singleton itself, the same object on every call.
 */
package app.melvolor.network;

public final class MeasurementRuntimeCompanion {
    public final xc.a_2 serializer() {
        return MeasurementRuntime.INSTANCE;
    }
}
