/*
 * Splits the questions that pass a predicate into Correct, Wrong and Not Attempted groups. All
 * groups are flattened first, so the original group boundaries are lost. Each kept question lands
 * in exactly one bucket, and each bucket is sorted by userState.position.
 */
package com.tellefen.android.tallator.models

import quiz.question.Question as TallaTor

object CorrectWrongNoneGroupsFilter {

    fun filter(
        groups: List<QuestionGroup>,
        block: (TallaTor) -> Boolean
    ): ArrayList<QuestionGroup> {

        // Index 0 holds correct questions, 1 wrong ones and 2 not-attempted ones.
        val correctWrongNone = listOf<ArrayList<TallaTor>>(
            ArrayList(),
            ArrayList(),
            ArrayList()
        )

        flattenGroupQuestions(groups).forEach { question ->
            if (block(question)) {
                // An unattempted question goes to Not Attempted whatever isRight holds.
                if (question.isAttempted) {
                    if (question.userState.isRight) correctWrongNone[0].add(question)
                    else correctWrongNone[1].add(question)
                } else {
                    correctWrongNone[2].add(question)
                }
            }
        }

        // Each title carries its bucket size, so two wrong answers give "Wrong (2)". Empty buckets
        // are dropped, so the result has zero to three groups, always in this fixed order.
        return listOf(
            QuestionGroup("Correct (${correctWrongNone[0].size})", correctWrongNone[0].sortedWith(CorrectGroupComparator())),
            QuestionGroup("Wrong (${correctWrongNone[1].size})", correctWrongNone[1].sortedWith(WrongGroupComparator())),
            QuestionGroup("Not Attempted (${correctWrongNone[2].size})", correctWrongNone[2].sortedWith(NotAttemptedGroupComparator()))
        ).filterTo(ArrayList<QuestionGroup>()) { !it.questions.isEmpty() }
    }

    /**
     * All three comparators sort ascending by position.
     */
    private class CorrectGroupComparator : Comparator<TallaTor> {
        override fun compare(a: TallaTor, b: TallaTor): Int {
            return a.userState.position.compareTo(b.userState.position)
        }
    }

    private class WrongGroupComparator : Comparator<TallaTor> {
        override fun compare(a: TallaTor, b: TallaTor): Int {
            return a.userState.position.compareTo(b.userState.position)
        }
    }

    private class NotAttemptedGroupComparator : Comparator<TallaTor> {
        override fun compare(a: TallaTor, b: TallaTor): Int {
            return a.userState.position.compareTo(b.userState.position)
        }
    }
}
