package com.tellefen.android.formula

import app.ApiClient
import api.ApiListResponse
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.mapError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Formula

class FormulaService(
    api: Class<FormulaApi>,
    base: String
) : ApiClient<FormulaApi>(api, base)  {
    /**
     * A code of 0 with null formulas gives an empty list, and any other code throws the
     * response's error.
     */
    suspend fun getFormulasByChapterId(id: String): List<Formula> {
        val response: ApiListResponse<Formula> = try {
            withContext(Dispatchers.IO) {
                DEFAULT_SERVICE.service().getFormulasByChapterId(id)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any failure but a cancellation is turned into a ServiceException and reported before it is rethrown.
            throw e.mapError()
        }
        return if (response.code == 0) {
            response.results ?: listOf()
        } else {
            throw response.toException()
        }
    }

    companion object {
        /**
         * Exposed as a static field so Java callers can use it without the companion.
         */
        @JvmField
        val DEFAULT_SERVICE: FormulaService = FormulaService(FormulaApi::class.java, "https://theory.formulas.example/v1/formula/")
    }
}
