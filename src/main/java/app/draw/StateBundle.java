/*
 * Keeps a cloned Bundle, so later puts or removes on the caller's bundle don't reach it; the
 * no-argument form starts empty.
 */
package app.draw;

import android.os.Bundle;

import perf.logging.FirebasePerformanceLogger;

public final class StateBundle {
    public final static FirebasePerformanceLogger logger = FirebasePerformanceLogger.getInstance();
    public final Bundle bundle;

    public StateBundle() {
        this(new Bundle());
    }

    public StateBundle(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }
}
