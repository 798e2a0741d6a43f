/*
 * Switch table over MapStyleType ordinals in which only COMMUNITY maps to case 1; every other
 * constant keeps 0.
 */
package app.settings2;

import com.calvevia.melvolor.model.MapStyleType;

public abstract class CommunityStyleMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MapStyleType.values().length];
        // Catching NoSuchFieldError lets the table still load if COMMUNITY is absent at runtime.
        try {
            mapping[MapStyleType.COMMUNITY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
