/*
 * A retry callback that reloads subjects through the fragment's view model, reading the fragment's
 * country, exam group, exam and screen code at the moment it is invoked.
 */
package com.tellefen.android.metadata.ui.common

internal class RetrySubjectsLoadAction(
    private val fragment: SubjectsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.load(
            fragment.country,
            fragment.examGroup,
            fragment.exam,
            fragment.screenCode
        )
    }
}
