package model

/** The practice screens' question: the app's question model. */
typealias Question = quiz.question.Question
