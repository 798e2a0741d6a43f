package evvinia

import com.calvevia.melvolor.navigation.NavEvent

/**
 * Navigation events of the static wallpaper screen: view or share the saved image.
 */
internal sealed class StaticNavEvent : NavEvent()
