package com.tellefen.android.subscription.ui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.c_2

/**
 * Registers a lifecycle observer on the owner and removes it when the effect is disposed.
 *
 * @param lifecycleOwner The lifecycle owner to observe.
 * @return The result that removes the observer on dispose.
 */
internal fun DisposableEffectScope.LifecycleObserverEffect(lifecycleOwner: LifecycleOwner): DisposableEffectResult {
    // Observer bound to the owner, reacting to its lifecycle events
    val observer = c_2(2, lifecycleOwner)
    // On adding, the observer is brought up to the owner's current state.
    lifecycleOwner.lifecycle.addObserver(observer)
    // Keeping this instance lets dispose remove exactly what was registered.
    return LifecycleObserverDisposable(lifecycleOwner, observer)
}
