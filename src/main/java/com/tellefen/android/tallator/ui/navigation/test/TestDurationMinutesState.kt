/*
 * Builds a Compose state holding the test's maximum time as whole minutes, suitable as a lazy
 * initial-value producer.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.tellefen.android.tallator.database.entity.TallaTorTest

internal class TestDurationMinutesState(private val test: TallaTorTest?) : Function0<MutableState<Long>> {
    override fun invoke(): MutableState<Long> {
        // Dividing by 60,000 floors, so 150,000 yields 2; a null test, performance or maxTime
        // yields 0.
        return mutableStateOf((test?.performance?.maxTime ?: 0L).floorDiv(60 * 1000))
    }
}
