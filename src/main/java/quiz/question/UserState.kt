package quiz.question

/** Copies of a question's user state. */
object UserState {
    fun copyWithPosition(state: Question.UserState, position: Int) = state.copy(position = position)
}
