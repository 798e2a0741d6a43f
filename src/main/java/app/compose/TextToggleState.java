/*
 * Value holder pairing a text resource id with the fixed ic_label_24 icon id. Equality, hashing
 * and the string form are all based on both ids.
 */
package app.compose;

import app.map2.DrawableRes2;

public final class TextToggleState {
    public final int textRes;
    public final int iconRes;

    public TextToggleState(int textRes) {
        int icLabel24 = DrawableRes2.ic_label_24;
        this.textRes = textRes;
        this.iconRes = icLabel24;
    }

    /**
     * True for this same instance, or for another TextToggleState with equal textRes and iconRes.
     * Null and other types give false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextToggleState) {
                TextToggleState textToggleState = (TextToggleState) obj;
                if (this.textRes == textToggleState.textRes && this.iconRes == textToggleState.iconRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal objects hash alike because only textRes and iconRes vary.
        return Integer.hashCode(this.iconRes) + 31 * Integer.hashCode(this.textRes);
    }

    @Override
    public final String toString() {
        // The enabled and checked parts are fixed text, not fields.
        return "TextToggleState(enabled=true, checked=false, text=" + this.textRes + ", iconRes=" + this.iconRes + ")";
    }
}
