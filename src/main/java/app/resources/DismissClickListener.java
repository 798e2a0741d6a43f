/*
 * Shared click listener that dismisses whichever dialog was clicked, ignoring which button was
 * pressed, so one instance serves every dialog.
 */
package app.resources;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
