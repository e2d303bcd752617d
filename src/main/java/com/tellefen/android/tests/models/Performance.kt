package com.tellefen.android.tests.models

/** How a group of questions went: right, wrong and left counts, and the topper's right count. */
data class Performance(val correct: Int = 0, val incorrect: Int = 0, val notAttempted: Int = 0, val topperCorrect: Int = 0)
