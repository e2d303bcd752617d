package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

// Counts timeLeft down by one each second until it reaches zero or the coroutine is cancelled.
fun LaunchCountdownCoroutine(scope: CoroutineScope, timeLeft: MutableLongState) {
    scope.launch(Dispatchers.Main) {
        while (timeLeft.longValue > 0L && isActive) {
            timeLeft.longValue = timeLeft.longValue - 1
            // The value drops before the one-second wait, so the first decrement happens
            // immediately. A cancelled scope ends the loop.
            delay(1000)
        }
    }
}
