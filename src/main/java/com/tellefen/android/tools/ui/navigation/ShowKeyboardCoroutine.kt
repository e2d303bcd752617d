package com.tellefen.android.tools.ui.navigation

import androidx.compose.ui.focus.t_2
import androidx.compose.ui.platform.r2_2
import kotlinx.coroutines.delay

internal class ShowKeyboardCoroutine(
    private val inputService: r2_2?, private val focusRequester: t_2
) {
    suspend fun run() {
        // Waits 300 ms before calling inputService, then focusRequester. A null inputService is
        // skipped.
        delay(300L)
        inputService?.a()
        focusRequester.a()
    }
}
