/*
 * Wraps one of two view-model actions as a no-argument Kotlin function. The int given at
 * construction picks the branch. invoke then builds a new block for the chosen
 * CustomiseStyleViewModel, passes it with that view model's scope to f0_2.i, and returns Unit.
 */
package com.calvevia.melvolor.feature.custom;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nc.f0_2;

public final class CustomiseStyleActions implements Function0 {
    /**
     * Branch selector: 0 means target is a CustomiseStyleActivity, and any other value means
     * target is the CustomiseStyleViewModel itself. A kind that does not match the target's type
     * fails with ClassCastException inside invoke.
     */
    public final int kind;
    public final Object target;

    public CustomiseStyleActions(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CustomiseStyleActivity activity = (CustomiseStyleActivity) obj;
                int requestCode = CustomiseStyleActivity.requestCode;
                CustomiseStyleViewModel customiseStyleViewModel = activity.viewModel();
                // getClass() throws NullPointerException if viewModel() returned null, so nothing
                // is built or passed on for a missing view model.
                customiseStyleViewModel.getClass();
                f0_2.i(ViewModelKt.getViewModelScope(customiseStyleViewModel), null, new CustomiseStyleViewModel$attemptToExit$1(customiseStyleViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                // Every kind except 0 lands here, for example 1 or -5, so the cast needs target to
                // be the view model.
                CustomiseStyleViewModel viewModel = (CustomiseStyleViewModel) obj;
                f0_2.i(ViewModelKt.getViewModelScope(viewModel), null, new CustomiseStyleViewModel$uploadToCommunity$1(viewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
