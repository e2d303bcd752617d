package repository

import app.ApiClient
import com.tellefen.android.tests.impl.TestApi

/** The tests service's client: test analyses (and the tests behind them). */
object AnalysisRepository : ApiClient<TestApi>(TestApi::class.java, "https://tests.api.example/v1/")
