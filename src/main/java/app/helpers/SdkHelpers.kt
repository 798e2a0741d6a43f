/*
 * Implements many small SDK callback interfaces in one class, and kind picks the variant where an
 * interface method has more than one; only getEngine and readFlag read kind. The companion holds
 * static helpers: log calls fanned out to every tree in LogForest, okio ByteString decoding and
 * encoding, Facebook request error-code tables, share-content feature lookup, and reflective
 * loading of the billing SkuDetailsParams builder. The state these touch is static: the default
 * error classification, which is built on first request, the SkuDetailsParamsWrapper instance and
 * the current profile in ProfileStore.
 */
package app.helpers

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import app.billing.ReflectionUtils
import app.billing.SkuDetailsParamsWrapper
import app.bytes.Base64Alphabet
import app.bytes.ByteChecks
import app.bytes.ResourcePath
import app.components.ComponentCreator
import app.container.ComponentContext
import app.engines.EngineFactory
import app.factories.InstanceFactory
import app.fbcore.ProfileStore
import app.fbcore.TokenRefreshSpec
import app.fbinternal.ProfileRequestCallback
import app.fbinternal.RequestErrorClassification
import app.fbinternal.ShareFeature
import app.fieldpath.HelperOptions
import app.flags.FlagReader
import app.flags.FlagSource
import app.flags.MeasurementFlags
import app.hex.HexDigits
import app.logging.LogForest
import app.media.ByteBufferDataSource
import app.media.RetrieverInitializer
import app.modules.ModuleSelection
import app.modules.ModuleVersionPolicy
import app.modules.ModuleVersions
import app.preconditions.Preconditions
import app.providers.ValueProvider
import app.resolve.StringResolver
import app.shield.CrashShield
import app.state.StateHolder
import app.suppliers.InstanceSource
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.share.internal.CameraEffectFeature
import com.facebook.share.internal.ShareDialogFeature
import com.facebook.share.internal.ShareStoryFeature
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.internal.measurement.zzpe
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.internal.measurement.zzrd
import com.google.android.gms.internal.measurement.zzrj
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.perf.config.RemoteConfigManager
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import kotlin.text.StringsKt
import okio.ByteString
import org.json.JSONObject

/**
 * Shared implementation of several small callbacks and helpers; [kind] selects the variant
 * where one callback has more than one.
 */
class SdkHelpers(@JvmField val kind: Int) :
    InstanceFactory,
    ValueProvider,
    ModuleVersionPolicy,
    ComponentCreator,
    TokenRefreshSpec,
    ProfileRequestCallback,
    StringResolver,
    EngineFactory,
    InstanceSource,
    RetrieverInitializer,
    FlagSource,
    FlagReader {

    /**
     * The options argument is ignored, so every instance built this way has kind 2.
     */
    constructor(options: HelperOptions) : this(2)

    /**
     * Returns a new StateHolder on each call; nothing is cached.
     */
    override fun create(): Any {
        return StateHolder()
    }

    /**
     * This constant grant type goes together with the path that graphPath returns.
     */
    override fun grantType(): String {
        return "ig_refresh_token"
    }

    /**
     * Hands the container to the registrar's generated components lambda and returns whatever that
     * builds.
     */
    override fun createComponent(container: ComponentContext): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Builds a Profile from the Me response and stores it as the current profile; a null response
     * is only logged.
     */
    override fun onSuccess(userInfo: JSONObject?) {
        val id: String? = userInfo?.optString("id")
        if (id == null || userInfo == null) {
            Log.w("Profile", "No user ID returned on Me request")
            return
        }
        val link: String? = userInfo.optString("link")
        // Passing null as the fallback means a response without profile_picture leaves the picture
        // Uri null instead of parsing a default string.
        val picture: String? = userInfo.optString("profile_picture", null)
        val profile = Profile(
            id,
            userInfo.optString("first_name"),
            userInfo.optString("middle_name"),
            userInfo.optString("last_name"),
            userInfo.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        // This replaces the stored profile, so the last successful Me response wins.
        ProfileStore.Companion.getInstance().setCurrentProfile(profile, true)
    }

    /**
     * Asks for both versions of the module and records them on the selection along with the
     * verdict, so a caller sees both the numbers and the decision.
     */
    override fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection {
        val selection = ModuleSelection(0)
        selection.localVersion = versions.getLocalVersion(context, moduleId)
        val remoteVersion = versions.getRemoteVersion(context, moduleId, true)
        selection.remoteVersion = remoteVersion
        val localVersion = selection.localVersion
        // 0 when neither version exists, -1 when the local one is at least the remote one, else 1.
        if (localVersion == 0 && remoteVersion == 0) {
            selection.selection = 0
            return selection
        }
        // For example, local 5 and remote 5 give -1, local 0 and remote 4 give 1, and local 2 and
        // remote 0 give -1.
        selection.selection = if (localVersion >= remoteVersion) -1 else 1
        return selection
    }

    /**
     * Resolves nothing: every name and type pair yields null.
     */
    override fun resolve(name: String?, type: String?): String? {
        return null
    }

    /**
     * Returns the RemoteConfigManager singleton after passing it through
     * Preconditions.checkNotNull.
     */
    override fun get(): Any {
        val instance = RemoteConfigManager.getInstance()
        Preconditions.checkNotNull(instance)
        return instance
    }

    /**
     * Only logs the error; the current profile is left unchanged.
     */
    override fun onFailure(error: FacebookException?) {
        Log.e("Profile", "Got unexpected exception: $error")
    }

    override fun graphPath(): String {
        return "refresh_access_token"
    }

    /**
     * Kind 10 yields a KeyFactory and every other kind a Signature, both requested for "SHA-512".
     * With a null provider JCA searches the installed providers, otherwise only the one given, and
     * NoSuchAlgorithmException propagates to the caller.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getEngine(provider: Provider?): Any {
        return when (kind) {
            10 -> if (provider == null) KeyFactory.getInstance("SHA-512") else KeyFactory.getInstance("SHA-512", provider)
            else -> if (provider == null) Signature.getInstance("SHA-512") else Signature.getInstance("SHA-512", provider)
        }
    }

    /**
     * The data must be a ByteBuffer, or the cast throws ClassCastException; the retriever then
     * reads the media through a ByteBufferDataSource wrapper.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, data: Any) {
        val buffer = data as ByteBuffer
        retriever.setDataSource(ByteBufferDataSource(buffer))
    }

    /**
     * Builds the shared classification on the first call and returns that same object afterwards;
     * the throw only narrows the field's nullable type.
     */
    @Synchronized
    fun getDefaultClassification(): RequestErrorClassification {
        if (RequestErrorClassification.defaultInstance == null) {
            RequestErrorClassification.defaultInstance = createDefaultClassification()
        }
        return RequestErrorClassification.defaultInstance
            ?: throw NullPointerException("null cannot be cast to non-null type com.facebook.internal.FacebookRequestErrorClassification")
    }

    /**
     * Reads the measurement flag that [kind] selects.
     */
    override fun readFlag(): Any {
        // Kinds 24 to 28 each pick one reader, and every other kind takes the else branch; kind 25
        // converts its value to Int before returning it.
        return when (kind) {
            24 -> {
                val defaults = MeasurementFlags.all
                zzpq.zze()
            }
            25 -> {
                val defaults = MeasurementFlags.all
                zzpe.zza().toInt()
            }
            26 -> {
                val defaults = MeasurementFlags.all
                zzrd.zzc()
            }
            27 -> {
                val defaults = MeasurementFlags.all
                zzrj.zzi()
            }
            28 -> {
                val defaults = MeasurementFlags.all
                zzrj.zzc()
            }
            else -> {
                val defaults = MeasurementFlags.all
                zzqr.zzh()
            }
        }
    }

    companion object {
        /**
         * Hands the call on to every entry in [LogForest.trees].
         */
        @JvmStatic
        fun logVerbose(vararg args: Any?) {
            // Each tree gets its own copy of the argument array, so a tree that changes its array
            // cannot alter what later trees receive.
            for (tree in LogForest.trees) {
                val copy = args.copyOf()
                tree.logVerbose(*copy)
            }
        }

        @JvmStatic
        fun logDebug(vararg args: Any?) {
            // Fans out to every tree the same way as logVerbose, with a fresh copy of the
            // arguments for each tree.
            for (tree in LogForest.trees) {
                val copy = args.copyOf()
                tree.logDebug(*copy)
            }
        }

        /**
         * Returns the inverse of the name check, so a name that passes it makes the path not kept.
         */
        @JvmStatic
        fun shouldKeep(path: ResourcePath): Boolean {
            val root = okio.internal.a_2.e
            return !StringsKt.r(path.name())
        }

        /**
         * Looks up the billing library's SkuDetailsParams builder by reflection.
         */
        @JvmStatic
        fun loadSkuDetailsParams(): SkuDetailsParamsWrapper? {
            val paramsClass = ReflectionUtils.findClass("com.android.billingclient.api.SkuDetailsParams")
            val builderClass = ReflectionUtils.findClass("com.android.billingclient.api.SkuDetailsParams\$Builder")
            var result: SkuDetailsParamsWrapper? = null
            // A missing class or method leaves the result null, so callers must handle the billing
            // API being absent.
            if (paramsClass != null && builderClass != null) {
                val newBuilder = ReflectionUtils.findMethod(paramsClass, "newBuilder")
                val setType = ReflectionUtils.findMethod(builderClass, "setType", String::class.java)
                val setSkusList = ReflectionUtils.findMethod(builderClass, "setSkusList", List::class.java)
                val build = ReflectionUtils.findMethod(builderClass, "build")
                if (newBuilder != null && setType != null && setSkusList != null && build != null) {
                    val wrapper = SkuDetailsParamsWrapper(paramsClass, builderClass, newBuilder, setType, setSkusList, build)
                    // Each access to the shared instance is skipped while CrashShield reports the
                    // wrapper class as crashing, and any throwable goes to CrashShield instead of
                    // propagating. If the read is skipped, the method returns null even though a
                    // wrapper was built.
                    if (!CrashShield.isCrashing(SkuDetailsParamsWrapper::class.java)) {
                        try {
                            SkuDetailsParamsWrapper.instance = wrapper
                        } catch (t: Throwable) {
                            CrashShield.handleThrowable(t, SkuDetailsParamsWrapper::class.java)
                        }
                    }
                    if (!CrashShield.isCrashing(SkuDetailsParamsWrapper::class.java)) {
                        try {
                            result = SkuDetailsParamsWrapper.instance
                        } catch (t: Throwable) {
                            CrashShield.handleThrowable(t, SkuDetailsParamsWrapper::class.java)
                        }
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun logInfo(vararg args: Any?) {
            // Same fan-out as logVerbose: each tree receives its own copy of the arguments.
            for (tree in LogForest.trees) {
                val copy = args.copyOf()
                tree.logInfo(*copy)
            }
        }

        /**
         * Decodes standard or URL-safe Base64, skipping whitespace; returns null on invalid input.
         */
        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            val alphabet = Base64Alphabet.BASE64
            // Trims trailing padding and whitespace before counting: "QQ==\n" leaves limit 2.
            // Padding anywhere else is not a known character, so decoding returns null.
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Six bits per kept character, rounded down. The Long arithmetic keeps limit * 6 from
            // overflowing Int on very long input. Whitespace inside the text can make this larger
            // than the real output, which the final trim corrects.
            val outSize = (limit * 6L / 8L).toInt()
            var out = ByteArray(outSize)
            var pos = 0
            var inCount = 0
            var word = 0
            var outCount = 0
            while (pos < limit) {
                // Maps 'A'-'Z' to 0-25, 'a'-'z' to 26-51 (97 - 71 = 26) and '0'-'9' to 52-61 (48 +
                // 4 = 52). Both '+' and '-' give 62 and both '/' and '_' give 63, so the standard
                // and URL-safe alphabets are each accepted.
                var bits = s[pos].code
                if (bits in 65..90) {
                    bits -= 65
                } else if (bits in 97..122) {
                    bits -= 71
                } else if (bits in 48..57) {
                    bits += 4
                } else if (bits == 43 || bits == 45) {
                    bits = 62
                } else if (bits == 47 || bits == 95) {
                    bits = 63
                } else if (bits == 10 || bits == 13 || bits == 32 || bits == 9) {
                    pos++
                    continue
                } else {
                    return null
                }
                // Word keeps shifting left and is never reset; only its low 24 bits are read, so
                // bits pushed past them do not matter.
                word = word shl 6 or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount] = (word shr 16).toByte()
                    out[outCount + 1] = (word shr 8).toByte()
                    out[outCount + 2] = word.toByte()
                    outCount += 3
                }
                pos++
            }
            when (inCount % 4) {
                // A single leftover character carries only 6 bits, which is not enough for a byte,
                // so the input is rejected.
                1 -> return null
                2 -> {
                    // Two leftover characters give 12 bits and one byte. For "QQ", word = 16 shl 6
                    // or 16 = 1040, and (1040 shl 12) shr 16 = 65, which is 'A'.
                    out[outCount] = ((word shl 12) shr 16).toByte()
                    outCount++
                }
                3 -> {
                    // Three leftover characters give 18 bits and two bytes. "QUI" builds word
                    // 66824; shifted by 6 it yields bytes 65 and 66, which are "AB".
                    val shifted = word shl 6
                    out[outCount] = (shifted shr 16).toByte()
                    out[outCount + 1] = (shifted shr 8).toByte()
                    outCount += 2
                }
            }
            // Copies only when whitespace or a partial group left the buffer longer than the bytes
            // actually written.
            if (outCount != outSize) {
                out = out.copyOf(outCount)
            }
            return ByteString(out)
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // Odd lengths are rejected before decoding, and an empty string gives an empty
            // ByteString.
            if (s.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $s")
            }
            val size = s.length / 2
            val result = ByteArray(size)
            for (i in 0 until size) {
                val index = i * 2
                // Each pair forms one byte from its first digit times 16 plus its second digit;
                // digit values 4 and 15 give 79.
                val high = HexDigits.decode(s[index]) shl 4
                result[i] = (HexDigits.decode(s[index + 1]) + high).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun reportException() {
            for (tree in LogForest.trees) {
                tree.reportException()
            }
        }

        @JvmStatic
        fun logWarn(vararg args: Any?) {
            // Same per-tree copying of the arguments as the other log fan-outs.
            for (tree in LogForest.trees) {
                val copy = args.copyOf()
                tree.logWarn(*copy)
            }
        }

        @JvmStatic
        fun logError(vararg args: Any?) {
            // Same per-tree copying of the arguments as the other log fan-outs.
            for (tree in LogForest.trees) {
                val copy = args.copyOf()
                tree.logError(*copy)
            }
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            // The bytes come from the string's UTF-8 encoding, so one character can become one to
            // four bytes.
            val bytes = s.toByteArray(Charsets.UTF_8)
            val string = ByteString(bytes)
            string.c = s
            return string
        }

        @JvmStatic
        fun createDefaultClassification(): RequestErrorClassification {
            // Codes 2, 4, 9, 17 and 341 form one table and 102, 190 and 412 the other, each code
            // mapped to a null subcode set; the other four constructor arguments are null.
            val transientCodes = hashMapOf<Int, Set<Int>?>(2 to null, 4 to null, 9 to null, 17 to null, 341 to null)
            val recoverableCodes = hashMapOf<Int, Set<Int>?>(102 to null, 190 to null, 412 to null)
            return RequestErrorClassification(null, transientCodes, recoverableCodes, null, null, null)
        }

        @JvmStatic
        fun featureFor(contentClass: Class<*>): ShareFeature? {
            // Checks run in this order and the first assignable type wins, so a subclass of
            // SharePhotoContent maps to PHOTOS; a class that matches none gives null.
            if (ShareLinkContent::class.java.isAssignableFrom(contentClass)) {
                return ShareDialogFeature.SHARE_DIALOG
            }
            if (SharePhotoContent::class.java.isAssignableFrom(contentClass)) {
                return ShareDialogFeature.PHOTOS
            }
            if (ShareVideoContent::class.java.isAssignableFrom(contentClass)) {
                return ShareDialogFeature.VIDEO
            }
            if (ShareMediaContent::class.java.isAssignableFrom(contentClass)) {
                return ShareDialogFeature.MULTIMEDIA
            }
            if (ShareCameraEffectContent::class.java.isAssignableFrom(contentClass)) {
                return CameraEffectFeature.SHARE_CAMERA_EFFECT
            }
            if (ShareStoryContent::class.java.isAssignableFrom(contentClass)) {
                return ShareStoryFeature.SHARE_STORY_ASSET
            }
            return null
        }

        @JvmStatic
        fun logAssert(vararg args: Any?) {
            // Same per-tree copying of the arguments as the other log fan-outs.
            for (tree in LogForest.trees) {
                val copy = args.copyOf()
                tree.logAssert(*copy)
            }
        }

        @JvmStatic
        fun toByteString(bytes: ByteArray): ByteString {
            val empty = ByteString.d
            val count = bytes.size
            // The check covers the whole array at offset 0, and copyOfRange then copies it, so
            // later writes to bytes do not change the result.
            ByteChecks.checkOffsetAndCount(bytes.size, 0, count)
            return ByteString(bytes.copyOfRange(0, count))
        }

        /**
         * Reads the "items" array into a map from error code to its non-zero subcodes.
         */
        @JvmStatic
        fun parseErrorCodes(json: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val items = json.optJSONArray("items")
            // A missing or empty items array gives null, not an empty map.
            if (items == null || items.length() == 0) {
                return null
            }
            val map = HashMap<Int, HashSet<Int>?>()
            val length = items.length()
            for (i in 0 until length) {
                // Entries that are not objects are skipped, and so are entries whose code is 0 or
                // absent, because optInt falls back to 0.
                val item = items.optJSONObject(i) ?: continue
                val code = item.optInt("code")
                if (code == 0) {
                    continue
                }
                val subcodes = item.optJSONArray("subcodes")
                var set: HashSet<Int>? = null
                // A code without subcodes maps to null, and one whose subcodes are all 0 maps to
                // an empty set. For example, code 190 with subcodes [0, 460] gives 190 mapped to
                // {460}.
                if (subcodes != null && subcodes.length() > 0) {
                    set = HashSet()
                    val subLength = subcodes.length()
                    for (j in 0 until subLength) {
                        val subcode = subcodes.optInt(j)
                        if (subcode != 0) {
                            set.add(subcode)
                        }
                    }
                }
                // A repeated code overwrites its earlier entry, so the last occurrence in the
                // array wins.
                map[code] = set
            }
            return map
        }

        @JvmStatic
        fun reportWarning() {
            // Calls every tree with no arguments, just as reportException does.
            for (tree in LogForest.trees) {
                tree.reportWarning()
            }
        }
    }
}
