/*
 * Touch listener whose kind picks its behaviour. Kind 0 requests focus for an unfocused view and
 * returns false, so the view still handles the touch. Any other kind returns true and consumes
 * every touch.
 */
package app.activityrequest;

import android.view.MotionEvent;
import android.view.View;

public final class TouchFocusListener
implements View.OnTouchListener {
    public final int kind;

    public TouchFocusListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                return false;
            }
            default: {
                return true;
            }
        }
    }
}
