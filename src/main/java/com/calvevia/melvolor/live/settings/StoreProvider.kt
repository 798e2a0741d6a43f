/*
 * Function object returning the activity's ViewModelStore, read from the activity on each call
 * rather than captured when constructed.
 */
package com.calvevia.melvolor.live.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
