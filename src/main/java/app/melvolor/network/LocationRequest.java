/*
 * Holds a latitude and longitude pair. One constructor checks a seen-fields bitmask before
 * assigning and the other assigns directly. Equality, hashing and text all use both coordinates.
 */
package app.melvolor.network;

import androidx.compose.runtime.internal.StabilityInferred;

@xc.c_2
@StabilityInferred(parameters = 1)
public final class LocationRequest {
    public final double latitude;
    public final double longitude;
    public static final LocationRequestCompanion Companion = new LocationRequestCompanion();

    // Deserialization constructor; seenMask must contain both fields.
    public LocationRequest(int seenMask, double latitude, double longitude) {
        // Both low bits are needed: seenMask 1 or 2 fails, while 3 or 7 passes.
        if (3 != (seenMask & 3)) {
            bd.o0_2.g(seenMask, 3, LocationRequestSerializer.descriptor);
            // the call above always throws
            throw null;
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationRequest)) {
            return false;
        }
        LocationRequest locationRequest = (LocationRequest) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This keeps equals consistent with Double.hashCode.
        return Double.compare(this.latitude, locationRequest.latitude) == 0 && Double.compare(this.longitude, locationRequest.longitude) == 0;
    }

    public int hashCode() {
        // Latitude's hash is multiplied by 31 before longitude's is added, so swapped coordinates
        // usually hash differently.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    public String toString() {
        return "LocationRequest(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    public LocationRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
