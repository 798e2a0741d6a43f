/*
 * Shows the upgrade offer screen. The activity gets a store launcher and the settings repository
 * from Koin as Lazy holders and passes the holders, not the objects, to a composable. The
 * composable collects the user tier and shows either a thanks text or a button that starts the
 * purchase with the current activity. Because the tier is collected as state, a new tier from the
 * repository swaps the button for the thanks on the next recomposition.
 */
package com.calvevia.melvolor.feature.paywall

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvevia.melvolor.R
import com.calvevia.melvolor.model.UserTier
import compose.lambdas.StoreLauncher
import com.calvevia.melvolor.base.BaseActivity
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class PaywallActivity : BaseActivity(screenName = "paywall") {

    override fun beforeCreate() {
    }

    /**
     * Neither object is created here: the repository resolves on the first composition, and the
     * launcher only on the first button click.
     */
    private val billingLazy: Lazy<StoreLauncher> = inject<StoreLauncher>()
    private val settingsRepositoryLazy: Lazy<SettingsRepository> = inject<SettingsRepository>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { contentLoadedLambda(billingLazy, settingsRepositoryLazy) }
    }
}

/**
 * The offer: Pro's title and text and the upgrade button, which starts the purchase. A tier with
 * the premium features shows the thanks instead of the button.
 */
@Composable
private fun contentLoadedLambda(billing: Lazy<StoreLauncher>, settingsRepository: Lazy<SettingsRepository>) {
    // Needs an Activity context, as this activity's setContent provides; the cast throws under any
    // other context.
    val activity = LocalContext.current as Activity
    // collectAsState without an initial value needs a StateFlow, whose current tier draws the
    // first frame.
    val tier by settingsRepository.value.userTierFlow.collectAsState()
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.upgrade_notification_title), style = MaterialTheme.typography.h5)
        Text(stringResource(R.string.upgrade_notification_text))
        if (tier.hasFeature(UserTier.Feature.PREMIUM_STYLES)) {
            Text(stringResource(R.string.upgrade_success_text))
        } else {
            Button(onClick = { billing.value.launch(activity) }) { Text(stringResource(R.string.upgrade_to_pro)) }
        }
    }
}
