package com.tellefen.android.tallator.models

/** A past question as the quiz pages name it. */
typealias ExPastQuestion = quiz.question.Question
