/*
 * Computes the current maxQuestions value plus 5, capped by the total question count and by
 * pageSize, and passes it to i.
 */
package com.tellefen.android.tallator.ui.navigation.test.personalize.subject

import androidx.compose.runtime.p3_2
import androidx.compose.runtime.t1_2
import com.tellefen.android.tallator.ui.navigation.test.personalize.chapter.ChapterViewModel

class ClampMaxQuestions(
    private val chapterViewModel: ChapterViewModel,
    private val totalQuestions: p3_2<Long>,
    private val maxQuestions: t1_2
) : Function0<Unit> {
    override fun invoke() {
        // With total 23, pageSize 20 and current 18 this gives min(20, 23) = 20; with current 10
        // it gives 15.
        this.maxQuestions.i(Math.min(Math.min(this.totalQuestions.value, this.chapterViewModel.pageSize), this.maxQuestions.b() + 5))
    }
}
