/*
 * Carries the question whose state changed, as a single-value event.
 */
package com.tellefen.android.core.ui

import quiz.question.Question

data class QuestionStateChangeEvent(val question: Question)
