/*
 * Moves the pager to the question with a given id. Its flat index is computed off the main thread
 * and then set on both the fragment and the pager. Returns early if there is no binding.
 */
package com.tellefen.android.tests.ui.navigation

import com.tellefen.android.tests.models.Test
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PrepareTestPagerSelector(private val fragment: TestFragment, private val test: Test, private val qid: String) {
    suspend fun select() {
        val pager = fragment.binding?.pager ?: return
        // Flat index of the question with the given id across all sections
        val index = withContext(Dispatchers.Default) {
            var i = 0
            for (section in test.sections) {
                for (question in section.questions) {
                    if (question.id == qid) {
                        return@withContext i
                    }
                    i++
                }
            }
            // With no match, the index equals the total question count, for example 7 for sections
            // of 3 and 4 questions.
            return@withContext i
        }
        fragment.setCurrentPosition(index)
        pager.setCurrentItem(index)
    }
}
