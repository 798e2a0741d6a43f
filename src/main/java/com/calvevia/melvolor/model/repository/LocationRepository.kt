/*
 * Tracks the device position through the fused location client and writes each fix to
 * LocationCache. Each fix is also published three ways: a conflated channel, a StateFlow seeded
 * from the cache, and a list of plain callback listeners. A request for updates adds a listener
 * and points the client at one shared callback, and removeLocationUpdates stops that callback and
 * clears every listener. When no real position is wanted or known, a random place is read from the
 * raw locations CSV. The pick uses an index built on first use that maps each tag to its line
 * numbers, filtered by the tags LocationFilterRepository has enabled.
 */
package com.calvevia.melvolor.model.repository

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.annotation.RequiresPermission
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import app.map2.MapStyleConfig
import com.calvevia.melvolor.R
import com.calvevia.melvolor.model.Location
import com.calvevia.melvolor.model.LocationTag
import com.calvevia.melvolor.model.cache.LocationCache
import geo.toLatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.location.LocationRequestFactory
import org.koin.core.component.KoinComponent
import permissions.isBackgroundLocationPermissionGranted
import permissions.isLocationPermissionGranted
import timber.log.Timber
import kotlin.random.Random
import android.location.Location as AndroidLocation

class LocationRepository(
    private val context: Context,
    private val backgroundScope: CoroutineScope,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val locationCache: LocationCache,
    private val locationFilterRepository: LocationFilterRepository
) : KoinComponent {

    // Lazily built index: CSV line numbers for each tag
    private val locationIndex: LocationIndex by lazy { buildIndex() }
    /**
     * Conflated, so it holds only the newest unread value and a send never suspends. It is fed by
     * the update callback, getLastLatLng and updateCachedLocation, and it can carry null when a
     * LocationResult has no last location.
     */
    val lastLocation = Channel<LatLng?>(Channel.CONFLATED)

    /**
     * Seeded from the cache at construction, so collectors see the last stored position before any
     * new fix; it starts as null when the cache is empty.
     */
    private val _cachedLocationFlow = MutableStateFlow(locationCache.lastLatLng)
    val cachedLocationFlow: StateFlow<LatLng?> = _cachedLocationFlow

    /**
     * Each requestUpdates call appends its lambda, even when it is the same one, and only
     * removeLocationUpdates empties the list. Entries are called on the main looper from the
     * callback, or on the thread that calls updateCachedLocation.
     */
    val listeners = mutableListOf<((LatLng) -> Unit)>()

    /**
     * Order per result: cache, then StateFlow, then listeners, then channel. A result without a
     * last location skips the first three but still sends null into the channel.
     */
    private val defaultLocationCallback = object : LocationCallback() {
        override fun onLocationResult(location: LocationResult) {
            Timber.wtf("$location")
            location.lastLocation?.let {
                val latLng = it.toLatLng()
                locationCache.lastLatLng = latLng
                _cachedLocationFlow.value = latLng // Update observable cache
                listeners.forEach { listener -> listener(latLng) }
            }
            // The callback is not a coroutine, so the send is launched on the background scope.
            backgroundScope.launch {
                lastLocation.send(location.lastLocation?.toLatLng())
            }
        }
    }

    /**
     * Reports the system location switch only; it says nothing about the app's permission.
     */
    fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isLocationEnabled()
    }

    /**
     * True whenever foreground permission is missing, so it is always the negation of
     * hasLocationPermission.
     */
    fun shouldShowLocationRational() = !context.isLocationPermissionGranted()

    fun hasLocationPermission() = context.isLocationPermissionGranted()

    fun hasBackgroundLocationPermission() = context.isBackgroundLocationPermissionGranted()

    fun requestLiveConfigUpdates(
        locationRequest: LocationRequest?,
        onLocationChange: (LatLng) -> Unit
    ): Flow<LatLng?> = requestUpdates(locationRequest, onLocationChange)

    @SuppressLint("MissingPermission")
    private fun requestUpdates(locationRequest: LocationRequest?, onLocationChange: (LatLng) -> Unit = {}): Flow<LatLng?> {
        Timber.i("$locationRequest")
        // The listener is added before the permission check, so without permission it still
        // receives positions pushed through updateCachedLocation.
        listeners.add(onLocationChange)
        if (context.isLocationPermissionGranted()) {
            fusedLocationProviderClient.removeLocationUpdates { }
            // Results arrive on the main looper, so the callback and every listener run on the
            // main thread. A null request falls back to the factory default.
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest ?: LocationRequestFactory.createLocationRequest(),
                defaultLocationCallback,
                Looper.getMainLooper()
            )
        }
        // Every caller gets a flow over the same channel. Each value goes to one collector, and the
        // channel stays open when a collection ends, so it can be collected again.
        return lastLocation.receiveAsFlow()
    }

    /**
     * Asks the Play services settings client whether current device settings satisfy the request;
     * exactly one of the two lambdas runs later, when the task completes.
     */
    fun isLocationEnabled(
        locationRequest: LocationRequest,
        onEnabled: () -> Unit = {},
        onDisabled: () -> Unit = {}
    ) {
        val settingsClient = LocationServices.getSettingsClient(context)
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val task = settingsClient.checkLocationSettings(builder.build())
        task.addOnCompleteListener { resultTask ->
            handleLocationSettingsResult(onEnabled, onDisabled, resultTask)
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    fun getLastLatLng(): Flow<LatLng> = flow {
        val task: Task<AndroidLocation> = fusedLocationProviderClient.getLastLocation()
        val result: AndroidLocation = task.await() ?: return@flow
        val latLng = result.let { l ->
            l.toLatLng().apply {
                Timber.w("$this")
                lastLocation.send(this)
                locationCache.lastLatLng = this // Cache it
                _cachedLocationFlow.value = this // Update observable cache
            }
        }
        emit(latLng)
    }

    fun getCachedLatLng(): LatLng? {
        return locationCache.lastLatLng
    }

    fun requestUpdates(): Flow<LatLng?> {
        // Removing first drops the old callback registration and all listeners, so the new request
        // starts with only its own no-op listener.
        removeLocationUpdates()
        return requestUpdates(LocationRequestFactory.createLocationRequest())
    }

    /**
     * A cached position yields a Location with only lat and lng set; otherwise a random CSV entry
     * is returned.
     */
    fun getLastLocationState(): Location = if (locationCache.lastLatLng != null) {
        Location(lat = locationCache.lastLatLng?.latitude, lng = locationCache.lastLatLng?.longitude)
    } else {
        generateRandomLocation()
    }

    fun getLastUserLocation(): LatLng {
        // Without permission the cache is ignored, and a random location is returned even when one
        // is stored.
        return if (hasLocationPermission()) {
            getCachedLatLng() ?: generateRandomLocation().latLng!! // Use cache, fall back to random
        } else {
            generateRandomLocation().latLng!!
        }
    }

    fun removeLocationUpdates() {
        Timber.i("Removing location updates")
        fusedLocationProviderClient.removeLocationUpdates(defaultLocationCallback)
        // This is the only place listeners are removed; the channel and StateFlow keep their last
        // values.
        listeners.clear()
    }

    /**
     * Same fan-out as the update callback, for a position supplied by the caller instead of the
     * fused client.
     */
    fun updateCachedLocation(latLng: LatLng) {
        Timber.i("$latLng")
        locationCache.lastLatLng = latLng
        _cachedLocationFlow.value = latLng // Update observable cache
        listeners.forEach { listener -> listener(latLng) }
        backgroundScope.launch {
            lastLocation.send(latLng)
        }
    }

    /**
     * The first call builds the lazy index, reading the whole resource once. Example: tag A on
     * lines [0, 3] and tag B on [3, 7] give the distinct list [0, 3, 7]. Each of those lines is
     * equally likely however many enabled tags it matches.
     */
    fun generateRandomLocation(): Location {
        Timber.i("Generating random location")

        // Get ALL line numbers matching enabled tags (OR logic)
        val lineNumbers = locationFilterRepository.enabledTags
            .flatMap { tag -> locationIndex.tagToLineNumbers[tag].orEmpty() }
            .distinct()

        // Empty when no tag is enabled or no enabled tag has lines; the pick then ignores tags.
        return if (lineNumbers.isEmpty()) {
            // Fallback if tags are somehow invalid
            Timber.v("No locations for enabled tags")
            generateRandomLocationUnfiltered()
        } else {
            // Pick a random line number and read that specific location
            val randomLineNumber = lineNumbers.random()
            readLocationAtLine(randomLineNumber)
        }
    }

    /**
     * Builds a lightweight index mapping LocationTag -> list of CSV line numbers.
     */
    private fun buildIndex(): LocationIndex {
        Timber.i("Building location index")
        // Every tag is seeded with an empty list, so lookups in generateRandomLocation get an
        // empty list rather than null, and the add below always finds its list.
        val tagToLineNumbers = mutableMapOf<LocationTag, MutableList<Int>>()
        LocationTag.entries.forEach { tag ->
            tagToLineNumbers[tag] = mutableListOf()
        }

        // Zero-based and advanced for every line, including ones without tags, so it matches the
        // index elementAt uses in readLocationAtLine and ends equal to the line count.
        var lineNumber = 0
        context.resources.openRawResource(R.raw.locations).bufferedReader().useLines { lines ->
            lines.forEach { line ->
                val tags = parseTagsFromLine(line)
                tags.forEach { tag ->
                    tagToLineNumbers[tag]?.add(lineNumber)
                }
                lineNumber++
            }
        }

        Timber.i("Index built: $lineNumber lines, ${tagToLineNumbers.mapValues { it.value.size }}")
        return LocationIndex(
            tagToLineNumbers.toMap(),
            lineNumber
        )
    }

    private fun parseTagsFromLine(line: String): Set<LocationTag> {
        // Tags come from the fifth comma-separated field; a line with fewer fields passes null to
        // parseTags.
        val parts = line.split(",")
        return LocationTag.parseTags(parts.getOrNull(4))
    }

    // Falls back to Amsterdam when the line can't be read
    private fun readLocationAtLine(lineNumber: Int): Location {
        return runCatching {
            // Reopens the resource and walks it sequentially on each call, so cost grows with the
            // line number. An index past the end, or a row Location.fromArray cannot parse, throws
            // and lands in getOrElse.
            context.resources.openRawResource(R.raw.locations).bufferedReader().useLines { lines ->
                val line = lines.elementAt(lineNumber)
                val items = line.split(",")
                Location.fromArray(items)
            }
        }.getOrElse {
            Timber.e(it, "Failed to read location")
            Location(
                country = "Netherlands",
                locality = "Amsterdam",
                lat = MapStyleConfig.amsterdamLatLng.latitude,
                lng = MapStyleConfig.amsterdamLatLng.longitude
            )
        }
    }

    /**
     * Picks from every line of the resource, e.g. 10485 lines give 0 through 10484. An empty
     * resource makes totalLines 0, and nextInt then throws.
     */
    @Suppress("MagicNumber")
    private fun generateRandomLocationUnfiltered(): Location {
        // The upper bound is exclusive; the index counts the resource's lines.
        val randomLineNumber = Random.nextInt(0, locationIndex.totalLines)
        return readLocationAtLine(randomLineNumber)
    }

    companion object {
        // Number of lines in the locations CSV resource
        private const val LOCATIONS_CSV_LINE_COUNT = 10485

        /** Result of a location settings check: onEnabled when it passed, onDisabled otherwise. */
        @JvmStatic
        fun handleLocationSettingsResult(onEnabled: () -> Unit, onDisabled: () -> Unit, resultTask: Task<*>) {
            try {
                // Throws the ApiException if the check failed with one; other failure types are
                // not caught here and propagate to the listener.
                resultTask.getResult(ApiException::class.java)
                onEnabled()
            } catch (e: ApiException) {
                Timber.e(e)
                onDisabled()
            }
        }
    }
}
