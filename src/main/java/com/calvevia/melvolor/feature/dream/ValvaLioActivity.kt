package com.calvevia.melvolor.feature.dream

import android.os.Bundle
import androidx.activity.compose.setContent
import com.calvevia.melvolor.base.BaseActivity
import com.calvevia.melvolor.model.repository.LocationFilterRepository
import app.theme.AppTheme
import valvalio.ActivityAction
import valvalio.ValvaLioScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the dream settings screen in Compose. The view model and repository are resolved lazily by
 * Koin on first access.
 */
class ValvaLioActivity : BaseActivity("dream_settings") {

    val viewModel: ValvaLioViewModel by viewModel()

    val locationFilterRepository: LocationFilterRepository by inject()

    override fun beforeCreate() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme.AppThemeContent {
                // Back finishes the screen; the card opens the system dream settings.
                ValvaLioScreen(
                    model = viewModel,
                    repository = locationFilterRepository,
                    onBack = { ActivityAction(this, 0).invoke() },
                    onOpenSettings = { ActivityAction(this, 1).invoke() }
                )
            }
        }
    }
}
