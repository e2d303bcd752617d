package api

import com.tellefen.android.core.ServiceException

/**
 * The servers' response envelope: `code` 0 is success and `data` holds the result; any other code
 * is a failure, with the error's name in `error` (e.g. `not-subscribed`) and a readable `message`.
 */
open class ApiResponse<T>(
    val code: Int = 0,
    val error: String? = null,
    val message: String? = null,
    val data: T? = null
) {
    fun code(): Int = code

    fun data(): T? = data

    fun isSuccess(): Boolean = code == 0

    /** The failure this envelope reports, as the exception the app's callers throw. */
    fun error(): ServiceException = ServiceException(error ?: "service/http", message)

    fun toException(): ServiceException = error()

    val status get() = code
    val exception get() = error()
    fun statusCode() = code
}
