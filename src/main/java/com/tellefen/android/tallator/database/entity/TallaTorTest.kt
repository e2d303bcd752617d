/*
 * Models a finished test as a Gson-serializable record: a title and type, exam metadata, question
 * groups that list question ids, a per-question user state map, and a performance summary. Each
 * field's SerializedName alternates let it be read from camelCase or snake_case keys. The
 * companion's fromSession builds a new record from answered question groups and session settings.
 * It runs three loaders one after another on Dispatchers.Default, then stamps the record with a
 * fresh random id and the current time.
 */
package com.tellefen.android.tallator.database.entity

import com.google.gson.annotations.SerializedName
import com.tellefen.android.core.extensions.NumberFormatter
import com.tellefen.android.tallator.models.PerformanceLoader
import com.tellefen.android.tallator.models.PersonalizeSettings
import com.tellefen.android.tallator.models.ProfileUpdateImpl
import com.tellefen.android.tallator.models.QuestionGroup
import com.tellefen.android.tallator.models.SectionLoader
import quiz.question.Question
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.UUID

/**
 * Only primary-constructor properties take part in the generated equals, hashCode, copy and
 * toString, so mocktestSessions, declared in the body, is ignored by all four.
 */
data class TallaTorTest(
    @SerializedName("testId")
    val testId: String = UUID.randomUUID().toString(),

    @SerializedName(value = "title", alternate = ["test_name", "name"])
    var title: String,

    @SerializedName(value = "sections", alternate = ["questionGroup", "questions_group"])
    var questionsGroup: List<Group> = listOf(),

    @SerializedName("performance")
    var performance: Performance = Performance(),

    @SerializedName(value = "userState", alternate = ["user_state"])
    var userState: Map<String, Question.UserState> = mapOf(),

    @SerializedName("metadata")
    var metaData: MetaData,

    @SerializedName(value = "type", alternate = ["test_type"])
    var type: String,

    @SerializedName(value = "time", alternate = ["test_time"])
    var time: Date = Calendar.getInstance().time

) {
    /**
     * The counters and marks are independent vars, and nothing here keeps them consistent; for
     * example, attempt is not checked against correct plus wrong.
     */
    data class Performance(
        @SerializedName("correct")
        var correct: Int = 0,

        @SerializedName("wrong")
        var wrong: Int = 0,

        @SerializedName(value = "unAttempt", alternate = ["un_attempt"])
        var unAttempt: Int = 0,

        @SerializedName("attempt")
        var attempt: Int = 0,

        @SerializedName(value = "positiveMarks", alternate = ["positive_marks"])
        var positiveMarks: Double = 0.0,

        @SerializedName(value = "negativeMarks", alternate = ["negative_marks"])
        var negativeMarks: Double = 0.0,

        @SerializedName(value = "maxPositiveMarks", alternate = ["max_positive_marks"])
        var maxPositiveMarks: Double = 0.0,

        @SerializedName(value = "maxNegativeMarks", alternate = ["max_negative_marks"])
        var maxNegativeMarks: Double = 0.0,

        @SerializedName(value = "maxTime", alternate = ["max_time"])
        var maxTime: Long = 0,

        @SerializedName(value = "timeTaken", alternate = ["time_taken"])
        var timeTaken: Long = 0,

        @SerializedName(value = "accuracy")
        var accuracy: Double = 0.0,

        @SerializedName(value = "totalQuestions", alternate = ["total_questions"])
        var totalQuestions: Int = 0,
    ) {
        /**
         * This is derived from correct and attempt on every read and does not use the stored
         * accuracy field.
         */
        val accuracyPercentage: Double
            get() {
                // The guard avoids dividing by zero, which on doubles would give NaN for 0/0 or
                // Infinity otherwise. For example, correct 7 and attempt 9 give 77.77…, which then
                // goes through NumberFormatter.format and is parsed back to a Double.
                if (attempt > 0) {
                    return NumberFormatter.format((correct.toDouble() / attempt) * 100).toDouble()
                }
                return 0.0
            }

    }


    /**
     * id, subject, chapter, paperId and paperTitle may be null, while country, examGroup and exam
     * may not; fromSession fills those three with an empty string when the settings lack them.
     */
    data class MetaData(
        @SerializedName(value = "id", alternate = ["metaId"])
        var id: String?,

        @SerializedName("country")
        var country: String,

        @SerializedName(value = "examGroup", alternate = ["exam_group"])
        var examGroup: String,

        @SerializedName("exam")
        var exam: String,

        @SerializedName("subject")
        var subject: String?,

        @SerializedName("chapter")
        var chapter: String?,

        @SerializedName("paperId")
        var paperId: String?,

        @SerializedName("paperTitle")
        var paperTitle: String?,

        @SerializedName("isStrict")
        var isStrict: Boolean
    )


    /** Mock-test sessions the server keeps for this test; not stored in the local table. */
    @SerializedName("mocktestSessions")
    var mocktestSessions: List<MockTestSession> = listOf()

    /**
     * These are two independent flags, and nothing here prevents both from being true at once.
     */
    data class MockTestSession(
        @SerializedName("inProgress")
        var inProgress: Boolean = false,

        @SerializedName("completed")
        var completed: Boolean = false,
    )

    /**
     * A group holds only question ids, not question content; the per-question results sit in the
     * parent's userState map.
     */
    data class Group(
        @SerializedName(value = "title", alternate = ["group_title"])
        var title: String? = null,

        @SerializedName("ids", alternate = ["questions_ids", "question_ids"])
        var questionIds: List<String> = listOf()
    )

    companion object {
        // Builds a finished test from the answered question groups and the session's settings.
        suspend fun fromSession(groups: List<QuestionGroup>, configurations: PersonalizeSettings): TallaTorTest {
            val testName = configurations.title
            val testType = configurations.type
            // Only country, examGroup and exam are defaulted to an empty string; the other
            // nullable settings pass through as they are.
            val metaData = MetaData(
                id = configurations.id,
                country = configurations.country ?: "",
                examGroup = configurations.examGroup ?: "",
                exam = configurations.exam ?: "",
                subject = configurations.subject,
                chapter = configurations.chapter,
                paperId = configurations.paperId,
                paperTitle = configurations.paperTitle,
                isStrict = configurations.isStrict
            )

            // The withContext blocks run sequentially, not concurrently; each one suspends the
            // caller until its loader finishes on the Default dispatcher.
            val userState = withContext(Dispatchers.Default) {
                ProfileUpdateImpl(sections = groups).loadUserState()
            }

            val performanceReport = withContext(Dispatchers.Default) {
                PerformanceLoader(sections = groups).loadPerformance()
            }.copy(maxTime = configurations.maxTime)

            val sections = withContext(Dispatchers.Default) {
                SectionLoader(sections = groups).loadSections()
            }

            // A new UUID and the current time are set on each call, so two calls for the same
            // session yield distinct records; mocktestSessions keeps its empty default.
            return TallaTorTest(
                testId = UUID.randomUUID().toString(),
                title = testName,
                type = testType,
                time = Calendar.getInstance().time,
                metaData = metaData,
                performance = performanceReport,
                questionsGroup = sections,
                userState = userState,
            )
        }
    }
}
