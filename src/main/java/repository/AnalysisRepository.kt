package repository

import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tests.impl.GetTestSessionByIdCoroutine
import com.tellefen.android.tests.impl.SubmitTestCoroutine
import com.tellefen.android.tests.impl.TestApi
import com.tellefen.android.tests.impl.TestRepository
import com.tellefen.android.tests.impl.getTestById
import com.tellefen.android.tests.models.Test
import com.tellefen.android.tests.models.TestSession
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException
import java.io.IOException

/**
 * The tests service's client and the one facade over it (also read as analysis.AnalysisRepository
 * and data.AnalysisRepository): test analyses, the tests behind them and the user's sessions.
 */
object AnalysisRepository : ApiClient<TestApi>(TestApi::class.java, "https://tests.api.example/v1/") {

    val instance get() = this
    val service get() = service()
    val testRepository = TestRepository()

    /** Stores the user's session of a test with the service; a failure is a ServiceException. */
    suspend fun syncSession(session: TestSession) {
        val response = try {
            service().syncSession(session)
        } catch (e: IOException) {
            throw ServiceException.ErrorFactory.unknownError().apply { cause = e }
        } catch (e: HttpException) {
            throw ServiceException.ErrorFactory.unknownError().apply { cause = e }
        }
        if (response.code() != 0) throw response.toException()
    }

    suspend fun saveSession(session: TestSession) = syncSession(session)

    /** Stores [session], then submits it; answers the id of the analysis made of it. */
    suspend fun submitSession(session: TestSession): String = coroutineScope {
        syncSession(session)
        SubmitTestCoroutine(session.testId)(this).resultId
    }

    /** The user's unfinished session of the test [id], or null. */
    suspend fun getSession(id: String): TestSession? = coroutineScope { GetTestSessionByIdCoroutine(id)(this) }

    suspend fun getTest(id: String, outOfSyllabus: Boolean): Test = getTestById(id, outOfSyllabus)

    /** Deletes the user's analysis [id]; a failure is a ServiceException. */
    suspend fun deleteAnalysis(id: String) {
        val response = try {
            service().deleteAnalysis(id)
        } catch (e: IOException) {
            throw ServiceException.ErrorFactory.unknownError().apply { cause = e }
        } catch (e: HttpException) {
            throw ServiceException.ErrorFactory.unknownError().apply { cause = e }
        }
        if (response.code() != 0) throw response.toException()
    }

    suspend fun deleteTest(id: String) = deleteAnalysis(id)
}
