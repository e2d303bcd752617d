/*
 * Tests of a nullable UiState's request state, where null counts as neither loading nor succeeded.
 */
package states

import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.UiState

val UiState<*, *>?.isLoading: Boolean get() = this?.state == RequestState.LOADING
val UiState<*, *>?.isSuccess: Boolean get() = this?.state == RequestState.SUCCESS
