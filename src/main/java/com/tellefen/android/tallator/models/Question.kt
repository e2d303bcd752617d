/*
 * Lets code in this package refer to the quiz library's question type simply as Question.
 */
package com.tellefen.android.tallator.models

typealias Question = quiz.question.Question
