/*
 * Builds Correct, Wrong and Not Attempted groups from a flat question list, and turns a list of
 * groups into a map keyed by title. groupCorrectWrongNone works like
 * CorrectWrongNoneGroupsFilter.filter but has no predicate, and it sorts each bucket with the
 * standalone position comparators.
 */
package com.tellefen.android.tallator.models

import quiz.question.Question as TallaTor

fun groupCorrectWrongNone(questions: List<TallaTor>): ArrayList<QuestionGroup> {

    val correctWrongNone = listOf<ArrayList<TallaTor>>(ArrayList(), ArrayList(), ArrayList())
    for (question in questions) {
        if (question.isAttempted) {
            if (question.userState.isRight) {
                correctWrongNone[0].add(question)
            } else {
                correctWrongNone[1].add(question)
            }
        } else {
            correctWrongNone[2].add(question)
        }
    }

    return listOf(
        QuestionGroup(
            "Correct (${correctWrongNone[0].size})",
            correctWrongNone[0].sortedWith(CorrectQuestionComparator())
        ),
        QuestionGroup(
            "Wrong (${correctWrongNone[1].size})",
            correctWrongNone[1].sortedWith(WrongQuestionComparator())
        ),
        QuestionGroup(
            "Not Attempted (${correctWrongNone[2].size})",
            correctWrongNone[2].sortedWith(NotAttemptedQuestionComparator())
        )
    ).filterTo(ArrayList()) {
        // Drops empty buckets, so an all-correct list yields only the Correct group.
        it.questions.isNotEmpty()
    }
}

/**
 * Keys follow the order of the group list. A repeated title keeps its first position but takes the
 * later group's questions.
 */
fun List<QuestionGroup>.toGroupMap(): LinkedHashMap<String, List<TallaTor>> {
    val groupMap = LinkedHashMap<String, List<TallaTor>>()
    forEach {
        groupMap[it.title] = it.questions
    }
    return groupMap
}
