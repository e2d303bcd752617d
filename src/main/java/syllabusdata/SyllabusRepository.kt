/*
 * Fetches one project's syllabus: Client builds an ApiClient for the given base URL, calls the
 * Retrofit endpoint with a bearer header and unwraps the list response.
 */
package syllabusdata

import api.ApiListResponse
import app.ApiClient
import com.tellefen.android.core.safeHttpCallResults
import model.SyllabusItem
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/** An exam's syllabus, from the syllabus service: the items of one project. */
object SyllabusRepository {
    interface SyllabusApi {
        @GET("projects/{projectId}/syllabus")
        suspend fun getSyllabus(@Header("Authorization") authorization: String, @Path("projectId") projectId: String): ApiListResponse<SyllabusItem>
    }

    val api = Client

    object Client {
        /**
         * The token is passed without its scheme, and "Bearer " is prefixed here.
         */
        suspend fun fetch(bearerToken: String, projectId: String, apiBaseUrl: String): List<SyllabusItem> =
            safeHttpCallResults { ApiClient(SyllabusApi::class.java, apiBaseUrl).api().getSyllabus("Bearer $bearerToken", projectId) }
    }
}
