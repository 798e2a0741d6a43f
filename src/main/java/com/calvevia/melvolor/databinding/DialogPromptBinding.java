/*
 * Gives typed access to the views of the dialog_prompt layout, whose root is a MaterialCardView.
 * inflate builds the view tree with no parent and passes its root to bind. bind looks up each
 * required child by id in a fixed order and throws as soon as one is missing. When every child is
 * found, bind hands the cast root and five of them to the constructor, which stores them in final
 * fields. A binding therefore stays tied to the one view tree it was built from.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.map2.LayoutRes;
import app.map2.IdRes;

public final class DialogPromptBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final MaterialButton btnDialogActionLeft;

  /**
   * Filled from the view whose id is btnDialogActionRight; the field name and the id differ.
   */
  @NonNull
  public final MaterialButton rightButton;

  @NonNull
  public final AppCompatTextView dialogText;

  @NonNull
  public final AppCompatTextView dialogTitle;

  public DialogPromptBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull MaterialButton btnDialogActionLeft,
      @NonNull MaterialButton btnDialogActionRight, @NonNull AppCompatTextView tvDialogText,
      @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.closeButton = btnClose;
    this.btnDialogActionLeft = btnDialogActionLeft;
    this.rightButton = btnDialogActionRight;
    this.dialogText = tvDialogText;
    this.dialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root, still
    // detached, so the caller decides where to attach it.
    return bind(inflater.inflate(LayoutRes.dialog_prompt, null, false));
  }

  @NonNull
  public static DialogPromptBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each failed lookup breaks out with id still holding the id just tried, so the
    // code after the block reports that exact view. Because the lookups run in this order, only
    // the first missing view is named, even if several are absent.
    missingId: {
      id = IdRes.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = IdRes.btnDialogActionLeft;
      MaterialButton btnDialogActionLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogActionLeft == null) {
        break missingId;
      }

      id = IdRes.btnDialogActionRight;
      MaterialButton btnDialogActionRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogActionRight == null) {
        break missingId;
      }

      id = IdRes.tvDialogText;
      AppCompatTextView tvDialogText = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogText == null) {
        break missingId;
      }

      id = IdRes.tvDialogTitle;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // tvDialogWarning must exist for bind to succeed, but it is not passed to the constructor
      // and no field keeps it.
      id = IdRes.tvDialogWarning;
      AppCompatTextView tvDialogWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView. It runs only
      // after all six lookups have succeeded.
      return new DialogPromptBinding((MaterialCardView) rootView, btnClose, btnDialogActionLeft,
          btnDialogActionRight, tvDialogText, tvDialogTitle);
    }
    // Reached only through a break. For example, if btnDialogActionLeft is absent, id equals
    // IdRes.btnDialogActionLeft and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
