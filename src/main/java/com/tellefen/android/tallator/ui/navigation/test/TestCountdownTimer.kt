package com.tellefen.android.tallator.ui.navigation.test

import android.os.CountDownTimer
import com.tellefen.android.core.ui.TestTimeUpdateEvent
import org.greenrobot.eventbus.EventBus

/**
 * Counts down a test in one-second ticks, broadcasting the time left and updating the fragment's
 * view model timing values.
 *
 * Ticks every 1000 ms. Elapsed time is taken from the session's test length, not from totalDuration.
 */
class TestCountdownTimer private constructor(private val viewModel: TestFragment.TestViewModel, totalDuration: Long) :
    CountDownTimer(totalDuration, 1000L) {
    constructor(fragment: TestFragment, totalDuration: Long) : this(fragment.viewModel, totalDuration)

    constructor(ctx: LiteTestFragment, millisInFuture: Long) : this(ctx.viewModel, millisInFuture)

    override fun onFinish() {
        // Runs once the countdown reaches zero.
        viewModel.timesUpLiveData.value = true
    }

    override fun onTick(millis: Long) {
        EventBus.getDefault().post(TestTimeUpdateEvent(millis))
        // Stores the elapsed time: with a test length of 60000 and 45000 left, the elapsed time
        // becomes 15000.
        viewModel.elapsedLiveData.value = viewModel.requireSession().time - millis
    }
}
