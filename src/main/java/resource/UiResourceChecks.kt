/*
 * Tests a possibly null UiState's request state; a null state makes every check false.
 */
package resource

import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.UiState

fun isUiResourceInProgress(state: UiState<*, *>?) = state?.state == RequestState.LOADING
fun isUiResourceSuccess(state: UiState<*, *>?) = state?.state == RequestState.SUCCESS
fun isUiResourceFailure(state: UiState<*, *>?) = state?.state == RequestState.ERROR
