/*
 * Gives typed access to the views of the item_map_style layout, whose root is a ConstraintLayout.
 * inflate creates the tree without a parent and delegates to bind. bind finds the six children by
 * id in a fixed order and, at the first one missing, throws NullPointerException carrying that
 * id's resource name. When all six are found, the constructor stores them with the cast root in
 * final fields, so each binding refers to a single view tree.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.map2.LayoutRes;
import app.map2.IdRes;

public final class ItemMapStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDeleteMapStyle;

  @NonNull
  public final MaterialButton btnLoadMore;

  @NonNull
  public final MaterialCardView cvMap;

  @NonNull
  public final AppCompatImageView ivLocked;

  /**
   * Only the reference is held here. This class forwards none of the MapView lifecycle calls, so
   * whoever owns the binding has to drive them.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final AppCompatTextView tvStyleInfo;

  public ItemMapStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnDeleteMapStyle, @NonNull MaterialButton btnLoadMore,
      @NonNull MaterialCardView cvMap, @NonNull AppCompatImageView ivLocked, @NonNull MapView map,
      @NonNull AppCompatTextView tvStyleInfo) {
    this.rootView = rootView;
    this.btnDeleteMapStyle = btnDeleteMapStyle;
    this.btnLoadMore = btnLoadMore;
    this.cvMap = cvMap;
    this.ivLocked = ivLocked;
    this.map = map;
    this.tvStyleInfo = tvStyleInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the returned root has no parent until the
    // caller adds it somewhere.
    return bind(inflater.inflate(LayoutRes.item_map_style, null, false));
  }

  @NonNull
  public static ItemMapStyleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left at the id just tried. The code after
    // the block turns that id into the error message.
    missingId: {
      id = IdRes.btnDeleteMapStyle;
      AppCompatImageButton btnDeleteMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMapStyle == null) {
        break missingId;
      }

      id = IdRes.btnLoadMore;
      MaterialButton btnLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadMore == null) {
        break missingId;
      }

      id = IdRes.cvMap;
      MaterialCardView cvMap = ViewBindings.findChildViewById(rootView, id);
      if (cvMap == null) {
        break missingId;
      }

      id = IdRes.ivLocked;
      AppCompatImageView ivLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivLocked == null) {
        break missingId;
      }

      id = IdRes.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = IdRes.tvStyleInfo;
      AppCompatTextView tvStyleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleInfo == null) {
        break missingId;
      }

      // The root cast comes last. A layout whose root is not a ConstraintLayout passes every child
      // check and then fails here with ClassCastException.
      return new ItemMapStyleBinding((ConstraintLayout) rootView, btnDeleteMapStyle, btnLoadMore,
          cvMap, ivLocked, map, tvStyleInfo);
    }
    // For example, if btnLoadMore is absent, the break leaves id equal to IdRes.btnLoadMore. The
    // message then names that resource, and the lookups for cvMap, ivLocked, map and tvStyleInfo
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
