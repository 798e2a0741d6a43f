/*
 * Returns the shared WeatherRecordResponseSerializer.INSTANCE, the same object on every call.
 */
package app.melvolor.network;

public final class WeatherRecordResponseCompanion {
    public final xc.a_2 serializer() {
        return WeatherRecordResponseSerializer.INSTANCE;
    }
}
