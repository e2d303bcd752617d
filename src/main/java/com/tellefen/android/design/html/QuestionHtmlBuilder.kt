package com.tellefen.android.design.html

/** The question page builder, as the quiz pages name it. */
typealias QuestionHtmlBuilder = QuestionHTMLBuilder
