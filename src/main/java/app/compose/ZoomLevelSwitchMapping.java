/*
 * Fills, at class initialization, the same ordinal-to-case table as ZoomLevelEventMapping. Each of
 * the six listed ZoomLevel constants maps to its position from 1 to 6, with GLOBAL first and
 * STREET last.
 */
package app.compose;

import com.calvevia.melvolor.model.ZoomLevel;

// Switch table for zoom levels; entries missing at runtime are skipped.
public abstract class ZoomLevelSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The length follows ZoomLevel.values(), so any constant not listed keeps 0. For example,
        // mapping[CITY.ordinal()] reads 4 while an unlisted constant reads 0.
        int[] mapping = new int[ZoomLevel.values().length];
        try {
            mapping[ZoomLevel.GLOBAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ZoomLevel.COUNTRY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ZoomLevel.REGION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ZoomLevel.CITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ZoomLevel.NEIGHBORHOOD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ZoomLevel.STREET.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
