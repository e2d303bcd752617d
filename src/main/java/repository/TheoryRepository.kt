/*
 * Loads a chapter's notes tree: Service.getNotes calls the lazily built Retrofit API and unwraps
 * the list with safeHttpCallResults.
 */
package repository

import api.ApiListResponse
import app.ApiClient
import com.tellefen.android.core.safeHttpCallResults
import model.NoteItem
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The theory service's notes tree of a chapter. */
object TheoryRepository {
    interface TheoryApi {
        @GET("theory/notes/{country}/{examGroup}/{exam}/{subject}/{chapter}")
        suspend fun getNotes(
            @Path("country") country: String, @Path("examGroup") examGroup: String, @Path("exam") exam: String,
            @Path("subject") subject: String, @Path("chapter") chapter: String, @Query("chapterGroup") chapterGroup: String?
        ): ApiListResponse<NoteItem>
    }

    private val api by lazy { ApiClient(TheoryApi::class.java, "https://theory.service.example/v1/").api() }

    val service = Service

    object Service {
        /**
         * Takes chapterGroup before chapter, unlike the API, so the arguments are reordered here;
         * a null chapterGroup leaves the query parameter out of the request.
         */
        suspend fun getNotes(country: String, examGroup: String, exam: String, subject: String, chapterGroup: String?, chapter: String): List<NoteItem> =
            safeHttpCallResults { api.getNotes(country, examGroup, exam, subject, chapter, chapterGroup) }
    }
}
