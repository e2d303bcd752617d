package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

/** Sum of the question counts of the selected options. */
internal class SumQuestionCounts(private val fragment: PrepareFragment) : () -> Long {

    override fun invoke(): Long {
        // An empty selection sums to 0.
        return fragment.chapterViewModel.selectedOptions.sumOf { it.count }
    }
}
