/*
 * Pairs a ViewModelStoreOwner with an optional SavedStateRegistryOwner.
 */
package app.viewmodel.owners

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelOwners(
    val storeOwner: ViewModelStoreOwner,
    val savedStateRegistryOwner: SavedStateRegistryOwner?,
)
