/*
 * Gives typed access to the close and random buttons and the ComposeView of a location-dot-colour
 * bottom sheet. inflate builds the layout with no parent and delegates to bind. bind checks four
 * children in order and fails at the first one absent. It keeps three of them, plus the root cast
 * to ConstraintLayout, in final fields.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.map2.LayoutRes;
import app.map2.IdRes;

public final class ViewLocationDotColorBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageButton btnRandom;

  /**
   * This class only holds the reference and sets no content on it; what the ComposeView shows is
   * up to the code that owns the binding.
   */
  @NonNull
  public final ComposeView composeView;

  public ViewLocationDotColorBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageButton btnRandom,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRandom = btnRandom;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationDotColorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the detached root, which bind
    // then searches.
    return bind(inflater.inflate(LayoutRes.view_location_dot_color_bottom_sheet, null, false));
  }

  @NonNull
  public static ViewLocationDotColorBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. A null lookup breaks out with id left at the id that failed, and the code
    // after the block reports it.
    missingId: {
      id = IdRes.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = IdRes.btnRandom;
      AppCompatImageButton btnRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnRandom == null) {
        break missingId;
      }

      id = IdRes.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // tvTitle must be present but is not kept. A layout without it fails bind even though
      // nothing here uses it.
      id = IdRes.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast after all lookups. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new ViewLocationDotColorBottomSheetBinding((ConstraintLayout) rootView, btnClose,
          btnRandom, composeView);
    }
    // For example, if btnRandom is missing, id equals IdRes.btnRandom. The composeView and tvTitle
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
