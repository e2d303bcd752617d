/*
 * Callback that reloads the fragment's test series.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda

class TestSeriesReloadAction(private val fragment: TestSeriesFragment)
    : Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        // The load runs in viewModelScope, so it is cancelled once the view model is cleared.
        fragment.viewModel.let { it.testSeries.load(it.viewModelScope) }
    }
}
