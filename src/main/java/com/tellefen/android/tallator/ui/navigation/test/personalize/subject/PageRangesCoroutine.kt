/*
 * Builds inclusive, one-based (start, end) pairs covering 1 to the total; a batch size below 1, or
 * one not smaller than the total, yields only the pair (0, 0).
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.runtime.p3_2
import androidx.compose.runtime.t1_2
import kotlinx.coroutines.CoroutineScope
import util.AppServices

// Splits the total question count into batches of at most maxQuestions each
class PageRangesCoroutine(
    private val totalQuestions: p3_2<Long>,
    private val maxQuestions: t1_2
) : suspend (CoroutineScope) -> List<Pair<Long, Long>> {
    override suspend fun invoke(scope: CoroutineScope): List<Pair<Long, Long>> {
        val total = totalQuestions.value
        val max = maxQuestions.b()
        // Total 23 and max 10 give (1, 10) and (11, 20) from the loop, then (21, 23); a total of 8
        // with max 10 skips this branch.
        if (1L <= max && max < total) {
            val arrayList = ArrayList<Pair<Long, Long>>()
            var remaining = totalQuestions.value
            var batch = 0
            while (remaining > maxQuestions.b()) {
                val start = maxQuestions.b() * batch + 1L
                batch++
                val end = maxQuestions.b() * batch
                arrayList.add(Pair(start, end))
                remaining -= maxQuestions.b()
            }
            // The last batch is added here even when it is full: with total 20 and max 10, the
            // loop stops at remaining 10 and this step adds (11, 20).
            if (remaining > 0L) {
                val start = totalQuestions.value - remaining + 1L
                val last = totalQuestions.value
                batch++
                val end = Math.min(last, maxQuestions.b() * batch)
                arrayList.add(Pair(start, end))
            }
            return arrayList
        }
        return AppServices.singletonListOf(Pair(0L, 0L))
    }
}
