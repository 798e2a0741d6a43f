/*
 * Robolectric tests of the repositories and Room database that the app's Koin container provides.
 * @Before starts the application through Host.application(), each test takes what it needs from
 * GlobalContext, and @After stops Koin so the next test gets a new container. Work the
 * repositories do off the test thread is awaited either by polling with waitFor or by idling the
 * main looper, where their callbacks run. The tests cover seeding of curated styles, the schema
 * migration from version 2 to 4, user-tier decisions, the free-tier limit on saved configs, paging
 * of community styles, and tag filtering of random locations.
 */
package com.calvevia.melvolor.model

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.calvevia.melvolor.model.domain.MapStyle
import com.google.firebase.firestore.DocumentSnapshot
import com.calvevia.melvolor.init.DatabaseInitializer
import com.calvevia.melvolor.model.database.AppDatabase
import com.calvevia.melvolor.model.repository.IntegrityRepository
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationFilterRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import kotlinx.coroutines.runBlocking
import com.calvevia.melvolor.Host
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The data layer as MelvolorApplication's Koin container joins it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DataLayerTest {
    /**
     * Only valid between Host.application() in start() and stopKoin() in stop(), while a Koin
     * container is registered.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        // Polls up to 200 times, 50 ms apart (about 10 s), and returns the first read that
        // satisfies done; for example, if seeding finishes after 3 s, about the 60th read is
        // returned.
        repeat(200) { read().let { if (done(it)) return it }; Thread.sleep(50) }
        // On timeout it reads once more and returns without failing, so the caller's assertion
        // reports the wrong value.
        return read()
    }

    @Before
    fun start() { Host.application() }

    @After
    fun stop() = stopKoin()

    @Test
    fun curatedStylesAreSeededWhenTheDatabaseIsCreated() {
        // Polls because the styles are not all present right after start; the next line then
        // requires exactly 36, so extra rows fail too.
        val styles = waitFor({ runBlocking { get<MapStyleRepository>().getStyles() } }) { it.size >= 36 }
        assertEquals(36, styles.size)
        assertTrue(styles.all { it.type == MapStyleType.CURATED })
        // Compares the two lists element by element, so each style must be premium exactly when
        // its base name contains "amoled" or "terrain".
        assertEquals(styles.map { it.baseStyleName.contains("amoled") || it.baseStyleName.contains("terrain") }, styles.map { it.isPremium })
    }

    @Test
    fun migrationsTwoToFourKeepRowsAndAddColumns() {
        val context = RuntimeEnvironment.getApplication()
        // The Koin-provided database is closed and its file deleted, so a version-2 file can be
        // written under the same name.
        get<AppDatabase>().close()
        context.deleteDatabase("melvolor.db")
        // Parent directory is created because it may not exist after deletion. The tables follow
        // the version-2 shape: map_style without isPremium, live_config without cameraTilt or
        // enable3DBuildings.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("melvolor.db").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE `live_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, `isPulseEnabled` INTEGER NOT NULL, `isParallaxEnabled` INTEGER NOT NULL, `parallaxAmount` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `locationDotColour` INTEGER NOT NULL, `crop` INTEGER NOT NULL, `zoom` REAL NOT NULL, `mapStyleFileName` TEXT NOT NULL, `isNotificationEnabled` INTEGER NOT NULL, `isLandscapeCompensationEnabled` INTEGER NOT NULL, `isPreview` INTEGER NOT NULL, `updateMode` INTEGER NOT NULL, `displayTheme` TEXT NOT NULL, `showLocation` INTEGER NOT NULL, `mapStyleId` INTEGER, `mapStyleNightId` INTEGER, `liveMode` TEXT NOT NULL)")
            db.execSQL("CREATE TABLE `map_style` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `lastUpdatedAt` INTEGER NOT NULL, `baseStyleId` INTEGER NOT NULL, `baseStyleName` TEXT NOT NULL, `json` TEXT, `fileName` TEXT NOT NULL, `showLabels` INTEGER NOT NULL, `type` TEXT NOT NULL)")
            db.execSQL("INSERT INTO map_style VALUES (7, 1, 1, 'kept', '[]', 'kept.json', 0, 'CUSTOM')")
            // Positional VALUES, so they must follow the column order above; config 5 points at
            // style 7 as both its day and night style.
            db.execSQL("INSERT INTO live_config VALUES (5, 1, 1, 0, 0, 1, -16776961, 0, 13.0, '', 0, 0, 0, 1, 'UNSET', 1, 7, 7, 'RANDOM')")
            // Sets SQLite's user_version, which Room reads to pick the migrations to run from
            // version 2.
            db.version = 2
        }
        val database = DatabaseInitializer().buildDatabase(context)
        runBlocking {
            val style = database.mapStyleDao().getById(7)!!
            assertEquals("kept", style.baseStyleName)
            // Old rows keep their values and the new columns take their defaults: isPremium false,
            // cameraTilt 45, enable3DBuildings true.
            assertEquals(false, style.isPremium)
            val config = database.liveConfigDao().getById(5)!!
            assertEquals(LiveMode.RANDOM, config.liveMode)
            assertEquals(45f, config.cameraTilt)
            assertEquals(true, config.enable3DBuildings)
        }
        // Read after the queries above have opened the database, and it must report version 4.
        assertEquals(4, database.openHelper.readableDatabase.version)
    }

    @Test
    fun userTierRules() {
        val settings = get<SettingsRepository>()
        settings.setUserTier(UserTier.GRANDFATHERED)
        // A stored GRANDFATHERED tier comes back from determineUserTier.
        assertEquals(UserTier.GRANDFATHERED, settings.determineUserTier())
        // Billing has not answered yet, so the locally saved tier is trusted.
        settings.setUserTier(UserTier.PREMIUM)
        assertEquals(UserTier.PREMIUM, settings.refreshUserTier())
        // An installer other than the Play Store fails the integrity check and limits the tier.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "org.example.store", "org.example.store")
        get<IntegrityRepository>().performIntegrityChecks()
        // The integrity check finishes asynchronously, so this polls until it reports invalid.
        waitFor({ get<IntegrityRepository>().isIntegrityValid() }) { !it }
        assertEquals(UserTier.FREE, settings.refreshUserTier())
        // The FREE result is also stored, not just returned.
        assertEquals(UserTier.FREE, settings.getUserTier())
        // An unknown id such as 42 maps to FREE.
        assertEquals(UserTier.FREE, UserTier.fromId(42))
    }

    @Test
    fun freeTierConfigLimitAndUpdateModeFollowsLiveMode() = runBlocking {
        val repository = get<LiveConfigRepository>()
        val default = repository.getDefaultConfigAndStyle()
        // id 0 makes each insert a new row rather than an overwrite of the default's row; every
        // copy asks for EveryHour unless told otherwise.
        fun copy(preview: Boolean = false, mode: LiveMode = LiveMode.RANDOM, update: UpdateMode = EveryHour()) =
            default.copy(liveConfig = default.liveConfig.copy(id = 0, isPreview = preview, liveMode = mode, updateMode = update))

        val tracking = repository.insertLiveConfigAndStyle(copy(mode = LiveMode.TRACKING))
        // TRACKING replaces the requested EveryHour with the config's defaultUpdateMode, while the
        // RANDOM insert below keeps EveryHour.
        assertEquals(tracking.liveConfig.defaultUpdateMode, tracking.liveConfig.updateMode)
        assertTrue(repository.insertLiveConfigAndStyle(copy()).liveConfig.updateMode is EveryHour)
        repository.insertLiveConfigAndStyle(copy())
        repository.insertLiveConfigAndStyle(copy(preview = true), isPreview = true)
        // Three non-preview inserts have succeeded, and the preview insert before this one is
        // still accepted; this fourth non-preview insert must throw IllegalStateException.
        val refused = runCatching { repository.insertLiveConfigAndStyle(copy()) }.exceptionOrNull()
        assertTrue(refused is IllegalStateException)
    }

    @Test
    fun communityStylesUploadAndLoadInPages() {
        val styles = get<MapStyleRepository>()
        var uploaded = 0
        // 21 styles with createdAt 1000 to 1020; success callbacks only run once the main looper
        // is idled, so uploaded is counted after idle().
        repeat(21) { styles.uploadToCommunity(MapStyle(json = "[]", createdAt = 1000L + it), "uid", { uploaded++ }, {}) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(21, uploaded)
        val pages = mutableListOf<Triple<List<MapStyle>, Boolean, DocumentSnapshot?>>()
        styles.getCommunityStyles(null, { page, more, last -> pages += Triple(page, more, last) }, {})
        shadowOf(Looper.getMainLooper()).idle()
        // The last snapshot of the first page is the cursor for the second.
        styles.getCommunityStyles(pages[0].third, { page, more, last -> pages += Triple(page, more, last) }, {})
        shadowOf(Looper.getMainLooper()).idle()
        // Pages hold 20 items: 20 with more to come, then 1 with none.
        assertEquals(listOf(20 to true, 1 to false), pages.map { it.first.size to it.second })
        assertEquals(1020L, pages[0].first.first().id)
        // The first page starts at 1020 and the second holds only 1000, so pages run from the
        // newest createdAt down.
        assertEquals(1000L, pages[1].first.single().id)
        assertTrue(pages.flatMap { it.first }.all { it.type == MapStyleType.COMMUNITY })
    }

    @Test
    fun randomLocationFollowsTheTagFilterAndFallsBackToAllLines() {
        val filters = get<LocationFilterRepository>()
        val locations = get<LocationRepository>()
        filters.enabledTags = setOf(LocationTag.MOUNTAIN)
        // With only MOUNTAIN enabled, each of 20 picks must carry that tag.
        repeat(20) { assertTrue(LocationTag.MOUNTAIN in locations.generateRandomLocation().tags) }
        filters.enabledTags = emptySet()
        // An empty filter falls back to all locations, so 40 picks must give more than five
        // distinct localities.
        assertTrue((1..40).map { locations.generateRandomLocation().locality }.toSet().size > 5)
    }
}
