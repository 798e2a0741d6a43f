/*
 * Connects a Drawable's callback requests to a DrawablePainter. Each invalidation increments
 * painter.b and recomputes painter.c from the drawable, while scheduled runnables are posted to or
 * removed from DrawablePainterKt.a.value.
 */
package app.drawable

import android.graphics.drawable.Drawable
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.drawablepainter.DrawablePainterKt

class DrawableCallback(val painter: DrawablePainter) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        painter.b.value++

        // Update our intrinsic size
        painter.c.value = DrawablePainterKt.a(painter.drawable)
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        // The when argument is an uptime in milliseconds, which is what postAtTime expects, and
        // not a delay.
        DrawablePainterKt.a.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        DrawablePainterKt.a.value.removeCallbacks(what)
    }

}
