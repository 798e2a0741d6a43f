/*
 * Immutable value holder that pairs a start time, an end time and an enabled flag with one config
 * object, all public final fields.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.zzhm;

public final class ConfigEntry {
    public final long startTime;
    public final long endTime;
    public final boolean enabled;
    public final zzhm config;

    public ConfigEntry(long startTime, long endTime, boolean enabled, zzhm config) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.config = config;
    }
}
