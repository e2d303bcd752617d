/*
 * Suspend block that sets the shared startAnimation state to true; the scope argument is not read.
 */
package com.tellefen.app.common

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Sets the start-animation flag once launched. */
class StartAnimationCoroutine(val startAnimation:MutableState<Boolean>) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        startAnimation.value = true
    }
}
