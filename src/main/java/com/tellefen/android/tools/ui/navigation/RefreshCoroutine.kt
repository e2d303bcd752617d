/*
 * Marks a refresh as running for five seconds by setting the shared flag true, waiting, then
 * setting it false.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshCoroutine(private val isRefreshing: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isRefreshing.value = true
        // If the coroutine is cancelled during this delay, the next line never runs and the flag
        // stays true.
        delay(5000L)
        isRefreshing.value = false
    }
}
