/*
 * Wraps the widget_preview layout, whose root is a LinearLayout and is the only view it exposes.
 * inflate builds the tree with no parent, and bind only checks and casts the root.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.map2.LayoutRes;

public final class WidgetPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public WidgetPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutRes.widget_preview, null, false));
  }

  @NonNull
  public static WidgetPreviewBinding bind(@NonNull View rootView) {
    // A null cast would succeed silently, so this check is the only thing that keeps rootView from
    // being stored as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the layout's root is not a LinearLayout.
    return new WidgetPreviewBinding((LinearLayout) rootView);
  }
}
