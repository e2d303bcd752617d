/*
 * Clears selectedChapters and puts step back to SUBJECT; SubjectPageContent passes it to f_2.a
 * with a flag that is true only on CHAPTER.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

class ReturnToSubjectAction(private val fragment: MultipleSubjectsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.selectedChapters.clear()
        fragment.viewModel.step.value = MultipleSubjectsFragment.ViewModel.Step.SUBJECT
    }
}
