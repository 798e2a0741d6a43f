package app.settings;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a callback as the update manager's install listener: it runs once an update has
 * downloaded.
 */
public final class CallbackHolder implements InstallStateUpdatedListener {
    public final Function0 callback;

    public CallbackHolder(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            callback.invoke();
        }
    }
}
