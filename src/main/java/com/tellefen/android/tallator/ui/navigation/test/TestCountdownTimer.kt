package com.tellefen.android.tallator.ui.navigation.test

import android.os.CountDownTimer
import com.tellefen.android.core.ui.TimerTickEvent

/**
 * Ticks every 1000 ms. Elapsed time is taken from viewModel.totalTime, not from totalDuration.
 */
class TestCountdownTimer(private val fragment: TestFragment, totalDuration: Long) :
    CountDownTimer(totalDuration, 1000L) {
    override fun onFinish() {
        fragment.viewModel.timeUp.i(true)
    }

    override fun onTick(millis: Long) {
        wh.c_2.b().e(TimerTickEvent(millis))
        // Example: totalTime 600000 and 590000 remaining gives an elapsed time of 10000.
        fragment.viewModel.elapsedTime.i(fragment.viewModel.totalTime.i() - millis)
    }
}
