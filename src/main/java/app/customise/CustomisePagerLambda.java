/*
 * Composable bodies for the style editor's tab row and its loading wrapper. With kind 0 it draws
 * one Tab per page in the CustomiseStyleState, marks the tab whose index matches a MutableState
 * selection, and gives each tab a remembered click action that writes that index. Any other kind
 * reads a State of CustomiseStyleState and wraps CustomiseViewContent in a LoadingContainer driven
 * by its isLoading flag. What state and extra hold depends on kind, so the constructor arguments
 * must match it.
 */
package app.customise;

import android.content.res.Configuration;

import androidx.compose.material.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.LoadingContainer;
import app.compose.StateSetterAction;

import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CustomisePagerLambda implements Function2 {
    public final int kind;
    // kind 0: CustomiseStyleState; otherwise State holding a CustomiseStyleState
    public final Object state;
    // kind 0: MutableState of the selected tab; otherwise the Configuration
    public final Object extra;
    public final CustomiseStyleActivity activity;

    public CustomisePagerLambda(Object state, Object extra, CustomiseStyleActivity customiseStyleActivity, int i) {
        this.kind = i;
        this.state = state;
        this.extra = extra;
        this.activity = customiseStyleActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int dirty = ((Number) obj2).intValue();
                // When the low two bits of the flags equal 2 (for example dirty 6) and the
                // composer allows skipping, the previous output is kept. Dirty 3 or 7 gives a
                // different low pair, so the body always runs.
                if ((dirty & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // traceEventStart runs only while tracing, and the matching traceEventEnd
                    // below sits under the same check, so begin and end stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1715519555, dirty, -1, "com.calvevia.melvolor.feature.custom.CustomiseStyleActivity.CustomisePager.<anonymous>.<anonymous> (CustomiseStyleActivity.kt:376)");
                    }
                    CustomiseStyleActivity customiseStyleActivity = this.activity;
                    Iterable iterable = ((CustomiseStyleState) this.state).pages;
                    MutableState mutableState = (MutableState) this.extra;
                    int i = 0;
                    for (Object obj3 : iterable) {
                        int i2 = i + 1;
                        // The index is an int counted by hand. If it wrapped negative past
                        // Integer.MAX_VALUE, throwIndexOverflow fails instead of a tab being drawn
                        // with a bad index.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        int intValue = ((Number) obj3).intValue();
                        int i3 = CustomiseStyleActivity.stable;
                        // The page value labels the tab, but selection compares the position. With
                        // pages [4, 7] and a selection of 1, the tab showing 7 is the one
                        // selected.
                        boolean z = ((Number) mutableState.getValue()).intValue() == i;
                        // The replace group brackets the remember so that its slot sits at the
                        // same place for each tab. The click action is rebuilt only when the index
                        // differs from the last composition or nothing was stored yet.
                        composer.startReplaceGroup(-1633490746);
                        boolean changed = composer.changed(i);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new StateSetterAction(i, mutableState, 1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 function0 = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        TabKt.Tab_0nD_MI0(z, function0, null, false, ComposableLambdaKt.rememberComposableLambda(161433841, true, new TabTitle(customiseStyleActivity, intValue), composer, 54), null, null, 0L, 0L, composer, 24576, 492);
                        i = i2;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int dirty2 = ((Number) obj2).intValue();
                if ((dirty2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-334884038, dirty2, -1, "com.calvevia.melvolor.feature.custom.CustomiseStyleActivity.CustomiseView.<anonymous> (CustomiseStyleActivity.kt:143)");
                    }
                    int i4 = CustomiseStyleActivity.stable;
                    // Reading getValue here ties this scope to the State, so a change to isLoading
                    // recomposes the container.
                    LoadingContainer.render(null, ((CustomiseStyleState) ((State) this.state).getValue()).isLoading, ComposableLambdaKt.rememberComposableLambda(1685678598, true, new CustomiseViewContent((Configuration) this.extra, this.activity, (State) this.state), composer2, 54), composer2, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
