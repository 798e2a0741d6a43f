package com.calvevia.melvolor.live.settings

import android.content.ComponentCallbacks
import com.calvevia.melvolor.model.repository.SettingsRepository
import app.fieldpath.u_2

class SettingsRepositoryInjection(private val callbacks: ComponentCallbacks) :
    () -> SettingsRepository {
    /**
     * Looks up the repository on every call; this class keeps no reference to the result.
     */
    override fun invoke(): SettingsRepository {
        return u_2.s(callbacks).b(null, null, SettingsRepository::class)
    }
}
