/*
 * Gives typed access to the icon, title and text of the view_info_page layout. inflate builds the
 * tree with no parent and passes the root to bind. bind finds the three children in a fixed order
 * and, once all exist, stores them with the root cast to ConstraintLayout. A missing child makes
 * bind throw with that child's resource name.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.map2.LayoutRes;
import app.map2.IdRes;

public final class ViewInfoPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPageIcon;

  @NonNull
  public final AppCompatTextView tvPageText;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  public ViewInfoPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPageIcon, @NonNull AppCompatTextView tvPageText,
      @NonNull AppCompatTextView tvPageTitle) {
    this.rootView = rootView;
    this.ivPageIcon = ivPageIcon;
    this.tvPageText = tvPageText;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutRes.view_info_page, null, false));
  }

  @NonNull
  public static ViewInfoPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id holding the id just tried, so
    // later lookups are skipped.
    missingId: {
      id = IdRes.ivPageIcon;
      AppCompatImageView ivPageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPageIcon == null) {
        break missingId;
      }

      id = IdRes.tvPageText;
      AppCompatTextView tvPageText = ViewBindings.findChildViewById(rootView, id);
      if (tvPageText == null) {
        break missingId;
      }

      id = IdRes.tvPageTitle;
      AppCompatTextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // All three children exist at this point. The cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewInfoPageBinding((ConstraintLayout) rootView, ivPageIcon, tvPageText,
          tvPageTitle);
    }
    // For example, if both tvPageText and tvPageTitle are absent, id is IdRes.tvPageText, because
    // that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
