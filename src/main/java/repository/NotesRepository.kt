/*
 * Fetches one theory note by id through Retrofit and unwraps the envelope's data with
 * safeHttpCallData.
 */
package repository

import api.ApiResponse
import app.ApiClient
import com.tellefen.android.core.safeHttpCallData
import model.NoteDetail
import retrofit2.http.GET
import retrofit2.http.Path

/** The theory service's notes: one note with its translations. */
object NotesRepository {
    interface NotesApi {
        @GET("theory/note/{id}")
        suspend fun getNote(@Path("id") id: String): ApiResponse<NoteDetail>
    }

    /**
     * Built on first use, so no Retrofit client is made until a note is fetched.
     */
    private val api by lazy { ApiClient(NotesApi::class.java, "https://theory.service.example/v1/").api() }

    suspend fun fetchNote(noteId: String): NoteDetail = safeHttpCallData { api.getNote(noteId) }
}
