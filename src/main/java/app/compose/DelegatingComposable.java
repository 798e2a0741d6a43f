/*
 * Holds the arguments of one of two composables and re-calls it when invoked with a Composer. Kind
 * 0, set by the Modifier constructor, renders LoadingContainer; kind 1, set by the Uri
 * constructor, renders SignOutView. The target and content fields are loosely typed and cast back
 * in invoke, so their runtime types must match what each constructor stored.
 */
package app.compose;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public final Function content;
    public final int changedFlags;

    public DelegatingComposable(boolean enabled, Uri uri, Function0 content, int changedFlags) {
        this.kind = 1;
        this.enabled = enabled;
        this.target = uri;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public DelegatingComposable(Modifier modifier, boolean enabled, Function2 content, int changedFlags) {
        this.kind = 0;
        this.target = modifier;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int flags;
        switch (kind) {
            case 0: {
                // A non-Integer changed argument fails the cast, and getClass() on a null one
                // throws NullPointerException; the value itself is never read.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                flags = this.changedFlags;
                // Bit 0 is set on the stored mask before updateChangedFlags; the incoming changed
                // value is not forwarded.
                LoadingContainer.INSTANCE.render((Modifier) this.target, this.enabled, (Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                flags = this.changedFlags;
                NavDrawerKtKt.SignOutView(this.enabled, (Uri) this.target, (Function0) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
