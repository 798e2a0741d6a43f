/*
 * Binds a settings bottom sheet but exposes only its close button and root. Its ids come from
 * ViewIds and its layout from LayoutIds. bind requires three children in a fixed order and stores
 * just btnClose with the root cast to ConstraintLayout. A missing child makes bind throw with that
 * id's resource name.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ViewSettingsBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  public ViewSettingsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.view_settings_bottom_sheet, null, false));
  }

  @NonNull
  public static ViewSettingsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id at the id tried, so the error names the first missing
    // view.
    missingId: {
      id = ViewIds.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The fragment container and the title text are checked but not stored. A layout lacking
      // either one fails bind.
      id = ViewIds.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.tvSettingsTitle;
      AppCompatTextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all three children
      // are found.
      return new ViewSettingsBottomSheetBinding((ConstraintLayout) rootView, btnClose);
    }
    // For example, if container is absent, id holds ViewIds.container, and the tvSettingsTitle
    // lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
