/*
 * Orders questions ascending by userState.position; groupCorrectWrongNone sorts its Correct bucket
 * with it.
 */
package com.tellefen.android.tallator.models

import quiz.question.Question as TallaTor

class CorrectQuestionComparator : Comparator<TallaTor> {
    override fun compare(a: TallaTor, b: TallaTor): Int {
        return a.userState.position.compareTo(b.userState.position)
    }
}
