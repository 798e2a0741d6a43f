/*
 * Collects static helpers called from Java through @JvmStatic and @JvmField: they turn timed
 * events into Bundles, resolve serializer descriptors and pick a JSON write mode, convert auth
 * credentials into a zzait, and run small JSON, bitmap and URI checks. Other helpers log at
 * verbose and warning level under one tag, or send a message to a Unity player by reflection. Most
 * helpers keep no state. The one cache a method here fills is unityPlayerClass, set lazily by
 * sendUnityMessage. getWriteMode relies on unwrapDescriptor to see past contextual and inline
 * wrappers before it judges a map's key kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge2

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.bridge.QueueHolder
import app.descriptors.ContextualKind
import app.descriptors.Descriptor
import app.descriptors.EnumKind
import app.descriptors.PolymorphicSerialKind
import app.descriptors.PrimitiveSerialKind
import app.descriptors.StructureKinds
import app.errors.JsonErrors
import app.events.TimedEvent
import app.json.JsonFormat
import app.prefs.editor.EditorHolder
import app.serializers.Serializer
import app.util.SerialUtils
import com.google.android.gms.internal.firebase_auth_api.zzait
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.TwitterAuthCredential
import com.google.firebase.auth.zzc
import kotlinx.serialization.json.internal.WriteMode
import org.json.JSONException
import org.json.JSONObject
import java.io.OutputStream
import java.lang.reflect.Method

object BridgeUtils {

    /**
     * Cached result of the Class.forName lookup in sendUnityMessage. It stays null until a lookup
     * succeeds, so after a failed lookup each later call tries again.
     */
    @JvmField
    var unityPlayerClass: Class<*>? = null

    @Volatile
    @JvmField
    var enabled: Boolean = true

    /**
     * Builds one Bundle per event, in list order, holding only its type under event_type and its
     * timestamp under event_timestamp. An empty list gives an empty list, and the input list is
     * only read.
     */
    @JvmStatic
    fun toEventBundles(events: ArrayList<TimedEvent>): ArrayList<Bundle> {
        val bundles = ArrayList<Bundle>()
        val iterator = events.iterator()

        while (iterator.hasNext()) {
            val event = iterator.next()
            val bundle = Bundle()
            bundle.putInt("event_type", event.type)
            bundle.putLong("event_timestamp", event.timestamp)
            bundles.add(bundle)
        }

        return bundles
    }

    /**
     * Follows wrappers down to the descriptor that is actually encoded, recursing until neither
     * case applies. A contextual descriptor is replaced by the descriptor of the serializer the
     * module holds for its captured class, and an inline descriptor by its single element's
     * descriptor. A contextual descriptor with no captured class, or with no serializer in the
     * module, is returned unchanged. Example: a contextual descriptor whose class maps to an
     * inline wrapper around a string unwraps twice and ends at the string's descriptor.
     */
    @JvmStatic
    fun unwrapDescriptor(descriptor: Descriptor, module: QueueHolder): Descriptor {
        return if (descriptor.kind == ContextualKind.INSTANCE) {
            val klass = SerialUtils.capturedKClass(descriptor)
            val serializer: Serializer<*>? = if (klass != null) module.serializerFor(klass, emptyList()) else null
            val contextualDescriptor = serializer?.descriptor
            if (contextualDescriptor != null) {
                unwrapDescriptor(
                    contextualDescriptor, module
                )
            } else descriptor
        } else {
            var result = descriptor
            if (descriptor.isInline) {
                val element = descriptor.getElementDescriptor(0)
                result = unwrapDescriptor(
                    element, module)
            }
            result
        }
    }

    /**
     * Maps polymorphic kinds to POLY_OBJ, lists to LIST and maps to MAP after a key check. Every
     * other kind is written as OBJ.
     */
    @JvmStatic
    fun getWriteMode(encoder: JsonFormat, desc: Descriptor): WriteMode {
        return when (desc.kind) {
            is PolymorphicSerialKind -> {
                WriteMode.POLY_OBJ
            }
            StructureKinds.LIST -> {
                WriteMode.LIST
            }
            StructureKinds.MAP -> {
                // Element 0 of a map descriptor is its key. It is unwrapped first so that a
                // contextual or inline key is judged by what it encodes to. Only primitive or enum
                // keys are accepted, since they can be written as JSON object keys. Any other key
                // kind throws the error built by JsonErrors.invalidKeyKind.
                val keyDescriptor = unwrapDescriptor(desc.getElementDescriptor(0), encoder.serializersModule)
                when (keyDescriptor.kind) {
                    is PrimitiveSerialKind, EnumKind.INSTANCE -> WriteMode.MAP
                    else -> throw JsonErrors.invalidKeyKind(keyDescriptor)
                }
            }
            else -> {
                WriteMode.OBJ
            }
        }
    }

    /**
     * Uses the runtime class of the instance, not its declared type, and wraps its simple name in
     * a new EditorHolder.
     */
    @JvmStatic
    fun describeClass(instance: Any): EditorHolder {
        val simpleName = instance::class.java.simpleName
        return EditorHolder(simpleName)
    }

    /**
     * Maps each supported credential subclass to a zzait. The provider id string always goes in
     * the third position and the tenant id in the seventh. The other filled positions differ by
     * provider: Google fills the first two, Facebook and GitHub the second, Twitter the second and
     * fifth, and Play Games the sixth. Any other credential type throws IllegalArgumentException.
     */
    @JvmStatic
    fun toFirebaseCredential(firebase: AuthCredential, firebaseAuthTenantId: String?): zzait {
        return when (firebase) {
            is GoogleAuthCredential -> zzait(
                firebase.a_3,
                firebase.b,
                "google.com",
                null,
                null,
                null,
                firebaseAuthTenantId,
                null,
                null
            )

            is FacebookAuthCredential -> zzait(
                null,
                firebase.a_3,
                "facebook.com",
                null,
                null,
                null,
                firebaseAuthTenantId,
                null,
                null
            )

            is TwitterAuthCredential -> zzait(
                null,
                firebase.a_3,
                "twitter.com",
                null,
                firebase.b,
                null,
                firebaseAuthTenantId,
                null,
                null
            )

            is GithubAuthCredential -> zzait(
                null,
                firebase.a_3,
                "github.com",
                null,
                null,
                null,
                firebaseAuthTenantId,
                null,
                null
            )

            is PlayGamesAuthCredential -> zzait(
                null,
                null,
                "playgames.google.com",
                null,
                null,
                firebase.a_3,
                firebaseAuthTenantId,
                null,
                null
            )

            is zzc -> {
                // For zzc, a non-null d is returned as it is and the tenant id argument is not
                // used. Otherwise a new zzait is built from its fields, with a_3 in the third
                // position, where the other branches put a fixed provider id.
                val prev = firebase.d
                if (prev != null) prev
                else zzait(
                    firebase.b,
                    firebase.c,
                    firebase.a_3,
                    null,
                    firebase.f,
                    null,
                    firebaseAuthTenantId,
                    firebase.e,
                    firebase.j
                )
            }

            else -> throw IllegalArgumentException("Unsupported credential type.")
        }
    }

    /**
     * An absent key gives null instead of a JSONException. A present key is still read through
     * getString, which may throw as the annotation declares.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun getOptionalString(key: String, json: JSONObject): String? =
        if (json.has(key)) json.getString(key) else null

    /**
     * A null stream is skipped without writing. PNG is lossless, so the quality argument of 100
     * does not change the output.
     */
    @JvmStatic
    fun writePng(bitmap: Bitmap, stream: OutputStream?) {
        stream?.let { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * True only for a content URI whose authority is exactly media, the authority MediaStore uses.
     * Both comparisons are case-sensitive, and a null scheme or authority gives false.
     */
    @JvmStatic
    fun isMediaUri(uri: Uri?): Boolean =
        uri != null && "content".equals(uri.scheme) && "media".equals(uri.authority)

    /**
     * Decides whether at least 90% of a grid of sampled pixels are near black. Example: a 100 by
     * 100 bitmap yields 10 rows of 10 samples, 100 in all, and counts as dark when 90 or more of
     * them have red, green and blue each below 30. Alpha is never checked. A bitmap with zero
     * width or height gives no samples and returns false.
     */
    @JvmStatic
    fun isMostlyDark(bitmap: Bitmap): Boolean {
        val width = bitmap.width
        val height = bitmap.height
        val horizontalEdgePixels = mutableListOf<Int>()
        var x = 0

        // Samples every tenth pixel along both axes
        for (top in 0 until height step 10) {
            while (x < width) {
                val pixel = bitmap.getPixel(x, top)
                horizontalEdgePixels.add(pixel)
                x += 10
            }

            // Resetting x makes the next sampled row start again from column 0.
            x = 0
        }

        if (!horizontalEdgePixels.isEmpty()) {
            val sampleCount = horizontalEdgePixels.size
            var darkCount = 0

            for (pixel in horizontalEdgePixels) {
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)
                if (red < 30 && green < 30 && blue < 30) {
                    darkCount++
                }
            }

            // Float division, so 89 dark samples of 100 give 0.89 and fail, while 90 give 0.9 and
            // pass.
            if ((darkCount.toFloat() / sampleCount.toFloat()) >= 0.9F) {
                return true
            }
        }

        return false
    }

    @JvmStatic
    fun logDebug(message: String) {
        // Level 2 is Log.VERBOSE, so the message is written only when the InstallReferrerClient
        // tag is enabled at verbose level.
        if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", message)
        }
    }

    @JvmStatic
    fun logWarning(message: String) {
        // Level 5 is Log.WARN.
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", message)
        }
    }

    /**
     * Calls the static UnitySendMessage(String, String, String) of the Unity player class by
     * reflection. It addresses the game object UnityFacebookSDKPlugin, with name as the method to
     * call and value as its argument. Any failure, including a missing class or method, is caught
     * and logged, so callers never get an exception.
     */
    @JvmStatic
    fun sendUnityMessage(name: String, value: String) {
        try {
            // The check and assignment are not synchronized, so two first calls at once may both
            // look the class up; that only repeats the work.
            if (unityPlayerClass == null) unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
            val method: Method = unityPlayerClass!!.getMethod(
                "UnitySendMessage",
                String::class.java,
                String::class.java,
                String::class.java
            )
            // The Class object is passed as the receiver, which invoke ignores for a static
            // method.
            method.invoke(unityPlayerClass, "UnityFacebookSDKPlugin", name, value)
        } catch (e: Exception) {
            Log.e("k7.b", "Failed to send message to Unity", e)
        }
    }
}
