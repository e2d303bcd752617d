package question

/** The past question, as the quiz pages import it. */
typealias Question = quiz.question.Question
