package com.calvevia.melvolor.di

import android.content.SharedPreferences
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Get a [SettingsRepository]
 *
 * @see [SettingsRepository]
 */
object SettingsRepositoryDefinition : (Scope, ParametersHolder) -> SettingsRepository {
    /**
     * Both dependencies are looked up in the scope by type and cast. Named arguments are evaluated
     * top to bottom, so preferences are resolved first.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder) =
        SettingsRepository(
            sharedPreferences = koin.get<SharedPreferences>(),
            analytics = koin.get<Analytics>()
        )
}
