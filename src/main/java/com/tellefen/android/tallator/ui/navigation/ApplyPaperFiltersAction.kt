/*
 * Reloads papers through the fragment's view model. It reads the country, exam group and exam
 * fresh on each call.
 */
package com.tellefen.android.tallator.ui.navigation

class ApplyPaperFiltersAction(private val fragment: PapersFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        val country = fragment.country
        val examGroup = fragment.examGroup
        val exam = fragment.exam
        vm.loadPapers(country, examGroup, exam)
    }
}
