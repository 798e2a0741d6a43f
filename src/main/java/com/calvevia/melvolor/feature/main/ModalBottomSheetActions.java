/*
 * Holds two actions on one ModalBottomSheetState. kind 0 builds one MainView bottom-sheet block
 * and any other value builds the second. Both pass the block with the stored scope to f0_2.i and
 * return Unit.
 */
package com.calvevia.melvolor.feature.main;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nc.d0_2;
import nc.f0_2;

public final class ModalBottomSheetActions implements Function0 {
    /**
     * Only 0 is matched; every other value selects the second block, so no kind fails here.
     */
    public final int kind;
    public final d0_2 scope;
    public final ModalBottomSheetState bottomSheetState;

    public ModalBottomSheetActions(d0_2 coroutineScope, ModalBottomSheetState modalBottomSheetState, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.bottomSheetState = modalBottomSheetState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both branches give their block only the sheet state, and the blocks differ only
                // in class.
                ModalBottomSheetState modalBottomSheetState = this.bottomSheetState;
                f0_2.i(this.scope, null, new MainViewKt$MainView$20$1$1$1$1(modalBottomSheetState, null), 3);
                return Unit.INSTANCE;
            default:
                ModalBottomSheetState modalBottomSheetState2 = this.bottomSheetState;
                f0_2.i(this.scope, null, new MainViewKt$MainView$20$2$2$1$2$1$1(modalBottomSheetState2, null), 3);
                return Unit.INSTANCE;
        }
    }
}
