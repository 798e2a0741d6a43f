/*
 * Binds a bottom-sheet layout to a close button and two switches. inflate loads the layout and
 * hands its root to bind, which looks up four children in order and fails at the first one
 * missing. bind keeps three of the four in final fields alongside the root cast to
 * ConstraintLayout, which getRoot returns.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.map2.IdRes;
import app.map2.LayoutRes;

public final class ViewEvviNiaSettingsBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final SwitchMaterial cbSetAsHomeScreen;

  @NonNull
  public final SwitchMaterial cbSetAsLockScreen;

  public ViewEvviNiaSettingsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull SwitchMaterial cbSetAsHomeScreen,
      @NonNull SwitchMaterial cbSetAsLockScreen) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cbSetAsHomeScreen = cbSetAsHomeScreen;
    this.cbSetAsLockScreen = cbSetAsLockScreen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvviNiaSettingsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Loads the layout named view_static_wallpaper_settings_bottom_sheet. bind accepts any root
    // that is a ConstraintLayout and contains the four ids it checks.
    return bind(inflater.inflate(LayoutRes.view_static_wallpaper_settings_bottom_sheet, null,
        false));
  }

  @NonNull
  public static ViewEvviNiaSettingsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the last id tried, so the error after this block names exactly the
    // view that was not found.
    missingId: {
      id = IdRes.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = IdRes.cbSetAsHomeScreen;
      SwitchMaterial cbSetAsHomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (cbSetAsHomeScreen == null) {
        break missingId;
      }

      id = IdRes.cbSetAsLockScreen;
      SwitchMaterial cbSetAsLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (cbSetAsLockScreen == null) {
        break missingId;
      }

      // tvTitle is required for bind to succeed but is not stored in any field.
      id = IdRes.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ViewEvviNiaSettingsBottomSheetBinding((ConstraintLayout) rootView,
          btnClose, cbSetAsHomeScreen, cbSetAsLockScreen);
    }
    // For example, if cbSetAsLockScreen is missing, id holds IdRes.cbSetAsLockScreen here, and the
    // tvTitle lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
