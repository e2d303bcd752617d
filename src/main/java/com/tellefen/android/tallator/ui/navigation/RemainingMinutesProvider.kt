/*
 * Builds a fresh Compose long state holding the fragment's maximum time in whole minutes, treating
 * maxTime as milliseconds and truncating, so 5,400,000 becomes 90 and 90,000 becomes 1.
 */
package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import java.util.concurrent.TimeUnit

class RemainingMinutesProvider(private val fragment: PrepareTestOrPracticeFragment) : Function0<MutableLongState> {
  override fun invoke(): MutableLongState {
    return mutableLongStateOf(TimeUnit.MILLISECONDS.toMinutes(fragment.run {
      viewModel.metadata.maxTime
    }))
  }
}
