package android.app.wallpaper

/**
 * Host stand-in: Robolectric 4.18's ShadowWallpaperManager names this Android 16 class in its
 * fields and methods, so on the Android 15 jar WallpaperManager cannot load without it. Nothing
 * creates one.
 */
class WallpaperDescription private constructor()
