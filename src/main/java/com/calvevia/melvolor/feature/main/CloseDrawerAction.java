/*
 * Works as a no-argument callback that builds MainView's closeDrawer block from the screen's view
 * state, its DrawerState and a MutableState. It passes that block with the stored scope to f0_2.i.
 */
package com.calvevia.melvolor.feature.main;

import androidx.compose.material.DrawerState;
import androidx.compose.runtime.MutableState;

import app.main.ui.MainViewState;

import kotlin.jvm.functions.Function0;

import nc.d0_2;
import nc.f0_2;

public final class CloseDrawerAction implements Function0 {
    public final d0_2 scope;
    /**
     * Captured at construction, so the block sees this MainViewState instance even if a newer
     * state arrives before invoke runs.
     */
    public final MainViewState uiState;
    public final DrawerState drawerState;
    public final MutableState drawerOpenState;

    public CloseDrawerAction(d0_2 coroutineScope, MainViewState mainViewState, DrawerState drawerState, MutableState mutableState) {
        this.scope = coroutineScope;
        this.uiState = mainViewState;
        this.drawerState = drawerState;
        this.drawerOpenState = mutableState;
    }

    @Override
    public final Object invoke() {
        MainViewState uiState = this.uiState;
        DrawerState drawerState = this.drawerState;
        MutableState mutableState = this.drawerOpenState;
        // invoke returns f0_2.i's own result rather than Unit.INSTANCE, so callers receive
        // whatever that call produces.
        return f0_2.i(this.scope, null, new MainViewKt$MainView$closeDrawer$1$1$1(uiState, drawerState, mutableState, null), 3);
    }
}
