/*
 * Reads and writes live wallpaper configurations, each paired with a day map style and a dark map
 * style, through the DAOs of AppDatabase, converting between entities and domain objects with
 * transform(). Lookups fall back to defaults when no row is found, and the default config is built
 * from the location permission, the crop setting and style DEFAULT_STYLE_ID.
 * insertLiveConfigAndStyle is the main write path: it enforces the user tier's limit on
 * non-preview configs, sets the active and preview flags, makes the update mode fit the live mode,
 * then writes the config and both styles.
 */
package com.calvevia.melvolor.model.repository

import androidx.lifecycle.LiveData
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.EveryHour
import com.calvevia.melvolor.model.LiveMode
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.database.AppDatabase
import com.calvevia.melvolor.model.database.entity.LiveConfigEntity
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import com.calvevia.melvolor.model.domain.LiveConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Calendar
import timber.log.Timber

class LiveConfigRepository(
    private val database: AppDatabase,
    private val settingsRepository: SettingsRepository,
    private val locationRepository: LocationRepository,
    private val mapStyleRepository: MapStyleRepository
) {
    /**
     * Loads every stored config, previews included; used for the tier count and by
     * removeAllPreviews.
     */
    private suspend fun getAll(): List<LiveConfig> =
        database.liveConfigDao().getAll().map { it.transform() }

    suspend fun getActiveConfigAndStyle(): ConfigAndStyle? =
        database.liveConfigDao().getActive()?.transform()

    // Polls the active config every 2 seconds and emits it
    fun getActiveConfigFlow(): Flow<LiveConfig?> = flow {
        // Reading once before the loop lets the flow emit as soon as it is collected, instead of
        // after the first two-second wait.
        var lastEmitted = getActiveConfigAndStyle()
        while (true) {
            // Emits on every cycle even when the config is unchanged, and emits null while no
            // config is active; the loop only ends when the collecting coroutine is cancelled.
            emit(lastEmitted?.liveConfig)

            delay(2000L)

            val currentConfig = getActiveConfigAndStyle()
            lastEmitted = currentConfig
        }
    }

    suspend fun getAllLiveData(): LiveData<List<LiveConfigEntity>> = database.liveConfigDao().getAllLiveData()

    /**
     * Returns a ConfigAndStyle built with its default values when the id has no row, so callers
     * never receive null.
     */
    suspend fun getConfigAndStyleFor(id: Long): ConfigAndStyle =
        database.liveConfigDao().getConfigAndStyleById(id)?.transform()
            ?: ConfigAndStyle()

    @Deprecated("Removing")
    suspend fun getConfigAndStyleFor(displayTheme: DisplayTheme): ConfigAndStyle? =
        database.liveConfigDao().getActiveConfigAndStyleFor(displayTheme)?.transform()

    /**
     * Uses the crop setting, hourly updates and random mode, and shows the location only when the
     * location permission is granted.
     */
    suspend fun getDefaultConfigAndStyle(): ConfigAndStyle {
        val hasLocationPermission = locationRepository.hasLocationPermission()
        val cropWallpaper = settingsRepository.getCropWallpaper()
        val liveConfig = LiveConfig(
            crop = cropWallpaper,
            updateMode = EveryHour(),
            liveMode = LiveMode.RANDOM,
            showLocation = hasLocationPermission,
            mapStyleId = DEFAULT_STYLE_ID,
            mapStyleNightId = DEFAULT_STYLE_ID
        )

        return ConfigAndStyle(
            liveConfig,
            mapStyleRepository.getStyleById(DEFAULT_STYLE_ID),
            mapStyleRepository.getStyleById(DEFAULT_STYLE_ID)
        )
    }

    /**
     * With no stored row the default is used; a config whose id is 0 is inserted as neither
     * preview nor active before being returned, so this call can throw when the tier limit is
     * reached.
     */
    suspend fun getLastUpdatedOrDefaultConfigAndStyle(): ConfigAndStyle {
        val mostLastUpdated = database.liveConfigDao().getLastUpdatedConfigAndStyle()?.transform()
            ?: getDefaultConfigAndStyle()
        return when (mostLastUpdated.liveConfig.id == 0L) {
            true -> insertLiveConfigAndStyle(mostLastUpdated)
            else -> mostLastUpdated
        }
    }

    suspend fun getLiveConfigById(id: Long): LiveConfig {
        return database.liveConfigDao().getById(id)?.transform() ?: LiveConfig()
    }

    /**
     * Mutates the caller's object by stamping lastUpdatedAt with the current time in milliseconds,
     * and deletes all preview rows before inserting.
     */
    suspend fun insert(liveConfig: LiveConfig): Long {
        liveConfig.lastUpdatedAt = Calendar.getInstance().timeInMillis
        database.liveConfigDao().deleteAllPreviews()
        return database.liveConfigDao().insert(liveConfig.transform())
    }

    suspend fun insertLiveConfigAndStyle(
        configAndStyle: ConfigAndStyle,
        isPreview: Boolean = false,
        isActive: Boolean = false,
    ): ConfigAndStyle {
        Timber.i("Inserting config, preview=$isPreview, active=$isActive")

        // check the tier's configuration limit if new config is not for a preview
        if (!isPreview) {
            val userTier = settingsRepository.userTier
            val existingConfigs = getAll().filter { !it.isPreview }
            val currentConfigCount = existingConfigs.size

            // A maxConfigurations of 0 or less means no limit; with a limit of 3 and three stored
            // non-preview configs, a fourth insert throws.
            if (userTier.maxConfigurations > 0 && currentConfigCount >= userTier.maxConfigurations) {
                throw IllegalStateException("Configuration limit exceeded. Current tier '${userTier.displayName}' allows maximum ${userTier.maxConfigurations} configurations. Upgrade to premium for unlimited configurations.")
            }
        }

        // Overwrites any existing flags; callers that omit isActive store the config as inactive.
        configAndStyle.liveConfig.isActive = isActive
        configAndStyle.liveConfig.isPreview = isPreview

        // A null update mode is replaced with the config's default before the compatibility check
        // below.
        if (configAndStyle.liveConfig.updateMode == null) {
            configAndStyle.liveConfig.updateMode = configAndStyle.liveConfig.defaultUpdateMode
        }

        // Validate that the chosen UpdateMode is appropriate for the selected LiveMode
        if (configAndStyle.liveConfig.liveMode == LiveMode.TRACKING) {
            val trackingModes: Iterable<UpdateMode?> = UpdateMode.trackingUpdateModes
            if (trackingModes.none { it?.id == configAndStyle.liveConfig.updateMode?.id }) {
                // If the current updateMode is not a tracking mode,
                // reset it to the default update mode.
                configAndStyle.liveConfig.updateMode =
                    configAndStyle.liveConfig.defaultUpdateMode
            }
        } else if (configAndStyle.liveConfig.liveMode == LiveMode.RANDOM) {
            val randomModes: Iterable<UpdateMode?> = UpdateMode.randomUpdateModes
            if (randomModes.none { it?.id == configAndStyle.liveConfig.updateMode?.id }) {
                // If the current updateMode is not a random mode,
                // reset it to the default update mode.
                configAndStyle.liveConfig.updateMode =
                    configAndStyle.liveConfig.defaultUpdateMode
            }
        }
        // Marks the chosen mode as selected; this is skipped only when the update mode is still
        // null.
        configAndStyle.liveConfig.updateMode?.isSelected = true

        // The config, the day style and the dark style are written through three separate DAO
        // calls.
        database.liveConfigDao().insert(configAndStyle.liveConfig.transform())
        database.mapStyleDao().insert(configAndStyle.mapStyle.transform())
        database.mapStyleDao().insert(configAndStyle.mapStyleDark.transform())

        Timber.i("$configAndStyle")
        return configAndStyle
    }

    /**
     * Goes through insert, so each re-saved config also gets a fresh lastUpdatedAt.
     */
    suspend fun removeAllPreviews() {
        getAll().map {
            insert(it.copy(isPreview = false))
        }
    }

    companion object {
        /**
         * The same style id serves as both the day and the night style of the default config.
         */
        const val DEFAULT_STYLE_ID = 3L
    }
}
