/*
 * Holds one quiz question as read by Gson: its per-language content, marks, negative marks, time
 * allotted, grouping keys and the user's current state. Derived properties turn these fields into
 * effective marks, state checks and the keys an analysis groups by. Display code picks a language
 * through resolveLanguage and then reads that SingleLanguageQuestion. checkAnswer builds a
 * CheckAnswerRequest from questionId and userState and passes it to EGPastQuestion.checkAnswer. It
 * throws a NullPointerException if that call returns null.
 */
package quiz.question

import com.tellefen.android.core.models.QuestionDifficulty
import com.tellefen.android.core.models.QuestionState
import com.tellefen.android.core.models.QuestionType
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.tellefen.android.core.extensions.formatTitle
import com.tellefen.android.tallator.EGPastQuestion
import request.CheckAnswerRequest

open class Question {
    /**
     * The alternate name also lets a snake_case question_id key fill this field.
     */
    @SerializedName(value = "questionId", alternate = ["question_id"]) val questionId = ""
    @SerializedName("country") private val country = ""
    @SerializedName("examGroup") val examGroup = ""
    @SerializedName("subject") val subject = ""
    @SerializedName("chapterGroup") private var chapterGroup: String? = null
    @SerializedName("chapter") val chapter = ""
    @SerializedName("topic") private var topic: String? = null
    @SerializedName("type") val type = QuestionType.MCQ
    /**
     * Keyed by language code. The private setter leaves deserialization as the only way to fill
     * it, so each key resolveLanguage returns is one this map holds.
     */
    @SerializedName("question") var questions = mapOf<String, SingleLanguageQuestion>()
        private set
    @SerializedName("marks") var marks = 0.0
        private set
    @SerializedName("negMarks") var negMarks = 0.0
        private set
    @SerializedName("timeAllotted") var timeAllotted = 0L
        private set
    @SerializedName("difficulty") private var difficulty: QuestionDifficulty? = null
    /**
     * A public var that the answering screen may replace or mutate. checkAnswer sends whatever it
     * holds at call time, and effectiveMarks reads its marks.
     */
    @SerializedName("userState") var userState = UserState()
    @SerializedName("title") val title = ""
    @SerializedName("description") val description = ""
    @SerializedName("tags") val tags = listOf<String>()

    // The keys a test's analysis groups by: the exam, the paper the question came in (the
    // server's paperId), the type, the topic; secondary is the topic, tertiary the paper.
    @SerializedName("exam") val exam = ""
    @SerializedName("paperId") val paper = ""
    /** The year of that paper (0 when it came in none); the refine screen lists papers by year. */
    @SerializedName("year") val year = 0
    val questionType: QuestionType get() = type
    /**
     * A null or missing topic becomes "", so topicName and secondaryKey never see null.
     */
    val topicId: String get() = topic ?: ""
    val topicName: String get() = topicId.formatTitle()
    val secondaryKey: String get() = topicId
    val tertiaryKey: String get() = paper

    /**
     * Fields the response leaves out keep their defaults, so a missing isRight reads as false.
     */
    data class CheckAnswerResult(
        @SerializedName("isRight") val isRight: Boolean = false,
        @SerializedName("marks") val marks: Double = 0.0,
        @SerializedName("negativeMarks") val negativeMarks: Double = 0.0
    )

    // Falls back to English, then to any available language.
    fun resolveLanguage(lang: String): String = when {
        /**
         * With keys {hi, en}, "fr" resolves to "en". With keys {hi} alone, it resolves to "hi". An
         * empty map makes first() throw NoSuchElementException.
         */
        questions.containsKey(lang) -> lang
        questions.containsKey("en") -> "en"
        else -> questions.keys.first()
    }

    val languages: Set<String> get() = questions.keys

    /**
     * A positive mark stored on the user state overrides the question's own. With marks 1.0 and
     * userState.marks 4.0 this gives 4.0, while userState.marks 0.0 or below gives 1.0. Negative
     * marks follow the same rule.
     */
    val effectiveMarks: Double get() = if (userState.marks <= 0.0 ) marks else userState.marks
    val effectiveNegMarks: Double get() = if (userState.negativeMarks <= 0.0) negMarks else userState.negativeMarks

    fun getQuestionFor(languageName: String): SingleLanguageQuestion {
        // resolveLanguage only returns keys present in the map, so getValue cannot miss here. An
        // empty map fails earlier, inside resolveLanguage.
        return questions.getValue(resolveLanguage(languageName))
    }

    val isAnswered: Boolean get() = userState.state == QuestionState.ANSWERED
    /**
     * ANSWERED counts as attempted, so every answered question is also attempted. MARKED alone
     * does not count.
     */
    val isAttempted: Boolean
        get() = userState.state == QuestionState.ANSWERED
                || userState.state == QuestionState.ATTEMPTED
                || userState.state == QuestionState.ATTEMPTED_MARKED
    val isMarked: Boolean
        get() = userState.state == QuestionState.MARKED
                || userState.state == QuestionState.ATTEMPTED_MARKED
    val isInteger: Boolean get() = type == QuestionType.INTEGER
    /**
     * INTEGER, FILL_BLANKS and SUBJECTIVE questions are not choice-based and hold their reply in
     * input rather than selectedIndex.
     */
    val isChoiceBased: Boolean
        get() = type == QuestionType.MCQM || type == QuestionType.MCQ || type == QuestionType.T_F


    // Checked by the past-question server (POST question/check-answer) from the question id and
    // its user state; open for subclasses to evaluate the answer.
    open suspend fun checkAnswer(): CheckAnswerResult = EGPastQuestion.checkAnswer(CheckAnswerRequest(questionId, userState))!!

    /**
     * The content of one question in one language. Options and correctOptions apply to
     * choice-based types, and answer applies to typed ones.
     */
    data class SingleLanguageQuestion(
        @SerializedName("direction") var direction: String? = null,
        @SerializedName("comprehension") var comprehension: String? = null,
        @SerializedName("content") var content: String? = null,
        @SerializedName("options") var options: List<QuestionOption>? = null,
        @SerializedName(value = "correctOptions", alternate = ["correct_options"])
        var correctOptions: List<String>? = emptyList(),
        @SerializedName("explanation") var explanation: String? = null,
        @SerializedName("answer") var answer: String? = null
    ) {

        val formattedAnswer: String
            get() {
                // answer must be non-null. Whitespace is stripped and the text uppercased, so "5
                // to 7" becomes "5TO7" before the OR and TO checks.
                var correctAnswer = answer!!.replace("\\s".toRegex(), "")
                    .uppercase(Locale.ROOT)
                var finalAnswer = StringBuilder("Correct answer is ")
                // "2 or 3 to 5" becomes "2OR3TO5", splits into ["2", "3TO5"] and yields "Correct
                // answer is 2 or between 3 to 5".
                if (correctAnswer.contains("OR")) {
                    val tempAnswers =
                        correctAnswer.split("OR")
                            .toTypedArray()
                    var i = 0
                    for (tempAnswer in tempAnswers) {
                        // "between" is written once, before the first range, and later ranges get
                        // no second "between".
                        if (tempAnswer.contains("TO") && !finalAnswer.toString()
                                .contains("between")
                        ) {
                            finalAnswer.append("between ")
                        }
                        if (tempAnswer.contains("TO")) {
                            val betweenAnswer = tempAnswer.split("TO")
                                .toTypedArray()
                            // Only the first two parts of a range are used, and a range with no
                            // text after TO throws here.
                            finalAnswer.append(betweenAnswer[0]).append(" to ")
                                .append(betweenAnswer[1])
                        } else {
                            finalAnswer.append(tempAnswer)
                        }
                        // The " or " separator goes between alternatives, never after the last
                        // one.
                        if (i != tempAnswers.size - 1) {
                            finalAnswer.append(" or ")
                        }
                        ++i
                    }
                } else if (correctAnswer.contains("TO")) {
                    val betweenAnswer =
                        correctAnswer.split("TO")
                            .toTypedArray()
                    // A single range such as "10to20" gives "Correct answer is between 10 to 20".
                    finalAnswer = StringBuilder(
                        "Correct answer is between " + betweenAnswer[0]
                                + " to " + betweenAnswer[1]
                    )
                } else {
                    // A plain answer is appended as normalized, so "abc" gives "Correct answer is
                    // ABC".
                    finalAnswer.append(correctAnswer)
                }
                return finalAnswer.toString()
            }
    }

    data class QuestionOption(
        @SerializedName("identifier") var identifier: String,
        @SerializedName("content") var content: String
    )

    /**
     * Serialized under short keys to keep stored practice data small, while the long names are
     * still accepted when reading. lastAttempted defaults to the moment the object is created.
     */
    data class UserPracticeState(
        @SerializedName(value = "ir", alternate = ["isRight"]) var isRight: Boolean = false,
        @SerializedName(value = "ts", alternate = ["timeSpent"]) var timeSpent: Long = 0,
        @SerializedName(value = "st", alternate = ["state"]) var state: QuestionState = QuestionState.NOT_SEEN,
        @SerializedName(value = "ip", alternate = ["input"]) var input: String? = "",
        @SerializedName(value = "si", alternate = ["selectedIndex"]) var selectedIndex: List<Int?> = arrayListOf(),
        @SerializedName(value = "ma", alternate = ["marksAllotted"]) var marks: Double = 0.0,
        @SerializedName(value = "nma", alternate = ["negMarksAllotted"]) var negativeMarks: Double = 0.0,
        @SerializedName(value = "la", alternate = ["lastAttempted"]) var lastAttempted: Date =
            Calendar.getInstance().time
    )

    /**
     * Uses the same short keys as UserPracticeState, plus position. Positive marks and
     * negativeMarks here override the question's own through effectiveMarks and effectiveNegMarks.
     */
    data class UserState(
        @SerializedName("position") var position: Int = 0,
        @SerializedName(value = "ir", alternate = ["isRight"]) var isRight: Boolean = false,
        @SerializedName(value = "ts", alternate = ["timeSpent"]) var timeSpent: Long = 0,
        @SerializedName(value = "st", alternate = ["state"]) var state: QuestionState = QuestionState.NOT_SEEN,
        @SerializedName(value = "ip", alternate = ["input"]) var input: String? = "",
        @SerializedName(value = "si", alternate = ["selectedIndex"]) var selectedIndex: MutableList<Int> = ArrayList(),
        @SerializedName(value = "ma", alternate = ["marksAllotted"]) var marks: Double = 0.0,
        @SerializedName(value = "nma", alternate = ["negMarksAllotted"]) var negativeMarks: Double = 0.0
    )

}
