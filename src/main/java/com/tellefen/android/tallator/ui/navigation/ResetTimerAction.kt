/*
 * Stores the chosen time as maxTime in the view model's metadata, then sets the expanded flag to
 * false.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableLongState as t1_2
import androidx.compose.runtime.MutableState as u1_2

import com.tellefen.android.tallator.models.PersonalizeSettings

class ResetTimerAction(
    private val currentTimeDelegate: t1_2,
    private val isExpandedDelegate: u1_2<Boolean>,
    private val fragment: PrepareTestOrPracticeFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val currentTime = currentTimeDelegate.longValue
        // Current time is in minutes; the settings store milliseconds
        val settings = viewModel.currentMetadata().copy(maxTime = 60000 * currentTime)
        // The whole metadata object is replaced, but copy leaves every field except maxTime as
        // currentMetadata returned it.
        viewModel.metadata = settings
        isExpandedDelegate.value = false
    }
}
