/*
 * Click handler that, when invoked, writes its exam into the fragment view model's selectedExam so
 * observers of that value see the new choice.
 */
package com.tellefen.android.metadata.ui

import app.exam.catalog.Exam

class ChooseExamClickAction(
    private val fragment: ChooseExamFragment,
    private val exam: Exam,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.selectedExam.value = exam
    }
}
