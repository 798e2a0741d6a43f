/*
 * Runs a callback once, after a view's first draw: the first onDraw takes and clears the stored
 * view, registers a LayoutListenerDetacher that removes this listener on the next global layout,
 * and posts the callback to the front of the main-thread queue.
 */
package app.draw;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import perf.frames.PerformQueryLambda;

public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    public final AtomicReference<View> viewRef;
    public final PerformQueryLambda callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FirstDrawListener(View view, PerformQueryLambda callback) {
        this.viewRef = new AtomicReference<>(view);
        this.callback = callback;
    }

    @Override
    public final void onDraw() {
        // getAndSet clears the view atomically, so only one onDraw call ever gets it; every later
        // call returns here.
        View currentView = viewRef.getAndSet(null);
        if (currentView == null) {
            return;
        }

        currentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListenerDetacher(this, currentView));
        handler.postAtFrontOfQueue(callback);
    }
}
