package errors

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tellefen.android.core.ServiceException

object ErrorUtils {
    /**
     * True when the server answered the request with its own error code, so sending the same
     * request again can't succeed. The generic "service/http" (no answer, or an unreadable one)
     * and auth errors (mended by signing in again) are recoverable.
     */
    fun isUnrecoverable(e: ServiceException): Boolean =
        e.code != "service/http" && !e.code.startsWith("auth/")

    /** Opens the bottom sheet of [fragment] fully expanded, so tall content isn't cut at half height. */
    fun attach(fragment: BottomSheetDialogFragment) {
        (fragment.dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** True when the server refused the session (signed out or expired). */
    fun isAuthError(e: ServiceException): Boolean = e.code.startsWith("auth/")

    /** True when the same request may succeed later: the error is not [isUnrecoverable]. */
    fun isRetryable(e: ServiceException): Boolean = !isUnrecoverable(e)
}
