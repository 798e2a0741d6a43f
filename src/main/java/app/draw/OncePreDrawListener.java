/*
 * Runs two callbacks once, just before a view's first draw: the first onPreDraw takes and clears
 * the stored view and removes this listener from that view's observer. It then posts callback to
 * the back of the main-thread queue and frontCallback to its front, so frontCallback runs first.
 */
package app.draw;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import perf.frames.PerformQueryLambda;

public final class OncePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AtomicReference<View> viewRef;
    public final PerformQueryLambda callback;
    public final PerformQueryLambda frontCallback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public OncePreDrawListener(View view, PerformQueryLambda callback, PerformQueryLambda frontCallback) {
        this.viewRef = new AtomicReference<>(view);
        this.callback = callback;
        this.frontCallback = frontCallback;
    }

    @Override
    public final boolean onPreDraw() {
        View currentView = viewRef.getAndSet(null);
        if (currentView == null) {
            // Any later call finds the view already cleared and only returns true, which lets the
            // draw go ahead.
            return true;
        }
        currentView.getViewTreeObserver().removeOnPreDrawListener(this);
        handler.post(callback);
        handler.postAtFrontOfQueue(frontCallback);
        return true;
    }
}
