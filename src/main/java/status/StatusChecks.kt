/*
 * Plain-function forms of the core UI library's request-state extensions, for callers that pass
 * the state as an argument rather than calling on it.
 */
package status

import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.isError as stateIsError
import com.tellefen.android.core.ui.isLoading as stateIsLoading
import com.tellefen.android.core.ui.isSuccess as stateIsSuccess

/** A UiState's request state read by views that observe it. */
object StatusChecks {
    fun isSuccess(state: RequestState?): Boolean = state.stateIsSuccess

    fun isError(state: RequestState?): Boolean = state.stateIsError

    fun isLoading(state: RequestState?): Boolean = state.stateIsLoading
}
