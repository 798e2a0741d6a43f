/*
 * Switch table over MapStyleType ordinals: CUSTOM maps to case 1, COMMUNITY to case 2, and all
 * other constants stay 0.
 */
package app.settings2;

import com.calvevia.melvolor.model.MapStyleType;

public abstract class MapStyleTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MapStyleType.values().length];
        try {
            mapping[MapStyleType.CUSTOM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        // Each assignment has its own try, so a missing CUSTOM does not keep COMMUNITY from being
        // mapped.
        try {
            mapping[MapStyleType.COMMUNITY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
