package com.calvevia.melvolor.init;

import startup.Initializer;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;

import units.Units;

import lists.Lists;

import java.util.List;

import checks.Checks;

public final class FirebaseAppCheckInitializer implements Initializer {
    @Override
    public final List dependencies() {
        // No dependencies are declared, so nothing here orders this after Firebase setup.
        return Lists.EMPTY;
    }

    @Override
    public final Object create(Context context) {
        Checks.checkNotNullParameter(context, "context");
        ((FirebaseAppCheck) FirebaseApp.getInstance().get(FirebaseAppCheck.class)).installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.a);
        return Units.INSTANCE;
    }
}
