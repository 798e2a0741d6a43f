/*
 * Works as a no-argument callback that builds MainView's openDrawer block from a DrawerState and a
 * MutableState. It passes that block with the stored scope to f0_2.i.
 */
package com.calvevia.melvolor.feature.main;

import androidx.compose.material.DrawerState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import nc.d0_2;
import nc.f0_2;

public final class OpenDrawerAction implements Function0 {
    public final d0_2 scope;
    public final DrawerState drawerState;
    /**
     * The same MutableState that CloseDrawerAction captures can be passed here, so both blocks may
     * act on one holder.
     */
    public final MutableState drawerOpenState;

    public OpenDrawerAction(d0_2 coroutineScope, DrawerState drawerState, MutableState mutableState) {
        this.scope = coroutineScope;
        this.drawerState = drawerState;
        this.drawerOpenState = mutableState;
    }

    @Override
    public final Object invoke() {
        DrawerState drawerState = this.drawerState;
        MutableState mutableState = this.drawerOpenState;
        // No MainViewState is captured, unlike the close action, and f0_2.i's result is returned
        // as it is.
        return f0_2.i(this.scope, null, new MainViewKt$MainView$openDrawer$1$1$1(drawerState, mutableState, null), 3);
    }
}
