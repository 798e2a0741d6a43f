/*
 * Keeps the wallpaper and live-wallpaper settings in the preferences returned by
 * context.getPrefs(), reads and writes map style JSON files through MapStyleLoader, and reads one
 * Firebase Remote Config flag. Most settings come as key pairs picked by flags: a preview key used
 * while editing and an applied key, and for the live wallpaper a day key and a night key, where
 * day and night share one preview key. setLiveMapStyle writes a whole configuration for one mode
 * in a single call, and the getters read it back, choosing day or night from the current night
 * mode. Getters fall back to fixed defaults or resource colours when nothing has been stored.
 */
package com.calvevia.melvolor.model

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calvevia.melvolor.R
import k3.MapStyleLoader
import k3.getPrefs
import k3.getResId
import k3.getResName
import k3.getScreenSize
import k3.isNightMode

/**
 * Every call reads or writes preferences through context directly, and the fields are only key
 * constants, so instances cache nothing and any number of instances see the same stored values.
 */
class Model(
    private val context: Context
) {
    /**
     * Show-location, map-style, first-open and default-style settings use these literal keys,
     * while most other settings take their keys from string resources; renaming either kind stops
     * values already stored on a device from being read.
     */
    private val PREFS_KEY_LIVE_MAP_STYLE = "PREFS_KEY_LIVE_MAP_STYLE"
    private val PREFS_KEY_LIVE_MAP_STYLE_PREVIEW = "PREFS_KEY_LIVE_MAP_STYLE_PREVIEW"
    private val PREFS_KEY_SHOW_LOCATION = "PREFS_KEY_SHOW_LOCATION"
    private val PREFS_KEY_SHOW_LOCATION_PREVIEW = "PREFS_KEY_SHOW_LOCATION_PREVIEW"
    private val PREFS_KEY_FIRST_OPEN = "PREFS_KEY_FIRST_OPEN"
    private val PREFS_KEY_DEFAULT_STYLE = "PREFS_KEY_DEFAULT_STYLE"

    /**
     * Parameter name looked up in FirebaseRemoteConfig by getShouldShowReviewDialog.
     */
    private val FIREBASE_REMOTE_CONFIG_SHOW_RATE_DIALOG = "should_show_rate_dialog"

    private val SHARED_PREFS_HAS_SEEN_RATE_DIALOG = "SHARED_PREFS_HAS_SEEN_RATE_DIALOG"
    private val SHARED_PREFS_IS_LIVE_WALLPAPER_RUNNING = "SHARED_PREFS_IS_LIVE_WALLPAPER_RUNNING"

    val liveConfig = LiveConfig.REALTIME

    // Night style when it is night and one exists, or when no day style exists
    private val liveStyleFilename: String
        get() {
            // Read on every access, so the chosen file follows the current night mode rather than
            // the mode at construction.
            val isNight = context.isNightMode

            // The second clause reduces to !hasLiveWallpaperDay. Example: in day mode with no day
            // style saved, the night filename is returned even when no night style exists either;
            // with both styles saved, night mode gives the night file and day mode the day file.
            val filename = if (
                (isNight && hasLiveWallpaperNight) ||
                ((isNight || !hasLiveWallpaperDay) && !hasLiveWallpaperDay)
            ) {
                "live_wallpaper_night_style.json"
            } else {
                "live_wallpaper_style.json"
            }

            return filename
        }

    fun getDefaultMapOptions(context: Context): MapStyleOptions? {
        // Loads the bundled raw style and ignores any style the user has saved; it uses the
        // context argument, not the one this class holds.
        return MapStyleLoader.loadRawStyle(context, R.raw.map_style_a_abiss, false).options
    }

    fun areAnaylticsEnabled(): Boolean {
        val prefs = context.getPrefs()
        // Analytics counts as enabled until the user turns it off, because the default is true.
        return prefs.getBoolean(context.getString(R.string.prefs_key_enable_analytics), true)
    }

    fun setHasSeenReviewDialog(seen: Boolean) {
        val setBool = context.getPrefs().edit()
        setBool.putBoolean(SHARED_PREFS_HAS_SEEN_RATE_DIALOG, seen)
        setBool.apply()
    }

    fun getHasSeenReviewDialog(): Boolean {
        return context.getPrefs().getBoolean(SHARED_PREFS_HAS_SEEN_RATE_DIALOG, false)
    }

    fun getShouldShowReviewDialog(): Boolean {
        val firebase = FirebaseRemoteConfig.getInstance()
        // True only when the remote flag is true and the local seen flag is still false, so
        // setHasSeenReviewDialog(true) suppresses the dialog on this device whatever the remote
        // value.
        return firebase.getBoolean(FIREBASE_REMOTE_CONFIG_SHOW_RATE_DIALOG) && !getHasSeenReviewDialog()
    }

    fun getLiveLocationDot(isNight: Boolean = false, isPreview: Boolean = false): Drawable? {
        val dot = ContextCompat.getDrawable(context, R.drawable.circle_location)
        // isPreview is passed on, so while editing both colour getters read the one shared preview
        // key; outside preview, day and night have separate keys.
        val colour = if (isNight) getLiveLocationDotColourNight(isPreview) else getLiveLocationDotColour(isPreview)
        // ADD blends the stored colour into the drawable's pixels; the safe call returns null
        // unchanged if getDrawable gives null.
        dot?.colorFilter = PorterDuffColorFilter(colour, PorterDuff.Mode.ADD)
        return dot
    }

    fun getLiveLocationDotColour(isPreview: Boolean = false): Int {
        val prefs = context.getPrefs()
        // Falls back to the mapDot resource colour when no colour is stored under the chosen key.
        return prefs.getInt(
            context.getString(if (isPreview) R.string.prefs_key_live_location_dot_colour_preview else R.string.prefs_key_live_location_dot_colour),
            ContextCompat.getColor(context, R.color.mapDot)
        )
    }

    fun getLiveLocationDotColourNight(isPreview: Boolean = false): Int {
        val prefs = context.getPrefs()
        // The night colour has its own key but the same default as the day colour, so an unset
        // night colour matches an unset day colour.
        return prefs.getInt(
            context.getString(if (isPreview) R.string.prefs_key_live_location_dot_colour_preview else R.string.prefs_key_live_location_dot_colour_night),
            ContextCompat.getColor(context, R.color.mapDot)
        )
    }

    fun setLiveLocationColour(colour: Int, isPreview: Boolean = false) {
        val prefs = context.getPrefs().edit()
        // With isPreview true this writes the same key as setLiveLocationColourNight, so the last
        // preview colour written wins for both modes.
        prefs.putInt(
            context.getString(if (isPreview) R.string.prefs_key_live_location_dot_colour_preview else R.string.prefs_key_live_location_dot_colour),
            colour
        )
        prefs.apply()
    }

    fun setLiveLocationColourNight(colour: Int, isPreview: Boolean = false) {
        val prefs = context.getPrefs().edit()
        prefs.putInt(
            context.getString(if (isPreview) R.string.prefs_key_live_location_dot_colour_preview else R.string.prefs_key_live_location_dot_colour_night),
            colour
        )
        prefs.apply()
    }

    fun getLocationDot(): Drawable? {
        val dot = ContextCompat.getDrawable(context, R.drawable.circle_location)
        // Tinted with a single stored colour that has no day, night or preview variant.
        dot?.colorFilter = PorterDuffColorFilter(getLocationDotColour(), PorterDuff.Mode.ADD)
        return dot
    }

    fun getLocationDotColour(): Int {
        val prefs = context.getPrefs()
        return prefs.getInt(
            context.getString(R.string.prefs_key_location_dot_colour),
            ContextCompat.getColor(context, R.color.mapDot)
        )
    }

    fun setLocationColour(colour: Int) {
        val prefs = context.getPrefs().edit()
        prefs.putInt(context.getString(R.string.prefs_key_location_dot_colour), colour)
        prefs.apply()
    }

    fun setWallpaperSize(size: String) {
        val prefs = context.getPrefs().edit()
        prefs.putString(context.getString(R.string.prefs_key_wallpaper_size), size)
        prefs.apply()
    }

    fun getWallpaperSize(): Size {
        val prefs = context.getPrefs()
        return prefs.getString(
            context.getString(R.string.prefs_key_wallpaper_size),
            context.getString(R.string.device_default)
        )?.let {
            // return here exits getWallpaperSize itself because let is inline. An empty stored
            // value, or one without an x (such as the device_default string if it has none), gives
            // the screen size.
            if (it.isEmpty() || !it.contains("x")) return Size(
                context.getScreenSize().x,
                context.getScreenSize().y
            )
            // Example: "1080x1920" splits into ["1080", "1920"] and gives Size(1080, 1920). Text
            // after a second x is ignored, and a part that isn't a decimal integer, such as the
            // empty part in "1080x", makes toInt throw NumberFormatException.
            return it.split("x").let { widthHeight ->
                Size(widthHeight[0].toInt(), widthHeight[1].toInt())
            }
        } ?: Size(context.getScreenSize().x, context.getScreenSize().y)
    }

    fun setLiveWallpaperSize(size: String) {
        val prefs = context.getPrefs().edit()
        prefs.putString(context.getString(R.string.prefs_key_live_size), size)
        prefs.apply()
    }

    /**
     * Same parsing and fallbacks as getWallpaperSize, applied to the live wallpaper size key.
     */
    fun getLiveWallpaperSize(): Size {
        val prefs = context.getPrefs()
        return prefs.getString(
            context.getString(R.string.prefs_key_live_size),
            context.getString(R.string.device_default)
        )?.let {
            if (it.isEmpty() || !it.contains("x")) return Size(
                context.getScreenSize().x,
                context.getScreenSize().y
            )
            return it.split("x").let { widthHeight ->
                Size(widthHeight[0].toInt(), widthHeight[1].toInt())
            }
        } ?: Size(context.getScreenSize().x, context.getScreenSize().y)
    }

    fun getLiveWallpaperMapTypeDay(isPrevew: Boolean): Int {
        val prefs = context.getPrefs()
        // The map type defaults to 1 for day and for night when none is stored.
        return prefs.getInt(context.getString(if (isPrevew) R.string.prefs_key_live_map_type_preview else R.string.prefs_key_live_map_type), 1)
    }

    fun getLiveWallpaperMapTypeNight(isPrevew: Boolean): Int {
        val prefs = context.getPrefs()
        return prefs.getInt(context.getString(if (isPrevew) R.string.prefs_key_live_map_type_preview else R.string.prefs_key_live_map_type_night), 1)
    }

    fun getLiveWallpaperMapType(isPrevew: Boolean): Int {
        // Preview always goes to the day getter, which with isPrevew true reads the shared preview
        // key anyway; outside preview, the current night mode picks the key.
        return if (isPrevew) {
            getLiveWallpaperMapTypeDay(isPrevew)
        } else if(context.isNightMode) {
            getLiveWallpaperMapTypeNight(isPrevew)
        } else {
            getLiveWallpaperMapTypeDay(isPrevew)
        }
    }

    fun setLiveWallpaperMapType(type: Int, isPreview: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putInt(context.getString(if (isPreview) R.string.prefs_key_live_map_type_preview else R.string.prefs_key_live_map_type), type)
        prefs.apply()
    }

    fun setLiveWallpaperMapTypeNight(type: Int, isPreview: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putInt(context.getString(if (isPreview) R.string.prefs_key_live_map_type_preview else R.string.prefs_key_live_map_type_night), type)
        prefs.apply()
    }

    fun getLiveZoom(isPreview: Boolean = false): Float {
        val prefs = context.getPrefs()
        return prefs.getFloat(context.getString(if (isPreview) R.string.prefs_key_live_zoom_preview else R.string.prefs_key_live_zoom), 15F)
    }

    fun getLiveZoomNight(isPreview: Boolean = false): Float {
        val prefs = context.getPrefs()
        // Defaults to the day zoom for the same preview flag, so night follows day until a night
        // zoom is stored; day itself defaults to 15.
        return prefs.getFloat(context.getString(if (isPreview) R.string.prefs_key_live_zoom_preview else R.string.prefs_key_live_zoom_night), this.getLiveZoom(isPreview))
    }

    fun setLiveZoom(zoom: Float, isPreview: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putFloat(context.getString(if (isPreview) R.string.prefs_key_live_zoom_preview else R.string.prefs_key_live_zoom), zoom)
        prefs.apply()
    }

    fun setLiveZoomNight(zoom: Float, isPreview: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putFloat(context.getString(if (isPreview) R.string.prefs_key_live_zoom_preview else R.string.prefs_key_live_zoom_night), zoom)
        prefs.apply()
    }

    fun getLiveShowLocation(isPreview: Boolean): Boolean {
        val prefs = context.getPrefs()

        // Written only by setLiveMapStyle, and false by default, so the location stays hidden
        // until a style is saved with showLocation true.
        return prefs.getBoolean(if (isPreview) PREFS_KEY_SHOW_LOCATION_PREVIEW else PREFS_KEY_SHOW_LOCATION, false)
    }

    fun getLiveCropCapture(isPreview: Boolean): Boolean {
        val prefs = context.getPrefs()
        return prefs.getBoolean(context.getString(if (isPreview) R.string.prefs_key_live_crop_capture_preview else R.string.prefs_key_live_crop_capture), true)
    }

    fun setLiveCropCapture(capture: Boolean, isPreview: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putBoolean(context.getString(if (isPreview) R.string.prefs_key_live_crop_capture_preview else R.string.prefs_key_live_crop_capture), capture)
        prefs.apply()
    }

    fun getCropCapture(): Boolean {
        val prefs = context.getPrefs()
        return prefs.getBoolean(context.getString(R.string.prefs_key_crop_capture), true)
    }

    fun setCropCapture(capture: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putBoolean(context.getString(R.string.prefs_key_crop_capture), capture)
        prefs.apply()
    }

    fun getMapOptions(preview: Boolean = false): MapStyleOptions? {
        // Preview always loads the preview file; otherwise liveStyleFilename chooses the file. A
        // null style from the loader gives null options.
        val style: MapStyle? = if (preview) MapStyleLoader.loadStyle(
            context,
            "live_wallpaper_preview_style.json"
        )
        else MapStyleLoader.loadStyle(context, liveStyleFilename)
        return style?.options
    }

    fun getMapOptions(mode: Mode): MapStyleOptions? {
        // Loads by explicit mode and ignores both the current night mode and the preview file, so
        // either saved style can be shown on demand.
        val style: MapStyle? = when (mode) {
            Mode.DAY -> MapStyleLoader.loadStyle(
                context,
                "live_wallpaper_style.json"
            )
            Mode.NIGHT -> MapStyleLoader.loadStyle(
                context,
                "live_wallpaper_night_style.json"
            )
        }
        return style?.options
    }

    fun getParallaxAmount(preview: Boolean): Int {
        // Defaults to 1, while setLiveMapStyle writes 0 when no amount is passed.
        return context.getPrefs().getInt(context.getString(if (preview) R.string.prefs_key_parallax_amount_preview else R.string.prefs_key_parallax_amount), 1)
    }

    val hasLiveWallpaperDay: Boolean
        get() {
            // Checked on each access, so the result covers files saved through MapStyleLoader
            // since the last read.
            return MapStyleLoader.hasStyle(context, "live_wallpaper_style.json")
        }

    val hasLiveWallpaperNight: Boolean
        get() {
            return MapStyleLoader.hasStyle(context, "live_wallpaper_night_style.json")
        }

    fun setLiveMapStyle(
        mapStyle: MapStyle,
        zoom: Float = 15F,
        mode: Mode,
        showLocation: Boolean,
        @ColorInt locationColour: Int,
        cropCapture: Boolean,
        mapType: Int,
        parallaxEnabled: Boolean = false,
        parallaxAmount: Int = 0,
        isPreview: Boolean = false
    ) {
        // Crop and parallax are stored once, not per mode, so saving the night configuration also
        // overwrites the values saved with the day one.
        setLiveCropCapture(cropCapture, isPreview)
        setParallaxEnabled(parallaxEnabled, isPreview)
        setParallaxAmount(parallaxAmount, isPreview)
        when (mode) {
            Mode.DAY -> {
                setLiveWallpaperMapType(mapType, isPreview)
                setLiveZoom(zoom, isPreview)
                setLiveLocationColour(locationColour, isPreview)
                // In preview both modes write the same preview style file and preview keys, so
                // only the most recent call's style and values remain.
                if (isPreview) {
                    MapStyleLoader.savePreviewStyle(context, mapStyle)
                } else {
                    MapStyleLoader.saveDayStyle(context, mapStyle)
                }
            }
            Mode.NIGHT -> {
                setLiveWallpaperMapTypeNight(mapType, isPreview)
                setLiveZoomNight(zoom, isPreview)
                setLiveLocationColourNight(locationColour, isPreview)
                if (isPreview) {
                    MapStyleLoader.savePreviewStyle(context, mapStyle)
                } else {
                    MapStyleLoader.saveNightStyle(context, mapStyle)
                }
            }
        }

        // Show-location is also shared between the modes; the map style key is set to -1 in the
        // same edit.
        val prefs = context.getPrefs().edit()
        prefs.putBoolean(if (isPreview) PREFS_KEY_SHOW_LOCATION_PREVIEW else PREFS_KEY_SHOW_LOCATION, showLocation)
        prefs.putInt(if (isPreview) PREFS_KEY_LIVE_MAP_STYLE_PREVIEW else PREFS_KEY_LIVE_MAP_STYLE, -1)
        prefs.apply()
    }

    fun setParallaxAmount(amount: Int, isPreview: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putInt(context.getString(if (isPreview) R.string.prefs_key_parallax_amount_preview else R.string.prefs_key_parallax_amount), amount)
        prefs.apply()
    }

    fun isParallaxEnabled(isPreview: Boolean): Boolean {
        val prefs = context.getPrefs()
        return prefs.getBoolean(context.getString(if (isPreview) R.string.prefs_key_parallax_enabled_preview else R.string.prefs_key_parallax_enabled), false)
    }

    fun setParallaxEnabled(enabled: Boolean, isPreview: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putBoolean(context.getString(if (isPreview) R.string.prefs_key_parallax_enabled_preview else R.string.prefs_key_parallax_enabled), enabled)
        prefs.apply()
    }

    fun isFirstOpen(): Boolean {
        val prefs = context.getPrefs()
        // Reads the flag and then clears it, so only the first call ever returns true; a second
        // call just to check gets false. The core-ktx edit block applies asynchronously by
        // default.
        val isFirst = prefs.getBoolean(PREFS_KEY_FIRST_OPEN, true)
        prefs.edit {
            putBoolean(PREFS_KEY_FIRST_OPEN, false)
        }
        return isFirst
    }

    /**
     * The stored flag holds only what callers last wrote; isLiveWallpaperRunning reads it back
     * with false as the default.
     */
    fun setLiveWallpaperRunning(running: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putBoolean(SHARED_PREFS_IS_LIVE_WALLPAPER_RUNNING, running)
        prefs.apply()
    }

    fun isLiveWallpaperRunning(): Boolean {
        val prefs = context.getPrefs()
        return prefs.getBoolean(SHARED_PREFS_IS_LIVE_WALLPAPER_RUNNING, false)
    }

    fun isLiveWallpaperNotificationEnabled(): Boolean {
        val prefs = context.getPrefs()
        return prefs.getBoolean(context.getString(R.string.prefs_key_live_notification), false)
    }

    fun setLiveWallpaperNotification(show: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putBoolean(context.getString(R.string.prefs_key_live_notification), show)
        prefs.apply()
    }

    fun isLandscapeCompensationEnabled(): Boolean {
        val prefs = context.getPrefs()
        return prefs.getBoolean(context.getString(R.string.prefs_key_landscape_compensation), false)
    }

    fun setLandscapeCompensation(enabled: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putBoolean(context.getString(R.string.prefs_key_landscape_compensation), enabled)
        prefs.apply()
    }

    fun isPulseEnabled(): Boolean {
        val prefs = context.getPrefs()
        return prefs.getBoolean(context.getString(R.string.prefs_key_pulse_enabled), true)
    }

    fun setPulseEnabled(enabled: Boolean) {
        val prefs = context.getPrefs().edit()
        prefs.putBoolean(context.getString(R.string.prefs_key_pulse_enabled), enabled)
        prefs.apply()
    }

    fun setDefaultStyle(style: Int) {
        val prefs = context.getPrefs().edit()
        // Stores the resource name rather than the id because generated resource ids can differ
        // between builds; commit writes synchronously, unlike the apply used elsewhere.
        prefs.putString(PREFS_KEY_DEFAULT_STYLE, context.getResName(style))
        prefs.commit()
    }

    fun getDefaultStyle(): Int {
        val prefs = context.getPrefs()

        val style = prefs.getString(PREFS_KEY_DEFAULT_STYLE, context.getResName(R.raw.map_style_a_abiss))
        // When nothing is stored the name falls back to the bundled default style, and getResId
        // turns the name back into an id for the current build.
        return context.getResId(style ?: context.getResName(R.raw.map_style_a_abiss))
    }

    /**
     * As a data class, two sizes with equal width and height compare equal.
     */
    data class Size(
        val width: Int,
        val height: Int
    )
}
