/*
 * Counts down a test in one-second ticks, broadcasting the time left and updating the fragment's
 * view model timing values.
 */
package com.tellefen.android.tallator.ui.navigation.test

import android.os.CountDownTimer
import com.tellefen.android.core.ui.TestTimeUpdateEvent
import org.greenrobot.eventbus.EventBus

class TestCountDownTimer(
    private val ctx: LiteTestFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        // Runs once the countdown reaches zero.
        ctx.viewModel.timeUp.value = true
    }

    override fun onTick(millisUntilFinished: Long) {
        EventBus.getDefault().post(TestTimeUpdateEvent(millisUntilFinished))
        // Stores the elapsed time: with totalTime 60000 and 45000 left, remainingTime becomes
        // 15000.
        ctx.viewModel.remainingTime.value = ctx.viewModel.totalTime.value - millisUntilFinished
    }
}
