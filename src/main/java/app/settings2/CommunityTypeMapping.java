/*
 * Holds its own copy of the same switch table: COMMUNITY maps to case 1 and all other ordinals to
 * 0.
 */
package app.settings2;

import com.calvevia.melvolor.model.MapStyleType;

public abstract class CommunityTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MapStyleType.values().length];
        // If the constant is missing at runtime, the error is swallowed and its slot simply stays
        // 0.
        try {
            mapping[MapStyleType.COMMUNITY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
