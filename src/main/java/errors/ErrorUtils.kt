package errors

import com.tellefen.android.core.ServiceException

object ErrorUtils {
    /**
     * True when the server answered the request with its own error code, so sending the same
     * request again can't succeed. The generic "service/http" (no answer, or an unreadable one)
     * and auth errors (mended by signing in again) are recoverable.
     */
    fun isUnrecoverable(e: ServiceException): Boolean =
        e.code != "service/http" && !e.code.startsWith("auth/")

    /** True when the same request may succeed later: the error is not [isUnrecoverable]. */
    fun isRetryable(e: ServiceException): Boolean = !isUnrecoverable(e)
}
