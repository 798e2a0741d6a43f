/*
 * Holds one view binding and clears it when an observed lifecycle reaches ON_DESTROY or when
 * clearBinding is called directly.
 */
package com.calvevia.melvolor.base

import androidx.core.view.allViews
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindingHolderImpl<T: ViewBinding> : LifecycleEventObserver {
    var binding: T? = null

    fun clearBinding() {
        // Detaches the adapter from each RecyclerView in the binding's view tree, the root
        // included, before dropping the binding. A null binding does nothing.
        binding?.root?.allViews?.filterIsInstance<RecyclerView>()?.forEach { recyclerView ->
            recyclerView.adapter = null
        }
        this.binding = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> clearBinding()
            else -> {}
        }
    }
}
