/*
 * Builds four static lookup tables, for status, background style, size and font style, when the
 * class initializes. Each table is sized by its enum's constant count and maps positions 0, 1, 2
 * and so on to case numbers 1, 2, 3 and so on. Every write sits in its own try block that swallows
 * NoSuchFieldError, so one failed lookup leaves that slot at 0 and the other slots still fill.
 */
package app.widget.layout;

import com.calvevia.melvolor.live.widget.WidgetBackgroundStyle;
import com.calvevia.melvolor.live.widget.WidgetFontStyle;
import com.calvevia.melvolor.live.widget.WidgetSize;
import com.calvevia.melvolor.live.widget.WidgetStatus;

// Ordinal lookup tables for when-expressions over the widget enums.
public abstract class WidgetSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Status positions 0 to 3 map to cases 1 to 4, so position 2 gives case 3.
        int[] statusMapping = new int[WidgetStatus.values().length];
        try {
            WidgetStatus status = WidgetStatus.ACTIVE;
            statusMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            WidgetStatus status = WidgetStatus.ACTIVE;
            statusMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            WidgetStatus status = WidgetStatus.ACTIVE;
            statusMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            WidgetStatus status = WidgetStatus.ACTIVE;
            statusMapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = statusMapping;
        // Background positions 0 to 2 map to cases 1 to 3, the same numbering as the style tables.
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
        $EnumSwitchMapping$1 = backgroundMapping;
        // Size positions 0 to 2 map to cases 1 to 3; any slot left at 0 matches no case.
        int[] sizeMapping = new int[WidgetSize.values().length];
        try {
            WidgetSize size = WidgetSize.SMALL;
            sizeMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            WidgetSize size = WidgetSize.SMALL;
            sizeMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            WidgetSize size = WidgetSize.SMALL;
            sizeMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$2 = sizeMapping;
        // Font positions 0 and 1 map to cases 1 and 2.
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
        $EnumSwitchMapping$3 = fontMapping;
    }
}
