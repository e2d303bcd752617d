package com.tellefen.android.tallator.ui.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import com.tellefen.android.tallator.EGPastQuestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The violation dialog's countdown. While the strict conditions are unmet (state exactly false) it
 * counts [timer] up one second at a time to ten, then schedules the test's submission (it runs
 * once the device is online again) and closes the test screen, as a strict test left in the
 * background does.
 */
class TestSubmitCountdownCoroutine(
    private val dialog: TestStrictModeViolatedDialog,
    private val state: State<Boolean?>,
    private val timer: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (state.value != false) return
        while (timer.value < 10) {
            delay(1000)
            timer.value++
        }
        EGPastQuestion.scheduleSubmitLastTest()
        dialog.findNavController().popBackStack()
    }
}
