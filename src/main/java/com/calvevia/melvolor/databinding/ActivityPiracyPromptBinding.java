/*
 * Binds the piracy prompt layout. inflate builds the layout with no parent and hands the new root
 * to bind. bind checks, in order, that the logo image, the message text and the title text exist
 * under the root. It keeps none of them and wraps only the root, cast to ConstraintLayout. The
 * first child that is missing ends the checks with a NullPointerException naming its resource.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.map2.IdRes;
import app.map2.LayoutRes;

public final class ActivityPiracyPromptBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ActivityPiracyPromptBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPiracyPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_piracy_prompt, null, false));
    }

    @NonNull
    public static ActivityPiracyPromptBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before it searches, so a break leaves id on the view that was not
        // found; for example, with only the title absent, the error names tvPiracyTitle.
        missingId: {
            id = IdRes.icLogo;
            ImageView icLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icLogo == null) {
                break missingId;
            }
            id = IdRes.tvPiracyMessage;
            AppCompatTextView tvPiracyMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPiracyMessage == null) {
                break missingId;
            }
            id = IdRes.tvPiracyTitle;
            AppCompatTextView tvPiracyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPiracyTitle == null) {
                break missingId;
            }

            return new ActivityPiracyPromptBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view "
                + "with ID: ".concat(missingId));
    }
}
