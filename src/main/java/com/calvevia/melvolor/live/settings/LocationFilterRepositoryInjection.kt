/*
 * Resolves the LocationFilterRepository from Koin through the supplied ComponentCallbacks on each
 * invocation, so callers get whatever instance the container's definition provides.
 */
package com.calvevia.melvolor.live.settings

import android.content.ComponentCallbacks
import com.calvevia.melvolor.model.repository.LocationFilterRepository
import org.koin.android.ext.android.get

class LocationFilterRepositoryInjection(private val callbacks: ComponentCallbacks) : () -> LocationFilterRepository {
    override fun invoke(): LocationFilterRepository {
        return callbacks.get<LocationFilterRepository>()
    }

}
