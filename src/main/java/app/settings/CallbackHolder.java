package app.settings;

import androidx.window.embedding.s_2;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a callback so it can be added to ListenerRegistry listeners.
 */
public final class CallbackHolder {
    public final Function0 callback;

    public CallbackHolder(Function0 callback, s_2 colorPicker) {
        this.callback = callback;
    }
}
