package quiz.question

import com.tellefen.android.core.models.QuestionType

/** Human-readable label for a question type. */
fun QuestionType.displayName(): String = when (this) {
    // Exhaustive over QuestionType, so a new type won't compile without a label.
    QuestionType.MCQ -> "MCQ"
    QuestionType.MCQM -> "MCQ Multiple"
    QuestionType.INTEGER -> "Numerical Answer"
    QuestionType.T_F -> "True or False"
    QuestionType.FILL_BLANKS -> "Fill in the Blanks"
    QuestionType.SUBJECTIVE -> "Subjective"
}

/** The label of this question's type, shown over a solution. */
fun Question.typeLabel(): String = type.displayName()
