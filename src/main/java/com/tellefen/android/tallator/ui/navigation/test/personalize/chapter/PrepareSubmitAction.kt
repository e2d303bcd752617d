/*
 * Handles the prepare screen's submit. It copies the total time into the fragment's selectedId and
 * checks that the title is not blank and the time is positive, showing a toast for the first check
 * that fails. When both pass, it builds a QuestionsRequest.Page and launches generateTest in the
 * chapter view model's scope.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import request.QuestionsRequest
import kotlin.math.min

/** Validates the title and total time, then starts generating the test with a
 *  [QuestionsRequest.TestConfig]. */
internal class PrepareSubmitAction(
    private val fragment: PrepareFragment,
    private val totalTime: MutableState<Long>,
    private val selectedIndex: MutableIntState,
    private val maxQuestions: MutableLongState,
    private val pagePosition: MutableIntState,
) : () -> Unit {

    override fun invoke() {
        fragment.selectedId = totalTime.value
        val customTitle = fragment.searchQuery.value

        // Index 0 samples by "chapter", and every other index samples by "type".
        val sampleType = if (selectedIndex.intValue == 0) "chapter" else "type"
        // The count is capped at 200, so a state of 250 sends 200.
        val currentQuestions = min(200L, maxQuestions.longValue)
        val totalQuestions = pagePosition.intValue.toLong()

        if (customTitle.trim().isEmpty())
            Toast.makeText(fragment.requireContext(), "Title required", Toast.LENGTH_SHORT).show()
        else if (fragment.selectedId <= 0)
            Toast.makeText(
                fragment.requireContext(),
                "Total time can't be negative or zero",
                Toast.LENGTH_SHORT
            ).show()
        else {
            val viewModel = fragment.chapterViewModel
            val config = QuestionsRequest.Page(currentQuestions, totalQuestions)
            // Running in viewModelScope lets generation outlive this click handler and tie it to
            // the view model's lifetime.
            viewModel.viewModelScope.launch {
                viewModel.generateTest(sampleType, config)
            }
        }
    }
}
