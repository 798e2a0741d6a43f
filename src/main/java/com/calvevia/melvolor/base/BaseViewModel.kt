/*
 * ViewModel base holding one screen state in LiveData, created lazily from createInitialState on
 * first access, plus a LiveData stream of navigation events.
 */
package com.calvevia.melvolor.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvevia.melvolor.navigation.NavEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseViewModel<STATE> : ViewModel() {

    abstract fun createInitialState(): STATE

    val mutableState: MutableLiveData<STATE> by lazy { MutableLiveData(createInitialState()) }
    val stateLiveData: LiveData<STATE> by lazy { mutableState }
    val navEvents = lazy { MutableLiveData<NavEvent>() }

    val navEvent: LiveData<NavEvent> by lazy { navEvents.value }

    fun navigate(navState: NavEvent) {
        navEvents.value.postValue(navState)
    }

    val state: STATE
        get() {
            return stateLiveData.value!!
        }

    /**
     * postValue applies the new state later on the main thread, so state read right after this
     * call still returns the old value. newState instead sets it at once on Main.
     */
    fun updateState(block: STATE.() -> STATE) {
        mutableState.postValue(state.block())
    }

    open suspend fun newState(block: STATE.() -> STATE) {
        withContext(Dispatchers.Main) {
            mutableState.value = state.block()
        }
    }
}
