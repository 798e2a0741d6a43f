/*
 * Manages map styles held in three places: a local database reached through
 * database.mapStyleDao(), raw JSON style resources bundled with the app, and a Firestore
 * collection of community styles. Raw resources are decoded into MapFeature lists, get a global
 * labels feature appended, and are re-encoded by buildMapStyle so that a MapStyle's json and
 * features match. storeRawStylesIntoDatabase seeds the curated styles, and a lookup by an unknown
 * id falls back to a bundled style. Firestore calls run asynchronously and report through
 * callbacks rather than return values.
 */
package com.calvevia.melvolor.model.repository

import android.content.Context
import androidx.annotation.RawRes
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.perf.metrics.AddTrace
import com.calvevia.melvolor.R
import com.calvevia.melvolor.model.MapFeature
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.Styler
import com.calvevia.melvolor.model.database.AppDatabase
import com.calvevia.melvolor.model.domain.MapStyle
import java.io.File
import java.util.Calendar
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import com.google.android.gms.tasks.Task
import styles.rawStyleFields
import timber.log.Timber

class MapStyleRepository(
    private val context: Context,
    private val database: AppDatabase,
    private val firestore: FirebaseFirestore
) {
    /**
     * Lazy, so the collection reference is only created on the first community call.
     */
    private val communityStyles: CollectionReference by lazy {
        firestore.collection("community_styles")
    }

    /**
     * Returns a list of all styles sorted by ID.
     */
    suspend fun getStyles(): List<MapStyle> {
        return database.mapStyleDao().getAll()
            .map { mapStyleEntity -> mapStyleEntity.transform() }
            .sortedBy { mapStyle -> mapStyle.id }
    }

    /**
     * A missing id gives the bundled macropolo style instead of null; that fallback is built
     * without an id, so its id is null.
     */
    suspend fun getStyleById(id: Long): MapStyle =
        database.mapStyleDao().getById(id)?.transform() ?: getFallbackMapStyle()

    suspend fun deleteStyle(mapStyle: MapStyle) {
        database.mapStyleDao().delete(mapStyle.transform())
    }

    /**
     * Mutates and returns the same instance, with its id taken from the value insert returns.
     */
    suspend fun storeStyle(mapStyle: MapStyle): MapStyle {
        if (mapStyle.type == MapStyleType.UNSET)
            mapStyle.type = MapStyleType.CUSTOM
        mapStyle.lastUpdatedAt = Calendar.getInstance().timeInMillis
        val id = database.mapStyleDao().insert(mapStyle.transform())
        mapStyle.id = id
        return mapStyle
    }

    /**
     * Reads the raw JSON style files and creates a list of MapStyles.
     * This is used to create default 'curated' styles
     */
    private fun getRawMapStyles(showLabels: Boolean = false): List<MapStyle> {
        val mapStyles = mutableListOf<MapStyle>()
        // getIdentifier resolves each resource name at runtime and returns 0 when no such resource
        // exists; openRawResource then throws inside getStyle, which leaves that style with no
        // features.
        for (index in 0 until getRawStylesCount()) {
            val templateId = context.resources.getIdentifier(
                rawStyleFields[index].name,
                "raw",
                context.packageName
            )
            val name = rawStyleFields[index].name
            val mapStyle = getStyle(templateId, MapStyleType.CURATED, showLabels = showLabels)
            mapStyle.baseStyleName = name
            mapStyle.type = MapStyleType.CURATED
            // Premium is chosen by substring, so any style whose name contains "amoled" or
            // "terrain" is premium.
            mapStyle.isPremium = name.contains("amoled") || name.contains("terrain")
            mapStyles.add(mapStyle)
        }
        return mapStyles
    }

    /**
     * Inserts every raw map style into the database as a curated style.
     */
    suspend fun storeRawStylesIntoDatabase() {
        // Uses the default showLabels = false, so every seeded style has labels turned off.
        getRawMapStyles().forEach {
            it.type = MapStyleType.CURATED
            database.mapStyleDao().insert(it.transform())
        }
    }

    private fun getRawStylesCount() = rawStyleFields.size
    private fun getFallbackMapStyle() = getStyle(R.raw.macropolo, MapStyleType.CURATED, false)

    /**
     * Takes a raw resource Id and turns it into a [MapStyle]
     */
    @AddTrace(name = "MapStyleRepository -> getStyle")
    fun getStyle(
        @RawRes styleId: Int,
        type: MapStyleType = MapStyleType.CURATED,
        showLabels: Boolean,
    ): MapStyle {
        val features = mutableListOf<MapFeature>()
        try {
            // Reads the whole resource as one string; use closes both the reader and the stream.
            val json = context.resources.openRawResource(styleId).use { inputStream ->
                inputStream.bufferedReader().use { reader -> reader.readText() }
            }

            features.addAll(Json.decodeFromString(ListSerializer(MapFeature.serializer()), json))

            // Appended after the parsed features, so it always comes last and overrides earlier
            // label settings if stylers apply in order; a parse failure skips it.
            val globalPoi = createGlobalLabelsFeature(showLabels)
            features.add(globalPoi)

        } catch (e: Exception) {
            // Failures are only logged: the style is still built from whatever features were
            // collected, possibly none, which encodes as "[]".
            Timber.e(e)
        }
        return buildMapStyle(type = type, features = features, baseStyleId = styleId)
    }


    /**
     * One feature covering all feature types' labels, with a single styler of "on" or "off".
     */
    fun createGlobalLabelsFeature(showLabels: Boolean): MapFeature {
        return MapFeature(
            MapFeature.FEATURE_TYPE_ALL, MapFeature.FEATURE_ELEMENT_LABELS,
            arrayListOf(
                if (showLabels) {
                    Styler(ON)
                } else {
                    Styler(OFF)
                }
            )
        )
    }

    /**
     * Returns a new [MapStyle] whose features are serialized to JSON.
     */
    fun buildMapStyle(
        id: Long? = null,
        type: MapStyleType,
        @RawRes baseStyleId: Int = -1,
        features: MutableList<MapFeature>,
    ): MapStyle {
        // With encodeDefaults off, properties left at their default values are omitted from the
        // stored JSON.
        val jsonString = jsonMapper.encodeToString(
            ListSerializer(MapFeature.serializer()), features
        )
        return MapStyle(
            id = id,
            json = jsonString,
            baseStyleId = baseStyleId,
            type = type,
            features = features
        )
    }

    /**
     * Powered by Firebase Firestore - loads a page of community styles ordered by id,
     * starting after [lastVisible] when it is given.
     */
    fun getCommunityStyles(
        lastVisible: DocumentSnapshot? = null,
        onSuccess: (List<MapStyle>, Boolean, DocumentSnapshot?) -> Unit,
        onFailure: () -> Unit
    ) {
        val limit = 20L
        // Sorted by id descending, newest first; startAfter continues from the last document of
        // the previous page.
        var query = communityStyles.orderBy("id", Query.Direction.DESCENDING)
        if (lastVisible != null) {
            query = query.startAfter(lastVisible)
        }
        query.limit(limit).get()
            .addOnSuccessListener { snapshot ->
                val styles = snapshot.documents.map {
                    // The id is read as a String and parsed, so a document whose id is missing or
                    // not a string throws inside the listener.
                    MapStyle(
                        id = (it.data?.get("id") as String).toLong(),
                        json = it.data?.get("json") as String,
                        type = MapStyleType.COMMUNITY
                    )
                }
                // On an empty page the index is -1, the access throws, and lastDocument becomes
                // null.
                val lastDocument = try {
                    snapshot.documents[snapshot.size() - 1]
                } catch (e: Exception) {
                    null
                }
                // A full page means there may be more styles to load
                onSuccess(styles, styles.size.toLong() == limit, lastDocument)
            }
            .addOnFailureListener { onFailure() }
    }

    fun fileExists(filename: String): Boolean {
        // Looks only under the app's private files directory, in its styles subfolder.
        return File(context.filesDir, "styles/$filename").absoluteFile.exists()
    }

    /**
     * Firestore set replaces any existing document with the same ID, so two styles with the same
     * createdAt share one document.
     */
    fun uploadToCommunity(
        mapStyle: MapStyle,
        userUid: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // The style's creation time is used as the document ID
        communityStyles
            .document(mapStyle.createdAt.toString())
            .set(mapStyle.getFirestoreObj(userUid))
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    onSuccess()
                } else {
                    Timber.e(it.exception)
                    onFailure()
                }
            }
    }

    companion object {
        const val OFF = "off"
        const val ON = "on"

        /**
         * JSON mapper for [MapFeature] serialization.
         */
        val jsonMapper: Json = Json {
            encodeDefaults = false
            // Keys in the JSON that MapFeature does not declare are skipped instead of failing
            // decoding.
            ignoreUnknownKeys = true
        }

        /** Completion of a community upload: onSuccess when the task succeeded, else onFailure. */
        @JvmStatic
        fun onUploadToCommunityComplete(onSuccess: () -> Unit, onFailure: () -> Unit, task: Task<*>) {
            // Same branching as the listener in uploadToCommunity: the exception is logged before
            // onFailure runs.
            if (task.isSuccessful) onSuccess() else {
                Timber.e(task.exception)
                onFailure()
            }
        }

        /** A failed community task is logged, then the callback runs. */
        @JvmStatic
        fun onCommunityStylesFailure(callback: () -> Unit, e: Exception) {
            Timber.e(e)
            callback()
        }
    }
}
