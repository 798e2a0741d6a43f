/*
 * Restart scope for LoadingView. It stores LoadingView's five arguments and, when the composer
 * re-runs the scope, calls LoadingView with them and the stored changed mask with bit 0 set.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadingViewWrapper implements Function2 {
    public final Modifier modifier;
    public final boolean visible;
    public final long color;
    public final int changedFlags;
    public final int defaults;

    public LoadingViewWrapper(Modifier modifier, boolean visible, long color, int changedFlags, int defaults) {
        this.modifier = modifier;
        this.visible = visible;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 makes LoadingView reuse the stored colour instead of reading the theme again,
        // unless the composer reports its defaults as invalid.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        LoadingViewKt.LoadingView(this.modifier, this.visible, this.color, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
