/*
 * Gathers static helpers for the map screen, plus two empty hooks that subclasses can override.
 * The companion covers unrelated jobs: wrapping map-style content in a loading container,
 * forwarding camera moves, turning a drawable into a bitmap of a requested size and config,
 * building messages by lenient placeholder substitution, reading a manifest flag before running a
 * notification delegation task, and writing FieldValue trees into a KeyWriter. writeIndexValue is
 * the only recursive helper: arrays and maps call it again for each element, so nested values are
 * written inline into one key. The helpers share no state, and nothing in this class reads the
 * mutable strings field.
 */
package app.common

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import app.compose.LoadingContainer
import fieldpath.FieldValue
import app.quarotix.QuaroTixContent
import di.BeanFactory
import coil.size.Scale
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calvevia.melvolor.model.Location
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.repository.SettingsRepository
import imaging.UriUtils
import index.KeyWriter
import path.FieldPathParser
import path.ValueTypes
import kotlin.math.roundToInt
import org.koin.core.error.DefinitionOverrideException
import util.SizeUtils
import messaging.NotificationDelegationTask
import app.map.Clearable
import size.Dimension
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Both hooks below have empty bodies, so a subclass overrides only the ones it needs and the rest
 * stay no-ops.
 */
abstract class MapHelpers {

    open fun onReset() { }

    open fun onFabClick(fab: FloatingActionButton) {  }

    companion object {

        @JvmField
        var strings: Array<String>? = null

        @Composable
        @JvmStatic
        fun QuaroTix(
            liveConfig: LiveConfig,
            styles: List<String>,
            isLoading: Boolean,
            showTitle: Boolean,
            isActive: Boolean,
            location: LatLng?,
            settingsRepository: SettingsRepository,
            onStyleLongPress: (String) -> Unit,
            onStyleSelected: (MapUiState.StyleSelected) -> Unit,
            onRetry: () -> Unit
        ) {
            // Only the loading container sees isLoading, and it gets no message; every other
            // argument goes unchanged to QuaroTixContent.
            LoadingContainer(
                message = null,
                isLoading = isLoading,
            ) {
                QuaroTixContent(
                    liveConfig = liveConfig,
                    styles = styles,
                    showTitle = showTitle,
                    isActive = isActive,
                    location = location,
                    settingsRepository = settingsRepository,
                    onRetry = onRetry,
                    onStyleLongPress = onStyleLongPress,
                    onStyleSelected = onStyleSelected,
                )
            }
        }

        /**
         * Hands everything to Clearable.moveCamera; zoom defaults to null and the callback to a
         * no-op, and moveCamera decides how either is used.
         */
        @JvmStatic
        fun animateCamera(
            cameraWrapper: Clearable,
            latLng: LatLng,
            zoom: Float? = null,
            cancelableCallback: () -> Unit = {}
        ) {
            cameraWrapper.moveCamera(latLng, zoom, cancelableCallback)
        }

        /**
         * Copies latitude and longitude into the app's Location model.
         */
        @JvmStatic
        fun LatLng.toLocation() = Location(lat = latitude, lng = longitude)

        /**
         * Throws NullPointerException with message, which may itself be null, when obj is null,
         * and returns normally otherwise.
         */
        @JvmStatic
        fun requireNonNull(obj: Any?, message: String?) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Runs NotificationDelegationTask and tells it whether delegation is on by default. That
         * default is true and is replaced only when the app's manifest meta-data holds the
         * firebase_messaging_notification_delegation_enabled key; a null package manager, absent
         * meta-data or NameNotFoundException all keep it true.
         */
        @JvmStatic
        fun initNotificationDelegation(context: Context) {
            // Returns at once when proxy_notification_initialized is already true; this method
            // never writes that flag itself.
            if (SizeUtils.preferences(context).getBoolean("proxy_notification_initialized", false)) {
                return
            }

            var isDelegationEnabledByDefault = true
            try {
                val applicationContext = context.applicationContext
                val packageManager = applicationContext.packageManager
                if (packageManager != null) {
                    val appInfo =
                        packageManager.getApplicationInfo(
                            applicationContext.packageName,
                            PackageManager.GET_META_DATA
                        )
                    val appInfoMetaData = appInfo?.metaData
                    if (appInfoMetaData !== null &&
                        appInfoMetaData.containsKey("firebase_messaging_notification_delegation_enabled")
                    ) {
                        isDelegationEnabledByDefault =
                            appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                    }
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
                // Delegation stays enabled when the app info can't be read.
            }
            // The task runs synchronously through run(), with a fresh TaskCompletionSource.
            val taskSource = TaskCompletionSource<Void?>()
            NotificationDelegationTask(
                context,
                isDelegationEnabledByDefault,
                taskSource
            ).run()
            taskSource.task
        }

        /**
         * Returns the drawable's own bitmap when it can be reused as it is, otherwise draws the
         * drawable into a new bitmap. A null or HARDWARE config is treated as ARGB_8888, both when
         * matching and when creating, so a HARDWARE bitmap is never returned.
         */
        @JvmStatic
        fun toBitmap(
            drawable: Drawable,
            bitmapConfig: Bitmap.Config?,
            requestedSize: Dimension,
            scale: Scale,
            maxSize: Boolean
        ): Bitmap {
            // Only return the underlying bitmap if the attributes match.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config == (if (bitmapConfig != null && bitmapConfig != Bitmap.Config.HARDWARE) bitmapConfig else Bitmap.Config.ARGB_8888)) {
                    // With maxSize set, a bitmap whose config matches is returned whatever its
                    // size.
                    if (maxSize) {
                        return bitmap
                    } else {
                        // UNDEFINED keeps the bitmap's own width and height, so the multiplier
                        // check below compares the bitmap with itself.
                        val dstWidth =
                            if (requestedSize == Dimension.UNDEFINED) bitmap.width else UriUtils.resolveDimension(
                                requestedSize.widthPx,
                                scale
                            )
                        val dstHeight =
                            if (requestedSize == Dimension.UNDEFINED) bitmap.height else UriUtils.resolveDimension(
                                requestedSize.heightPx,
                                scale
                            )
                        // The bitmap is reused only when the multiplier is exactly 1.0. Any other
                        // result falls through to redrawing, e.g. a 200×200 bitmap whose
                        // multiplier comes out as 0.5 is redrawn at 100×100.
                        if (SizeUtils.multiplier(
                                bitmap.width,
                                bitmap.height,
                                dstWidth,
                                dstHeight,
                                scale
                            ) == 1.0
                        ) {
                            return bitmap
                        }
                    }
                }
            }

            // Mutate the drawable before drawing it into a new bitmap.
            val copyDrawable = drawable.mutate()
            // The bounds are copied into ints because the Rect from bounds can be the drawable's
            // own object, which setBounds below overwrites. They are restored after drawing, so
            // the caller's drawable keeps its bounds.
            val oldBounds: Rect = copyDrawable.bounds
            val oldLeft = oldBounds.left
            val oldTop = oldBounds.top
            val oldRight = oldBounds.right
            val oldBottom = oldBounds.bottom

            // Create a bitmap of the target's width/height.
            val dstWidth: Int
            val dstHeight: Int
            // A BitmapDrawable reports its bitmap's pixel size when it has a bitmap; otherwise the
            // intrinsic size is used.
            val intrinsicWidth =
                if (copyDrawable is BitmapDrawable) copyDrawable.bitmap?.width
                    ?: copyDrawable.intrinsicWidth else copyDrawable.intrinsicWidth
            // A zero or negative intrinsic size falls back to 512 pixels on that side.
            val srcWidth = if (intrinsicWidth <= 0) 512 else intrinsicWidth
            val intrinsicHeight =
                if (copyDrawable is BitmapDrawable) copyDrawable.bitmap?.height
                    ?: copyDrawable.intrinsicHeight else copyDrawable.intrinsicHeight
            val srcHeight = if (intrinsicHeight <= 0) 512 else intrinsicHeight
            if (requestedSize == Dimension.UNDEFINED) {
                dstWidth = srcWidth
                dstHeight = srcHeight
            } else {
                dstWidth = UriUtils.resolveDimension(requestedSize.widthPx, scale)
                dstHeight = UriUtils.resolveDimension(requestedSize.heightPx, scale)
            }
            // Scales the requested size to maintain the aspect ratio of the drawable.
            val multiplier = SizeUtils.multiplier(
                srcWidth, srcHeight, dstWidth,
                dstHeight, scale
            )
            // Both sides use the same multiplier, e.g. a 100×50 source with multiplier 1.5 gives a
            // 150×75 bitmap, and rounding can move a side by one pixel.
            val bitmapWidth = (srcWidth * multiplier).roundToInt()
            val bitmapHeight = (multiplier * srcHeight).roundToInt()
            val bitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                if (bitmapConfig == null || bitmapConfig == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else bitmapConfig
            )
            // The drawable is stretched to fill the whole new bitmap.
            copyDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            copyDrawable.draw(Canvas(bitmap))
            copyDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
            return bitmap
        }

        // Substitutes each %s with the next argument; arguments left over are appended in brackets.
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            // A null template becomes the text null.
            val templateString = template.toString()
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // Every argument is turned into text first, and a null becomes null. When an
            // argument's toString throws, a marker naming its class, identity hash and exception
            // type replaces it, and the failure is logged at WARNING instead of propagating.
            for (i in values.indices) {
                val arg = values[i]
                values[i] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<$objectToString threw ${e.javaClass.name}>"
                    }
                }
            }
            // The capacity is only a starting guess of 16 characters per argument; the builder
            // grows past it as needed.
            val builder = StringBuilder(values.size * 16 + templateString.length)
            var templateStart = 0
            var argIndex = 0
            // Stops when the arguments run out or no %s remains. E.g. template a%sb%s with
            // arguments 1, 2, 3 gives a1b2 and leaves 3 over, while any extra %s markers stay in
            // the text literally.
            while (argIndex < values.size) {
                val placeholderStart = templateString.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(templateString, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(templateString, templateStart, templateString.length)
            // Leftover arguments are listed comma-separated in brackets, so the example above ends
            // as a1b2 [3].
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (i in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[i])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Always throws; the message names the factory's definition and the given mapping.
         */
        @JvmStatic
        fun overrideError(factory: BeanFactory, mapping: String) {
            throw DefinitionOverrideException("Already existing definition for ${factory.definition} at $mapping")
        }

        // Writes the value as a type-tagged, ordered index key.
        @JvmStatic
        fun writeIndexValue(value: FieldValue, encoder: KeyWriter) {
            // Branches on the ordinal of valueTypeCase, so they depend on the order of that enum's
            // constants, and any ordinal above 10 reaches the exception.
            when (value.valueTypeCase.ordinal) {
                // Branch 0 writes only tag 5, with no payload.
                0 -> encoder.writeLong(5)
                1 -> {
                    encoder.writeLong(10)
                    encoder.writeLong(if (value.booleanValue) 1L else 0L)
                }
                // Integers and non-NaN doubles share tag 15 and are both written with writeDouble,
                // so integer 3 and double 3.0 give the same key; very large integers can lose
                // precision in the conversion.
                2 -> {
                    encoder.writeLong(15)
                    encoder.writeDouble(value.integerValue.toDouble())
                }
                3 -> {
                    val number = value.doubleValue
                    // NaN gets its own tag 13 with no payload, so every NaN is encoded the same
                    // way.
                    if (number.isNaN()) {
                        encoder.writeLong(13)
                        return
                    }
                    encoder.writeLong(15)
                    // The comparison is numeric, so 0.0 also matches here; both zeros are written
                    // as 0.0 and are encoded identically.
                    if (number == -0.0) {
                        encoder.writeDouble(0.0)
                        return
                    }
                    encoder.writeDouble(number)
                }
                4 -> {
                    val timestamp = value.timestampValue
                    // Writes C() and then B() of the timestamp, each widened to a long.
                    encoder.writeLong(20)
                    encoder.writeLong(timestamp.C().toLong())
                    encoder.writeLong(timestamp.B().toLong())
                }
                5 -> {
                    val text = value.stringValue
                    encoder.writeLong(25)
                    encoder.writeString(text)
                    // Strings, byte arrays, arrays and plain maps all end with writeLong(2) after
                    // their content.
                    encoder.writeLong(2L)
                }
                6 -> {
                    encoder.writeLong(30)
                    val bytes = value.bytesValue
                    // Mode 0 appends bytes.e(i) for each index in ascending form, and any other
                    // mode appends them in descending form; both then append raw bytes 0 and 1 in
                    // the same direction.
                    when (encoder.mode) {
                        0 -> {
                            val writer = encoder.owner.writer
                            for (i in 0 until bytes.size()) {
                                writer.appendAscending(bytes.e(i))
                            }
                            writer.appendRawAscending(0.toByte())
                            writer.appendRawAscending(1.toByte())
                        }
                        else -> {
                            val writer = encoder.owner.writer
                            for (i in 0 until bytes.size()) {
                                writer.appendDescending(bytes.e(i))
                            }
                            writer.appendRawDescending(0.toByte())
                            writer.appendRawDescending(1.toByte())
                        }
                    }
                    encoder.writeLong(2L)
                }
                7 -> {
                    val reference = value.referenceValue
                    encoder.writeLong(37)
                    val referencePath = FieldPathParser.parse(reference)
                    // Segments 0 to 4 are never written, so a reference with five or fewer
                    // segments writes only tag 37. Each later segment is written as tag 60
                    // followed by its text.
                    val size = referencePath.segments.size
                    // Encodes the path from its sixth segment on.
                    for (i in 5 until size) {
                        val segment = referencePath.getSegment(i)
                        encoder.writeLong(60)
                        encoder.writeString(segment)
                    }
                }
                8 -> {
                    val geoPoint = value.geoPointValue
                    // Latitude is written before longitude.
                    encoder.writeLong(45)
                    encoder.writeDouble(geoPoint.latitude)
                    encoder.writeDouble(geoPoint.longitude)
                }
                9 -> {
                    val arrayValue = value.arrayValue
                    encoder.writeLong(50)
                    // Each element is encoded recursively in list order, so deep nesting deepens
                    // the call stack.
                    for (element in arrayValue.valuesList) {
                        writeIndexValue(element, encoder)
                    }
                    encoder.writeLong(2L)
                }
                10 -> {
                    // A map whose __type__ field equals ValueTypes.MAX_VALUE_TYPE writes only
                    // Int.MAX_VALUE and none of its fields.
                    if (ValueTypes.MAX_VALUE_TYPE == value.mapValue.fieldsMap["__type__"]) {
                        encoder.writeLong(Int.MAX_VALUE.toLong())
                        return
                    }
                    // For a map that isSizedArrayMap accepts, writes tag 53, then the element
                    // count of its value array as tag 15 plus writeLong, then the key value as a
                    // string entry, then the array itself recursively. Any other fields are
                    // skipped.
                    if (ValueTypes.isSizedArrayMap(value)) {
                        val fields = value.mapValue.fieldsMap
                        encoder.writeLong(53)
                        val count = fields["value"]!!.arrayValue.valuesCount
                        encoder.writeLong(15)
                        encoder.writeLong(count.toLong())
                        encoder.writeLong(25)
                        encoder.writeString("value")
                        writeIndexValue(fields["value"]!!, encoder)
                        return
                    }
                    val mapValue = value.mapValue
                    encoder.writeLong(55)
                    // A plain map writes each entry as tag 25, then the key, then the encoded
                    // value, in the iteration order of fieldsMap.
                    for ((key, entryValue) in mapValue.fieldsMap) {
                        encoder.writeLong(25)
                        encoder.writeString(key)
                        writeIndexValue(entryValue, encoder)
                    }
                    encoder.writeLong(2L)
                }
                else -> throw IllegalArgumentException("unknown index value type " + value.valueTypeCase)
            }
        }
    }
}
