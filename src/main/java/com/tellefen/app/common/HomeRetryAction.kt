/*
 * Retry handler that asks the fragment's app view model to load the exam features again.
 */
package com.tellefen.app.common

class HomeRetryAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.appViewModel.value.refreshExamFeatures()
    }
}
