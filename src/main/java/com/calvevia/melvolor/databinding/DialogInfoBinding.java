/*
 * Binds the info dialog card. inflate builds the layout without a parent and passes it to bind.
 * bind finds the close image, the pager indicator row and the ViewPager2 in that order and keeps
 * all three with the root, cast to MaterialCardView. A root of any other type fails with
 * ClassCastException at that cast, after all the lookups have succeeded.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;

import app.map2.IdRes;
import app.map2.LayoutRes;

public final class DialogInfoBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final AppCompatImageView btnCloseInfoDialog;
    public final LinearLayout layoutViewPagerIndicator;
    public final ViewPager2 viewPagerInfo;

    public DialogInfoBinding(MaterialCardView rootView, AppCompatImageView btnCloseInfoDialog, LinearLayout layoutViewPagerIndicator, ViewPager2 viewPagerInfo) {
        this.rootView = rootView;
        this.btnCloseInfoDialog = btnCloseInfoDialog;
        this.layoutViewPagerIndicator = layoutViewPagerIndicator;
        this.viewPagerInfo = viewPagerInfo;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.dialog_info, null, false));
    }

    @NonNull
    public static DialogInfoBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order and stop at the first miss, so when several views are
        // absent only the first of them, such as btnCloseInfoDialog, is reported.
        missingId: {
            id = IdRes.btnCloseInfoDialog;
            AppCompatImageView btnCloseInfoDialog = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnCloseInfoDialog == null) {
                break missingId;
            }
            id = IdRes.layoutViewPagerIndicator;
            LinearLayout layoutViewPagerIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutViewPagerIndicator == null) {
                break missingId;
            }
            id = IdRes.viewPagerInfo;
            ViewPager2 viewPagerInfo = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPagerInfo == null) {
                break missingId;
            }

            return new DialogInfoBinding((MaterialCardView) rootView, btnCloseInfoDialog, layoutViewPagerIndicator, viewPagerInfo);
        }
        // Turns the id left by the break into its resource name for the message; for example, when
        // only the pager is missing, the text is "Missing required view with ID: " followed by the
        // name of viewPagerInfo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view "
                + "with ID: ".concat(missingId));
    }
}
