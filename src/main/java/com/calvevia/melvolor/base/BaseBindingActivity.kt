/*
 * Activity base that stores a binding made by the subclass in a holder that observes the
 * lifecycle, sets the binding's root as the content view, and clears the binding on destroy. Every
 * subclass reports the screen name set_static_wallpaper.
 */
package com.calvevia.melvolor.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<T: ViewBinding> : BaseActivity("set_static_wallpaper") {

    /**
     * The subclass's own binding; onCreate stores it and sets its root as the content view.
     */
    abstract fun getBinding(): T

    val bindingHolder = ViewBindingHolderImpl<T>()

    /**
     * super.onCreate runs beforeCreate and afterCreate before the binding is stored, so
     * withBinding called from those hooks throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = getBinding()
        lifecycle.addObserver(bindingHolder)
        bindingHolder.binding = binding
        setContentView(binding.root)
    }

    final override fun onDestroy() {
        super.onDestroy()
        bindingHolder.clearBinding()
    }
    
    fun withBinding(block: T.() -> Unit): T {
        val binding =
            bindingHolder.binding ?: throw IllegalStateException("Accessing View Binding Outside of Lifecycle")
        block.invoke(binding)
        return binding
    }

}
