package com.tellefen.android.subscription.ui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.x_2

/**
 * Class representing a disposable lifecycle observer.
 *
 * @param lifecycleOwner The lifecycle owner being observed.
 * @param lifecycleObserver The observer to remove on dispose.
 */
internal class LifecycleObserverDisposable(
    val lifecycleOwner: LifecycleOwner,
    val lifecycleObserver: x_2,
) : DisposableEffectResult {
    /**
     * Removes the lifecycle observer when disposed.
     */
    override fun dispose() {
        // Removes the exact instance that was added, so it stops receiving events after the effect
        // leaves composition.
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
