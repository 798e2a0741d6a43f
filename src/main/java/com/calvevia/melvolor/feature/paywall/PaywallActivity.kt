package com.calvevia.melvolor.feature.paywall

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.internal.StabilityInferred
import compose.lambdas.StoreLauncher
import com.calvevia.melvolor.base.BaseActivity
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class PaywallActivity : BaseActivity(screenName = "paywall") {

    override fun beforeCreate() {
    }

    /**
     * Koin resolves each injected Lazy only on first read of its value, not during construction.
     */
    private val billingLazy: Lazy<StoreLauncher> = inject<StoreLauncher>()
    private val settingsRepositoryLazy: Lazy<SettingsRepository> = inject<SettingsRepository>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so the first frame already draws behind the system bars.
        enableEdgeToEdge()
        setContent { contentLoadedLambda(billingLazy, settingsRepositoryLazy) }
    }
}
