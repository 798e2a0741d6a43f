package com.calvevia.melvolor.feature.dream

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.ui.graphics.Color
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
                // The screen is drawn on black: a light slate blue keeps the selected chip's text,
                // the slider and the checkbox readable there.
                MaterialTheme(colors = darkColors(primary = Color(0xFF9CB8CF), secondary = Color(0xFF9CB8CF))) {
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
}
