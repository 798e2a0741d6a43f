/*
 * Wraps the widget_loading layout, whose root is a LinearLayout and is the only view it exposes.
 * inflate builds the tree with no parent, and bind only checks and casts the root.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.map2.LayoutRes;

public final class WidgetLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public WidgetLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutRes.widget_loading, null, false));
  }

  @NonNull
  public static WidgetLoadingBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new WidgetLoadingBinding((LinearLayout) rootView);
  }
}
