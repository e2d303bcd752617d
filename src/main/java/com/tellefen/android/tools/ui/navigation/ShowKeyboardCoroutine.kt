/*
 * Waits 300 ms, then shows the software keyboard if a controller was given, and requests focus
 * through the FocusRequester. Invoke only delegates to run.
 */
package com.tellefen.android.tools.ui.navigation

import androidx.compose.ui.focus.FocusRequester as t_2
import androidx.compose.ui.platform.SoftwareKeyboardController as r2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ShowKeyboardCoroutine(
    private val inputService: r2_2?, private val focusRequester: t_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(300L)
        inputService?.show()
        focusRequester.requestFocus()
    }
}
