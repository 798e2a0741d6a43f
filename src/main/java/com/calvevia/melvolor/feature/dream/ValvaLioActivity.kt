package com.calvevia.melvolor.feature.dream

import android.os.Bundle
import androidx.activity.compose.setContent
import com.calvevia.melvolor.base.BaseActivity
import com.calvevia.melvolor.model.repository.LocationFilterRepository
import valvalio.ValvaLioContent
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
            ValvaLioContent(activity = this)
        }
    }
}
