package com.calvevia.melvolor.live.settings

import android.content.ComponentCallbacks
import com.calvevia.melvolor.model.repository.LocationFilterRepository
import app.fieldpath.u_2

class LocationFilterRepositoryInjection(private val callbacks: ComponentCallbacks) : () -> LocationFilterRepository {
    /**
     * Looks up the repository on every call; this class keeps no reference to the result.
     */
    override fun invoke(): LocationFilterRepository {
        return u_2.s(callbacks).b(null, null, LocationFilterRepository::class)
    }

}
