/*
 * Groups a target KClass, an optional factory and initializer, a ViewModelStoreOwner and an
 * optional SavedStateRegistryOwner as read-only properties.
 */
package app.viewmodel.owners

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import app.key.a_2
import kotlin.reflect.KClass

class ViewModelRequest(
    val clazz: KClass<*>,
    val factory: a_2?,
    val initializer: (() -> Any?)?,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val savedStateRegistryOwner: SavedStateRegistryOwner?,
)
