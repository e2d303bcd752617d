package com.tellefen.android.core.ui

import com.tellefen.android.core.ServiceException

/**
 * Both type parameters are covariant, so a UiState<T, Nothing> can stand where UiState<T,
 * ServiceException> or UiState<T, ServiceException?> is expected.
 */
class UiState<out T, out E : Throwable?>(
    val state: RequestState,
    val data: T?,
    val error: E?
) {
    /** The request's state, under the name other callers use. */
    val status: RequestState get() = state
    /** Whether the request has succeeded, as other callers read it. */
    val isSuccess: Boolean get() = state == RequestState.SUCCESS
    companion object Factory {
        fun <T> initialized() = UiState<T, Nothing>(RequestState.INITIALIZED, null, null)
        fun <T> loading() = UiState<T, Nothing>(RequestState.LOADING, null, null)
        fun <T> success(data: T) = UiState<T, Nothing>(RequestState.SUCCESS, data, null)
        fun <T> error(error: Exception) = UiState<T, Exception>(RequestState.ERROR, null, error)
        fun <T> error(error: ServiceException) = UiState<T, ServiceException>(RequestState.ERROR, null, error)
    }
}
