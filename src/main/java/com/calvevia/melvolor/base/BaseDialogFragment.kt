/*
 * Empty DialogFragment base, generic over a ViewBinding type.
 */
package com.calvevia.melvolor.base

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment()
