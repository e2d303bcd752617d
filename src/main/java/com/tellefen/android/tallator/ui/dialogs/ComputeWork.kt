/*
 * Adds a past test's questions into caller-owned Ref counters, so callers must initialise them
 * first. Each question adds its marks to maxMarks; attempted questions also add to maxMarksCanGet
 * and answered; marked ones add to marked; the rest add to unAttempt.
 */
package com.tellefen.android.tallator.ui.dialogs

import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.tallator.models.QuestionGroup
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.computeWork(
    pastQuestionGroups: List<QuestionGroup>,
    maxMarks: Ref.FloatRef,
    maxMarksCanGet: Ref.FloatRef,
    answered: Ref.IntRef,
    marked: Ref.IntRef,
    unAttempt: Ref.IntRef
) {
    for (pastQuestionGroup in pastQuestionGroups) {
        for (q in pastQuestionGroup.questions) {
            // The break exits only the inner loop, but each later group rechecks isActive at once,
            // so nothing more is counted after cancellation.
            if (!isActive)
                break

            maxMarks.element += q.marks.toFloat()

            when (q.userState.state) {
                // ATTEMPTED_MARKED counts toward both answered and marked.
                QuestionState.ATTEMPTED, QuestionState.ATTEMPTED_MARKED -> {
                    maxMarksCanGet.element += q.marks.toFloat()
                    answered.element++
                    if (q.userState.state == QuestionState.ATTEMPTED_MARKED) marked.element++
                }

                QuestionState.MARKED -> {
                    marked.element++
                }

                else -> {
                    unAttempt.element++
                }
            }
        }
    }
}
