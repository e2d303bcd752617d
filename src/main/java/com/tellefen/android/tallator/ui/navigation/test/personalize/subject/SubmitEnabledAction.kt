/*
 * Enables the submit button only when both flags on the fragment's view model are true; if either
 * is false, the button is disabled.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

class SubmitEnabledAction(
    private val viewModel: ChapterViewModel,
    private val fragmentViewModel: MultipleSubjectsFragment.ViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.setSubmitEnabled(fragmentViewModel.first.value && fragmentViewModel.second.value)
    }
}
