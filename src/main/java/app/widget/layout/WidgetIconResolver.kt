package app.widget.layout

import android.content.Context
import android.content.res.Resources

/** Picks the small icon of the widget's notifications. */
object WidgetIconResolver {
    /** resId when this app has that drawable, else the app's own icon. */
    fun resolve(context: Context, resId: Int): Int = try {
        context.resources.getResourceName(resId)
        resId
    } catch (e: Resources.NotFoundException) {
        context.applicationInfo.icon
    }
}
