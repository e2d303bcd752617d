package com.tellefen.android.tallator.ui.navigation.test

/**
 * Reloads the user limit for this fragment's test, in the view model's scope.
 */
class RetryAction(private val fragment: RetakeTestFragment) : () -> Unit {

    override fun invoke() {
        val userLimit = fragment.viewModel.userLimit
        val scope = mf.s_2.u(fragment.viewModel)
        val testId = fragment.testId
        userLimit.load(scope, q1.e_2.a("testId" to testId))
    }
}
