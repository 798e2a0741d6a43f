/*
 * Forwards each Bitmap it receives to MainViewModel.saveSnapshot, so whatever produces the bitmap
 * never touches the view model.
 */
package com.calvevia.melvolor.feature.main

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SaveSnapshotCallback(private val `receiver`: MainViewModel) : Function1<Bitmap?, Unit> {
  public override fun invoke(bitmap: Bitmap?): Unit {
    receiver.viewModelScope.launch { receiver.saveSnapshot(bitmap) }
  }
}
