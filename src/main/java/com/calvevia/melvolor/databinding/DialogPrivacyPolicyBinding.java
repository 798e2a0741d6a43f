/*
 * Binds the privacy-policy dialog. inflate builds the layout without a parent, and bind requires
 * the close button, the title text and the WebView, looked up in that order. Only the button and
 * the WebView are kept with the root, cast to ConstraintLayout; the title is checked and then
 * dropped.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.map2.IdRes;
import app.map2.LayoutRes;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageButton btnClose;
    /**
     * Filled from the view with id webViewPrivacy, not from an id of the same name as this field.
     */
    public final WebView webPrivacyPreview;

    public DialogPrivacyPolicyBinding(ConstraintLayout rootView, AppCompatImageButton btnClose, WebView webPrivacyPreview) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.webPrivacyPreview = webPrivacyPreview;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.dialog_privacy_policy, null, false));
    }

    @NonNull
    public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = IdRes.btnClose;
            AppCompatImageButton btnClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = IdRes.tvPrivacyTitle;
            AppCompatTextView tvPrivacyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyTitle == null) {
                break missingId;
            }
            id = IdRes.webViewPrivacy;
            // A view with this id that is not a WebView fails here with ClassCastException rather
            // than with the missing-view error.
            WebView webPrivacyPreview = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webPrivacyPreview == null) {
                break missingId;
            }

            return new DialogPrivacyPolicyBinding((ConstraintLayout) rootView, btnClose, webPrivacyPreview);
        }
        // Reached only after a break; id then holds the first id that found nothing, for example
        // IdRes.tvPrivacyTitle when the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view "
                + "with ID: ".concat(missingId));
    }
}
