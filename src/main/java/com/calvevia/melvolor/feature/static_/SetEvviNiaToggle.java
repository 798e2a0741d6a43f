package com.calvevia.melvolor.feature.static_;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nc.f0_2;

/**
 * Adapts a checkbox callback to StaticViewModel. Mode 0 drives the home-screen setting and any
 * other mode drives the lock-screen setting.
 */
public final class SetEvviNiaToggle implements Function1 {
    public final int mode;
    public final SetEvviNiaActivity activity;

    public SetEvviNiaToggle(SetEvviNiaActivity setEvviNiaActivity, int i) {
        this.mode = i;
        this.activity = setEvviNiaActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object checked) {
        int i = this.mode;
        SetEvviNiaActivity activity = this.activity;
        // Unboxing throws NullPointerException if the callback passes null instead of a Boolean.
        boolean booleanValue = (Boolean) checked;
        switch (i) {
            case 0:
                int classInitHome = SetEvviNiaActivity.$r8$clinit;
                StaticViewModel viewModel = activity.getViewModel();
                // getClass() throws NullPointerException here if getViewModel returned null,
                // before any work is handed to the scope.
                viewModel.getClass();
                f0_2.i(ViewModelKt.getViewModelScope(viewModel), null, new StaticViewModel$setAsHome$1(viewModel, booleanValue, null), 3);
                return Unit.INSTANCE;
            default:
                int classInitLock = SetEvviNiaActivity.$r8$clinit;
                StaticViewModel viewModel2 = activity.getViewModel();
                viewModel2.getClass();
                f0_2.i(ViewModelKt.getViewModelScope(viewModel2), null, new StaticViewModel$setAsLock$1(viewModel2, booleanValue, null), 3);
                return Unit.INSTANCE;
        }
    }
}
