/*
 * Null-tolerant request-state tests: the UiState forms read its state and delegate to the
 * RequestState forms, so a null UiState, like a null state, is never success, error or loading.
 */
package uistate

import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.UiState

fun RequestState?.isSuccess(): Boolean = this == RequestState.SUCCESS

fun RequestState?.isError(): Boolean = this == RequestState.ERROR

fun RequestState?.isLoading(): Boolean = this == RequestState.LOADING

fun UiState<*, *>?.isSuccess(): Boolean = this?.state.isSuccess()

fun UiState<*, *>?.isError(): Boolean = this?.state.isError()

fun UiState<*, *>?.isLoading(): Boolean = this?.state.isLoading()

/**
 * The same tests, under other callers' names.
 */
val UiState<*, *>?.isInFailureState: Boolean get() = isError()

val UiState<*, *>?.isInSuccessState: Boolean get() = isSuccess()

/** The loaded content is to be shown: the state has succeeded. */
val UiState<*, *>?.shouldShowStateViewFor: Boolean get() = isSuccess()
