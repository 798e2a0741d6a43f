/*
 * Builds two static lookup tables, each sized by its enum's constant count, that turn a position
 * into a 1-based case number for branching over background and font styles. Each entry is written
 * inside its own try block that swallows NoSuchFieldError, so one failure leaves that slot at 0
 * while the rest still fill.
 */
package app.widget.layout;

import com.calvevia.melvolor.live.widget.WidgetBackgroundStyle;
import com.calvevia.melvolor.live.widget.WidgetFontStyle;

// Ordinal lookup tables for when-expressions over the widget style enums.
public abstract class WidgetStyleMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Background positions 0, 1 and 2 become cases 1, 2 and 3; a slot never written stays 0
        // and matches no case.
        int[] backgroundMapping = new int[WidgetBackgroundStyle.values().length];
        try {
            WidgetEnumCompanion companion = WidgetBackgroundStyle.Companion;
            backgroundMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            WidgetEnumCompanion companion = WidgetBackgroundStyle.Companion;
            backgroundMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            WidgetEnumCompanion companion = WidgetBackgroundStyle.Companion;
            backgroundMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = backgroundMapping;
        // Font positions 0 and 1 become cases 1 and 2, so position 1 gives case 2.
        int[] fontMapping = new int[WidgetFontStyle.values().length];
        try {
            WidgetEnumCompanion companion = WidgetFontStyle.Companion;
            fontMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            WidgetEnumCompanion companion = WidgetFontStyle.Companion;
            fontMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = fontMapping;
    }
}
