package json

import app.ApiClient
import com.google.gson.reflect.TypeToken
import com.tellefen.android.tallator.database.entity.TallaTorTest
import quiz.question.Question

/**
 * Gson conversions for the JSON columns of the past-year tables (a test's sections, the answer
 * state per question id). Null stays null.
 */
class JsonHelper {
    companion object {
        @JvmStatic
        fun toJson(value: Any?): String? = value?.let { ApiClient.gson.toJson(it) }

        @JvmStatic
        fun toList(json: String?): List<TallaTorTest.Group>? =
            json?.let { ApiClient.gson.fromJson(it, object : TypeToken<List<TallaTorTest.Group>>() {}.type) }

        @JvmStatic
        fun toMap(json: String?): Map<String, Question.UserState>? =
            json?.let { ApiClient.gson.fromJson(it, object : TypeToken<Map<String, Question.UserState>>() {}.type) }
    }
}
