/*
 * Turns a boolean toggle result into a view-model update on the given activity; the mode fixed at
 * construction decides whether the value sets the home option or the lock option.
 */
package com.calvevia.melvolor.feature.static_;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetEvviNiaToggle implements Function1<Boolean, Unit> {
    public final int mode;
    public final SetEvviNiaActivity activity;

    public SetEvviNiaToggle(SetEvviNiaActivity setEvviNiaActivity, int i) {
        this.mode = i;
        this.activity = setEvviNiaActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean checked) {
        int i = this.mode;
        SetEvviNiaActivity activity = this.activity;
        boolean booleanValue = checked;
        // Mode 0 calls setAsHome; every other mode, not just 1, falls through to setAsLock, and
        // both return Unit.
        switch (i) {
            case 0:
                activity.getViewModel().setAsHome(booleanValue);
                return Unit.INSTANCE;
            default:
                activity.getViewModel().setAsLock(booleanValue);
                return Unit.INSTANCE;
        }
    }
}
