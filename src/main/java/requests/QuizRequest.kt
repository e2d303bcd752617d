package requests

/** Body of POST `user/quiz`, as the quiz screen imports it. */
typealias QuizRequest = request.QuizRequest
