/*
 * Turns a total question count and a page size into a list of inclusive 1-based ranges. The list
 * is computed on the Default dispatcher and then stored in the pages state.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.chapter

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

/** Splits the total questions into page ranges of at most max questions each. */
object PageRangesLoader {

    suspend fun load(
        totalQuestions: State<Long>,
        maxQuestions: MutableLongState,
        pages: MutableState<List<Pair<Long, Long>>>,
    ) {
        pages.value = withContext(Dispatchers.Default) {

            val total = totalQuestions.value
            val perPage = maxQuestions.longValue

            // A page size below 1, or a total that fits on one page, gives the single pair (0, 0)
            // instead of real ranges.
            if (perPage < 1 || total <= perPage)
                return@withContext listOf(Pair(0L, 0L))

            val pageRangeList = ArrayList<Pair<Long, Long>>()

            var i = 0
            var rem = totalQuestions.value
            // Each pass adds one full page. With a total of 12 and a size of 5, it adds (1,5) and
            // (6,10) and leaves rem at 2.
            while (rem > maxQuestions.longValue) {
                pageRangeList.add(
                    Pair(
                        (maxQuestions.longValue * i) + 1,
                        maxQuestions.longValue * (i + 1)
                    )
                )
                rem -= maxQuestions.longValue
                i++
            }
            // The tail covers what is left, from 12 - 2 + 1 = 11 to min(12, 15) = 12. With a total
            // of 10, the second page (6,10) comes from this step.
            if (rem > 0) {
                pageRangeList.add(
                    Pair(
                        totalQuestions.value - rem + 1,
                        min(totalQuestions.value, (maxQuestions.longValue * (i + 1)))
                    )
                )
            }

            return@withContext pageRangeList
        }
    }
}
