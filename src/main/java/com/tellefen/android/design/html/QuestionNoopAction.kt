/*
 * A shared function object that accepts a Question and ignores it, for callers needing a callback.
 */
package com.tellefen.android.design.html

import quiz.question.Question

object QuestionNoopAction : (Question) -> Unit {
    override fun invoke(question: Question) {
        // Does nothing
    }
}
