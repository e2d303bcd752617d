/*
 * Resets one kind of selection across every chapter view model according to the state code: 0
 * clears chapters, 1 papers, 2 question types. State 3 instead totals the selected questions'
 * timeAllotted and stores a limit in minutes; any other code changes nothing.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import java.util.concurrent.TimeUnit

suspend fun updateSubjectState(
    viewModel: MultipleSubjectsViewModel,
    state: Int
) {

    if (state == 0) {
        viewModel.chapterViewModels.forEach { (_, vm) ->
            vm.selectedChapters.value = emptySet()
        }
    }

    if (state == 1) {
        viewModel.chapterViewModels.forEach { (_, vm) ->
            vm.selectedPapers.value = emptySet()
        }
    }

    if (state == 2) {
        viewModel.chapterViewModels.forEach { (_, vm) ->
            vm.selectedQuestionTypes.value = emptySet()
        }
    }

    // Example: a total of 7,200,000 ms gives 120 minutes, and 12,000,000 ms gives 200, which
    // becomes 180; toMinutes truncates any partial minute.
    if (state == 3) {

        // Total selected time in minutes, capped at 180
        val timeLimit =
            minOf(
                180L,
                TimeUnit.MILLISECONDS.toMinutes(
                    viewModel.chapterViewModels.values.sumOf { cvm ->
                        cvm.selectedQuestions().sumOf { it.timeAllotted }
                    }
                )
            )

        viewModel.timeLimit.set(timeLimit)
    }
}
