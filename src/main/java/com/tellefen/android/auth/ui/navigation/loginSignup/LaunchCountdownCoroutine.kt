package com.tellefen.android.auth.ui.navigation.loginSignup

import androidx.compose.runtime.t1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.s0_2

// Counts timeLeft down by one each second until it reaches zero or the coroutine is cancelled.
fun LaunchCountdownCoroutine(scope: CoroutineScope, timeLeft: t1_2) {
    scope.launch(s0_2.a) {
        while (timeLeft.b() > 0L && isActive) {
            timeLeft.i(timeLeft.b() - 1)
            // The value drops before the one-second wait, so the first decrement happens
            // immediately. A cancelled scope ends the loop.
            delay(1000)
        }
    }
}
