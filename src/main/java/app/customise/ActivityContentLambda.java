/*
 * Restart callback for three of CustomiseStyleActivity's composables. The kind chosen at
 * construction picks CustomiseView, ExitDialog or CommunityUploadDialog, and invoke re-runs that
 * method with the Composer passed in and the saved changed flags.
 */
package app.customise;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityContentLambda implements Function2 {
    public final int kind;
    public final CustomiseStyleActivity activity;
    public final int changed;

    /**
     * The int arguments arrive as changed then kind, the reverse of the field order. Kinds 0 and 1
     * pick one composable each, and every other value falls through to CommunityUploadDialog.
     */
    public ActivityContentLambda(CustomiseStyleActivity customiseStyleActivity, int i, int i2) {
        this.kind = i2;
        this.activity = customiseStyleActivity;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = CustomiseStyleActivity.stable;
        switch (this.kind) {
            case 0:
                this.activity.CustomiseView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                this.activity.ExitDialog(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                this.activity.CommunityUploadDialog(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
