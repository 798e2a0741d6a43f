/*
 * Fragment base owning a binding holder that onDestroy clears. Subclasses must set the binding and
 * register the observer themselves.
 */
package com.calvevia.melvolor.base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    val bindingHolder = ViewBindingHolderImpl<T>()

    final override fun onDestroy() {
        super.onDestroy()
        bindingHolder.clearBinding()
    }

}
