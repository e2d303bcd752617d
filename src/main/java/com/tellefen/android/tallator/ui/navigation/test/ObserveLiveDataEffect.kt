/*
 * Acts as a DisposableEffect body that copies a LiveData's values into a Compose MutableState
 * while the given lifecycle owner is active. The returned LiveDataObserverDisposable removes that
 * same observer on disposal, so the subscription ends with the effect.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserveLiveDataEffect<T : Any>(
    private val liveData: LiveData<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val state: MutableState<T?>
) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // Each value emitted overwrites the state. Until the first value arrives, the state keeps
        // whatever it held before, which may be null.
        val observer = Observer<T> {
            state.value = it
        }.also { observer ->
            liveData.observe(lifecycleOwner, observer)
        }
        return LiveDataObserverDisposable(liveData, observer)
    }
}
