package repository

import app.ApiClient
import com.tellefen.android.core.ServiceException
import com.tellefen.android.tests.impl.TestApi
import com.tellefen.android.tests.models.TestSession
import retrofit2.HttpException
import java.io.IOException

/** The tests service's client: test analyses (and the tests behind them). */
object AnalysisRepository : ApiClient<TestApi>(TestApi::class.java, "https://tests.api.example/v1/") {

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
}
