/*
 * Gives typed access to the views of the view_styles_bottom_sheet layout: buttons, a chip group, a
 * progress bar, a list, a switch and an empty-state text. inflate builds the tree with no parent
 * and passes the root to bind. bind runs eleven lookups in a fixed order and throws at the first
 * missing id. It keeps seven of the found views, plus the root cast to ConstraintLayout, in final
 * fields. The three chips and the title are required for bind to succeed but are not stored.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.map2.LayoutRes;
import app.map2.IdRes;

public final class ViewStylesBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageButton btnEditStyle;

  @NonNull
  public final ChipGroup chipGroupStyles;

  /**
   * Filled from the view whose id is loading; the field name and the id differ.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView rvStyles;

  @NonNull
  public final SwitchMaterial switchEnableLabels;

  @NonNull
  public final AppCompatTextView tvNoCustomMaps;

  public ViewStylesBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageButton btnEditStyle,
      @NonNull ChipGroup chipGroupStyles, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView rvStyles, @NonNull SwitchMaterial switchEnableLabels,
      @NonNull AppCompatTextView tvNoCustomMaps) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEditStyle = btnEditStyle;
    this.chipGroupStyles = chipGroupStyles;
    this.loadingBar = loadingBar;
    this.rvStyles = rvStyles;
    this.switchEnableLabels = switchEnableLabels;
    this.tvNoCustomMaps = tvNoCustomMaps;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStylesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutRes.view_styles_bottom_sheet, null, false));
  }

  @NonNull
  public static ViewStylesBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left at the id that failed, so every later
    // lookup is skipped.
    missingId: {
      id = IdRes.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = IdRes.btnEditStyle;
      AppCompatImageButton btnEditStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnEditStyle == null) {
        break missingId;
      }

      // chipCommunity, chipCurated and chipCustom are required here but kept in no field. A layout
      // missing any of them fails bind before chipGroupStyles is even looked up.
      id = IdRes.chipCommunity;
      Chip chipCommunity = ViewBindings.findChildViewById(rootView, id);
      if (chipCommunity == null) {
        break missingId;
      }

      id = IdRes.chipCurated;
      Chip chipCurated = ViewBindings.findChildViewById(rootView, id);
      if (chipCurated == null) {
        break missingId;
      }

      id = IdRes.chipCustom;
      Chip chipCustom = ViewBindings.findChildViewById(rootView, id);
      if (chipCustom == null) {
        break missingId;
      }

      id = IdRes.chipGroupStyles;
      ChipGroup chipGroupStyles = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStyles == null) {
        break missingId;
      }

      // The id is loading, while the local variable and the field are called loadingBar.
      id = IdRes.loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = IdRes.rvStyles;
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      id = IdRes.switchEnableLabels;
      SwitchMaterial switchEnableLabels = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableLabels == null) {
        break missingId;
      }

      id = IdRes.tvNoCustomMaps;
      AppCompatTextView tvNoCustomMaps = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCustomMaps == null) {
        break missingId;
      }

      // tvTitle is the last check and is not stored. A layout lacking only this view still fails
      // bind after the ten earlier lookups succeed.
      id = IdRes.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only once every child exists. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ViewStylesBottomSheetBinding((ConstraintLayout) rootView, btnClose, btnEditStyle,
          chipGroupStyles, loadingBar, rvStyles, switchEnableLabels, tvNoCustomMaps);
    }
    // For example, if only tvTitle is missing, id holds IdRes.tvTitle and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
