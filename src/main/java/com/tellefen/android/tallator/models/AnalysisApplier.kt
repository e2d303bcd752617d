/*
 * Restores a saved attempt onto live question objects and then puts each group back in attempt
 * order. For every question whose id has an entry in analysis.userState, the saved fields
 * overwrite the question's own userState. Questions without an entry keep their state. Groups are
 * changed in place, and each group's question list is replaced by a sorted copy.
 */
package com.tellefen.android.tallator.models

import quiz.question.Question as TallaTor
import com.tellefen.android.tallator.database.entity.TallaTorTest

object AnalysisApplier {

    fun apply(groups: List<QuestionGroup>, analysis: TallaTorTest) {
        for (group in groups) {
            for (pastQuestion in group.questions) {
                val userState = analysis.userState[pastQuestion.questionId]
                if (userState != null) {
                    val q = pastQuestion
                    q.userState.isRight = userState.isRight
                    q.userState.timeSpent = userState.timeSpent
                    q.userState.position = userState.position
                    q.userState.state = userState.state
                    q.userState.input = userState.input
                    // A fresh list, so later edits to this question's selection do not reach the
                    // saved record's list.
                    q.userState.selectedIndex = userState.selectedIndex.toMutableList()
                    q.userState.marks = userState.marks
                    q.userState.negativeMarks = userState.negativeMarks
                }
            }
            // Sorts a copy and assigns it back rather than sorting group.questions itself.
            val sortedQuestions = ArrayList(group.questions)
            sortedQuestions.sortWith(QuestionNumberComparator)
            group.questions = sortedQuestions
        }
    }

    private object QuestionNumberComparator : Comparator<TallaTor> {
        override fun compare(a: TallaTor, b: TallaTor): Int {
            // Ascending by position: positions 3 and 7 give -4, so the question at 3 sorts first.
            return a.userState.position - b.userState.position
        }
    }
}
