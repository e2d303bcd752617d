/*
 * Reloads the retake fragment's user limit for its test id in the view model's scope, passing the
 * id as a bundle under the key testId.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

class RetryAction(private val fragment: RetakeTestFragment) : () -> Unit {

    override fun invoke() {
        val userLimit = fragment.viewModel.userLimit
        val scope = fragment.viewModel.viewModelScope
        val testId = fragment.testId
        userLimit.load(scope, bundleOf("testId" to testId))
    }
}
