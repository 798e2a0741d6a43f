/*
 * Defines an UpdateMode variant whose defaults set all intervals, displacement and update window
 * to zero and ask for one update.
 */
package com.calvevia.melvolor.model

import com.calvevia.melvolor.R
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations let one value be encoded with kotlinx.serialization and passed through an
 * Android Parcel; only isSelected, isDefault and numberOfUpdates are var.
 */
@Serializable
@Parcelize
data class EveryOpen(
        override val id: Int = 3,
        override val priority: Int = 104,
        override val interval: Long = 0L,
        override val fastedInterval: Long = 0L,
        override val displacement: Float = 0f,
        override val title: Int = R.string.live_config_random_every_open,
        override val text: Int = R.string.live_config_random_every_open_text,
        override var isSelected: Boolean = false,
        override var isDefault: Boolean = false,
        override var numberOfUpdates: Int = 1,
        override val updateWindow: Long = 0L,
) : UpdateMode()
