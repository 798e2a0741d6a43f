/*
 * Installs Play Integrity as the Firebase App Check provider factory during androidx.startup
 * initialization.
 */
package com.calvevia.melvolor.init;

import androidx.startup.Initializer;

import android.content.Context;

import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public final class FirebaseAppCheckInitializer implements Initializer<Unit> {
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        // No other initializer must run first.
        return Collections.emptyList();
    }

    @Override
    public final Unit create(Context context) {
        // FirebaseAppCheck.getInstance() uses the default FirebaseApp, which must already be
        // initialized.
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());
        // Unit signals that no component value is produced.
        return Unit.INSTANCE;
    }
}
