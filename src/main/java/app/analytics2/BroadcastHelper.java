/*
 * Wraps two broadcast calls used from API level 34 on: turning on identity sharing in broadcast
 * options, and sending an intent with an options bundle and no receiver permission.
 */
package app.analytics2;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BroadcastHelper {
    public static BroadcastOptions withShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle extras) {
        context.sendBroadcast(intent, null, extras);
    }
}
