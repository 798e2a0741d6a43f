/*
 * Holds three debug-screen actions in one class. kind 0, kind 1 or any other value picks which
 * EnvironmentalDataDebugScreen block is built. Every branch builds its block from the same four
 * MutableState holders and passes it with the stored scope to f0_2.i, then returns Unit. The
 * blocks get the state holders themselves, not their current values, so any reads or writes happen
 * inside the block.
 */
package com.calvevia.melvolor.feature.debug;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nc.d0_2;
import nc.f0_2;

public final class EnvironmentalDataDebugActions implements Function0 {
    /**
     * Only 0 and 1 are matched; every other value, such as 2 or -1, falls to the default branch
     * and runs the third block rather than failing.
     */
    public final int kind;
    public final d0_2 scope;
    /**
     * The constructor takes the four states in this order, and every branch passes them to its
     * block in the same first, second, third, fourth order.
     */
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    public EnvironmentalDataDebugActions(d0_2 scope, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, int i) {
        this.kind = i;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // These locals only rename the fields; no state value is read or changed here.
                MutableState third = this.thirdState;
                MutableState fourth = this.fourthState;
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                f0_2.i(this.scope, null, new EnvironmentalDataDebugActivity$EnvironmentalDataDebugScreen$1$1$2$1$1$1$1$1(first, second, third, fourth, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState third = this.thirdState;
                MutableState fourth = this.fourthState;
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                f0_2.i(this.scope, null, new EnvironmentalDataDebugActivity$EnvironmentalDataDebugScreen$1$1$3$1$1$1$1$1(first, second, third, fourth, null), 3);
                return Unit.INSTANCE;
            }
            // The default branch differs from cases 0 and 1 only in the block class it builds; the
            // captured states and the scope are the same.
            default: {
                MutableState third = this.thirdState;
                MutableState fourth = this.fourthState;
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                f0_2.i(this.scope, null, new EnvironmentalDataDebugActivity$EnvironmentalDataDebugScreen$1$1$4$1$1$1$1$1(first, second, third, fourth, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
