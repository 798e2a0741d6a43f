/*
 * Gives a no-argument callback bound to one activity, where the action code chooses what it does:
 * 0 finishes the activity, and any other code opens the system dream settings screen through an
 * Intent action. Both paths return Unit.
 */
package valvalio;

import android.content.Intent;

import com.calvevia.melvolor.feature.dream.ValvaLioActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {

    public final int action;
    public final ValvaLioActivity activity;

    public ActivityAction(ValvaLioActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                this.activity.finish();
                return Unit.INSTANCE;
            default:
                Intent intent = new Intent("android.settings.DREAM_SETTINGS");
                this.activity.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
