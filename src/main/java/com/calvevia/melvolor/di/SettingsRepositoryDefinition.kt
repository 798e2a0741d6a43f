package com.calvevia.melvolor.di

import android.content.Context
import android.content.SharedPreferences
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.model.repository.IntegrityRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.repository.SubscriptionRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Get a [SettingsRepository]
 *
 * @see [SettingsRepository]
 */
object SettingsRepositoryDefinition : (Scope, ParametersHolder) -> SettingsRepository {
    /**
     * Every dependency is looked up in the scope by type. Named arguments are evaluated top to
     * bottom, so the context is resolved first.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder) =
        SettingsRepository(
            context = koin.get<Context>(),
            sharedPreferences = koin.get<SharedPreferences>(),
            analytics = koin.get<Analytics>(),
            subscriptionRepository = koin.get<SubscriptionRepository>(),
            integrityRepository = koin.get<IntegrityRepository>()
        )
}
