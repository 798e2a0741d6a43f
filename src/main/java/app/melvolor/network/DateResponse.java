/*
 * Holds a year, month and day as plain ints. Instances come only from the bitmask-checked
 * constructor, and equals, hashCode and toString cover all three fields.
 */
package app.melvolor.network;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class DateResponse {
    public final int day;
    public final int month;
    public final int year;
    public static final DateResponseCompanion Companion = new DateResponseCompanion();

    // Deserialization constructor; seenMask must contain all three fields.
    public DateResponse(int seenMask, int year, int month, int day) {
        // Bits 1, 2 and 4 must all be set. For example, seenMask 5 gives 5 & 7 = 5, so the
        // missing-field exception is thrown. Bits above 4 are ignored, so 15 passes.
        if (7 != (seenMask & 7)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 7, DateResponseSerializer.INSTANCE.getDescriptor());
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DateResponse)) {
            return false;
        }
        DateResponse dateResponse = (DateResponse) other;
        return this.year == dateResponse.year && this.month == dateResponse.month && this.day == dateResponse.day;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so year 1, month 2, day 3 gives (1 * 31 + 2)
        // * 31 + 3 = 1026.
        return Integer.hashCode(this.day) + (Integer.hashCode(this.month) + Integer.hashCode(this.year) * 31) * 31;
    }

    public String toString() {
        return "DateResponse(year=" + this.year + ", month=" + this.month + ", day=" + this.day + ")";
    }
}
