/*
 * Removes one specific observer from its LiveData when a Compose disposable effect ends, undoing
 * the subscription made by ObserveLiveDataEffect.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataObserverDisposable<T>(
    private val liveData: LiveData<T>,
    private val observer: Observer<T>
) :
    DisposableEffectResult {
    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
