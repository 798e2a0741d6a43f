/*
 * Wraps the view_loading layout, whose root is a FrameLayout. bind does no child lookups and
 * stores that root in both fields.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.map2.LayoutRes;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root frame for both arguments.
   */
  @NonNull
  public final FrameLayout loadingFrame;

  public ViewLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingFrame) {
    this.rootView = rootView;
    this.loadingFrame = loadingFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutRes.view_loading, null, false));
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would end up stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout loadingFrame = (FrameLayout) rootView;

    return new ViewLoadingBinding(loadingFrame, loadingFrame);
  }
}
