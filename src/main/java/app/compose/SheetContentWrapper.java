/*
 * Re-runs one of four composable screens whose single stored target differs by kind. Kind 0 passes
 * a TileSource to ColourWheelView, 1 passes a composable lambda to AppThemeContent, 2 calls
 * composeContent on a LocationDotColorBottomSheet, and any other kind calls
 * EnvironmentalDataDebugScreen on the stored activity. Every branch passes the stored mask with
 * bit 0 set through updateChangedFlags.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.AppTheme;
import app.tiles.TileSource;

import com.calvevia.melvolor.feature.color.LocationDotColorBottomSheet;
import com.calvevia.melvolor.feature.debug.EnvironmentalDataDebugActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetContentWrapper implements Function2 {
    public final int kind;
    /**
     * Its runtime type must match kind. invoke casts it without checking, so a mismatch throws
     * ClassCastException.
     */
    public final Object target;
    public final int changedFlags;

    public SheetContentWrapper(Object target, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind outside 0 to 2 reaches the debug screen branch.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ColourWheelViewKt.ColourWheelView((TileSource) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // AppThemeContent takes the composer and mask before the content lambda, unlike
                // the other calls here.
                AppTheme.AppThemeContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), (Function2) this.target);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ((LocationDotColorBottomSheet) this.target).composeContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int none = EnvironmentalDataDebugActivity.NONE;
                ((EnvironmentalDataDebugActivity) this.target).EnvironmentalDataDebugScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
