/*
 * Returns the MeasurementConstants.INSTANCE singleton itself, the same object on every call.
 */
package app.melvolor.network;

public final class MeasurementConstantsCompanion {
    public final xc.a_2 serializer() {
        return MeasurementConstants.INSTANCE;
    }
}
