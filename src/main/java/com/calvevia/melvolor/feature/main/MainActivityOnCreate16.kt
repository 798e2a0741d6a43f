/*
 * Forwards each Bitmap it receives to MainViewModel.saveSnapshot, so whatever produces the bitmap
 * never touches the view model.
 */
package com.calvevia.melvolor.feature.main

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class MainActivityOnCreate16(private val `receiver`: MainViewModel) : Function1<Bitmap?, Unit> {
  public override fun invoke(p1: Bitmap?): Unit {
    receiver.viewModelScope.launch { receiver.saveSnapshot(p1) }
  }
}
