package app.draw;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Holds both the draw listener to remove and the view whose observer it is registered on.
 */
public final class LayoutListenerDetacher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewTreeObserver.OnDrawListener drawListener;
    public final View view;

    public LayoutListenerDetacher(ViewTreeObserver.OnDrawListener drawListener, View view) {
        this.drawListener = drawListener;
        this.view = view;
    }

    // The draw listener cannot remove itself while a draw is running, so it is removed on the next layout pass.
    @Override
    public final void onGlobalLayout() {
        // The observer is fetched again here, because a view's tree observer can be replaced when
        // the view attaches to a window.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.removeOnDrawListener(drawListener);
    }
}
