/*
 * Binds the live-wallpaper dialog, whose root is a ScrollView. inflate builds the layout without a
 * parent, and bind checks ten children in a fixed order: the close image, the default card and its
 * two buttons, the edit FAB, the default image, the MapView and three texts. Eight of them are
 * kept in the binding. The btnDefault card and the tvLiveWallpaper text are only checked, so a
 * layout lacking either still fails. The first missing child ends the search with a
 * NullPointerException naming its resource.
 */
package com.calvevia.melvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.map2.IdRes;
import app.map2.LayoutRes;

public final class DialogLiveWallpaperBinding implements ViewBinding {
    public final ScrollView rootView;
    public final AppCompatImageView btnClose;
    public final MaterialButton btnDefaultRandom;
    public final MaterialButton btnDefaultTracking;
    public final FloatingActionButton fabDefaultEdit;
    public final AppCompatImageView ivDefault;
    /**
     * Nothing in this class forwards lifecycle calls to this MapView, which the Maps SDK expects
     * its host to do.
     */
    public final MapView mapDefault;
    public final AppCompatTextView tvLiveWallpaperDetails;
    public final AppCompatTextView tvWarning;

    public DialogLiveWallpaperBinding(ScrollView rootView, AppCompatImageView btnClose, MaterialButton btnDefaultRandom, MaterialButton btnDefaultTracking, FloatingActionButton fabDefaultEdit, AppCompatImageView ivDefault, MapView mapDefault, AppCompatTextView tvLiveWallpaperDetails, AppCompatTextView tvWarning) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnDefaultRandom = btnDefaultRandom;
        this.btnDefaultTracking = btnDefaultTracking;
        this.fabDefaultEdit = fabDefaultEdit;
        this.ivDefault = ivDefault;
        this.mapDefault = mapDefault;
        this.tvLiveWallpaperDetails = tvLiveWallpaperDetails;
        this.tvWarning = tvWarning;
    }


    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout parameters from a container and is
        // not attached; attaching it is up to the caller.
        return bind(inflater.inflate(LayoutRes.dialog_live_wallpaper, null, false));
    }

    @NonNull
    public static DialogLiveWallpaperBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id before searching and breaks on null, so the code after this block
        // runs only for a missing view and always sees that view's id.
        missingId: {
            id = IdRes.btnClose;
            AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = IdRes.btnDefault;
            // The card is cast to MaterialCardView only to check its type and presence; a view of
            // another class with this id throws ClassCastException instead of the missing-view
            // error.
            MaterialCardView btnDefault = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (btnDefault == null) {
                break missingId;
            }
            id = IdRes.btnDefaultRandom;
            MaterialButton btnDefaultRandom = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDefaultRandom == null) {
                break missingId;
            }
            id = IdRes.btnDefaultTracking;
            MaterialButton btnDefaultTracking = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDefaultTracking == null) {
                break missingId;
            }
            id = IdRes.fabDefaultEdit;
            FloatingActionButton fabDefaultEdit = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fabDefaultEdit == null) {
                break missingId;
            }
            id = IdRes.ivDefault;
            AppCompatImageView ivDefault = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDefault == null) {
                break missingId;
            }
            id = IdRes.mapDefault;
            MapView mapDefault = (MapView) ViewBindings.findChildViewById(rootView, id);
            if (mapDefault == null) {
                break missingId;
            }
            id = IdRes.tvLiveWallpaper;
            AppCompatTextView tvLiveWallpaper = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLiveWallpaper == null) {
                break missingId;
            }
            id = IdRes.tvLiveWallpaperDetails;
            AppCompatTextView tvLiveWallpaperDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLiveWallpaperDetails == null) {
                break missingId;
            }
            id = IdRes.tvWarning;
            AppCompatTextView tvWarning = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view; the cast of the root to ScrollView
            // throws ClassCastException if the layout's root is a different class.
            return new DialogLiveWallpaperBinding((ScrollView) rootView, btnClose, btnDefaultRandom, btnDefaultTracking, fabDefaultEdit, ivDefault, mapDefault,
                    tvLiveWallpaperDetails, tvWarning);
        }
        // For example, a layout missing only fabDefaultEdit breaks out with id equal to
        // IdRes.fabDefaultEdit, and the message carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view "
                + "with ID: ".concat(missingId));
    }
}
