/*
 * Binds the set-wallpaper screen. inflate creates the layout with no parent and passes the new
 * root to bind. bind looks up ten children in a fixed order and builds the binding from the root
 * cast to ConstraintLayout, five image buttons, the map image, the wrapped loading layout and the
 * title text. Both guidelines are looked up too, so a layout without them fails, although the
 * binding keeps no field for them. The first child that is not found stops the lookups and throws
 * a NullPointerException with that child's resource name.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.map2.IdRes;
import app.map2.LayoutRes;

public final class ActivitySetWallpaperBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageButton btnClose;
    public final AppCompatImageButton btnSave;
    public final AppCompatImageButton btnSet;
    public final AppCompatImageButton btnSettings;
    public final AppCompatImageButton btnShare;
    public final AppCompatImageView ivMap;
    /**
     * Nested binding created from the loadingView child, so the children of the loading layout are
     * reached through this object and not as fields here.
     */
    public final ViewLoadingBinding loadingView;
    public final AppCompatTextView tvTitleSetWallpaper;

    public ActivitySetWallpaperBinding(ConstraintLayout rootView, AppCompatImageButton btnClose, AppCompatImageButton btnSave, AppCompatImageButton btnSet, AppCompatImageButton btnSettings, AppCompatImageButton btnShare, AppCompatImageView ivMap, ViewLoadingBinding loadingView, AppCompatTextView tvTitleSetWallpaper) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.btnSet = btnSet;
        this.btnSettings = btnSettings;
        this.btnShare = btnShare;
        this.ivMap = ivMap;
        this.loadingView = loadingView;
        this.tvTitleSetWallpaper = tvTitleSetWallpaper;
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means no parent layout parameters are applied, and the root is left
        // unattached for the caller to add.
        return bind(inflater.inflate(LayoutRes.activity_set_wallpaper, null, false));
    }

    @NonNull
    public static ActivitySetWallpaperBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup writes id before it searches, so breaking out leaves id on
        // the missing view, and only reaching the return skips the throw below.
        missingId: {
            id = IdRes.btnClose;
            AppCompatImageButton btnClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = IdRes.btnSave;
            AppCompatImageButton btnSave = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = IdRes.btnSet;
            AppCompatImageButton btnSet = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSet == null) {
                break missingId;
            }
            id = IdRes.btnSettings;
            AppCompatImageButton btnSettings = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }
            id = IdRes.btnShare;
            AppCompatImageButton btnShare = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }
            id = IdRes.guidelineBottom;
            Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }
            id = IdRes.guidelineTop;
            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }
            id = IdRes.ivMap;
            AppCompatImageView ivMap = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMap == null) {
                break missingId;
            }
            id = IdRes.loadingView;
            // Kept as a plain View because typed access comes from ViewLoadingBinding.bind in the
            // next step; any exception thrown there passes out of this method unchanged, before
            // tvTitleSetWallpaper is looked up.
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            ViewLoadingBinding _loadingView = ViewLoadingBinding.bind(loadingView);
            id = IdRes.tvTitleSetWallpaper;
            AppCompatTextView tvTitleSetWallpaper = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSetWallpaper == null) {
                break missingId;
            }

            return new ActivitySetWallpaperBinding((ConstraintLayout) rootView, btnClose, btnSave, btnSet, btnSettings, btnShare, ivMap, _loadingView,
                    tvTitleSetWallpaper);
        }
        // Reached only after a break; for example, if ivMap is absent, id still equals IdRes.ivMap
        // and the message ends with that view's full resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view "
                + "with ID: ".concat(missingId));
    }
}
