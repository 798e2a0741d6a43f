/*
 * Function object that builds a ViewModelOwners on each call, passing the same activity as both
 * constructor arguments.
 */
package com.calvevia.melvolor.live.settings

import androidx.activity.ComponentActivity
import app.viewmodel.owners.ViewModelOwners

class OwnersProvider(private val activity: ComponentActivity) : () -> ViewModelOwners {
    override fun invoke(): ViewModelOwners = ViewModelOwners(activity, activity)
}
