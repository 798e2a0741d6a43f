/*
 * Target that can also report the drawable it currently shows.
 */
package transition;

import android.graphics.drawable.Drawable;

import coil.target.Target;

public interface DrawableTarget
extends Target {
    Drawable getDrawable();
}
