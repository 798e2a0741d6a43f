/*
 * Resolves the SettingsRepository from Koin through the supplied ComponentCallbacks, doing a new
 * lookup on each invocation.
 */
package com.calvevia.melvolor.live.settings

import android.content.ComponentCallbacks
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.android.ext.android.get

class SettingsRepositoryInjection(private val callbacks: ComponentCallbacks) :
    () -> SettingsRepository {
    override fun invoke(): SettingsRepository {
        return callbacks.get<SettingsRepository>()
    }
}
