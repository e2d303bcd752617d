@file:JvmName("RequestStates")

package com.tellefen.android.core.ui

/** Where a request stands, as the screens test it. */
val RequestState?.isLoading: Boolean get() = this == RequestState.LOADING

val RequestState?.isSuccess: Boolean
    @JvmName("stateIsSuccess") get() = this == RequestState.SUCCESS

val RequestState?.isError: Boolean
    @JvmName("stateIsError") get() = this == RequestState.ERROR

/** Not settled yet: nothing asked, or the answer not in. */
val RequestState?.isPending: Boolean get() = this == null || this == RequestState.INITIALIZED || this == RequestState.LOADING

fun isSuccess(state: RequestState?): Boolean = state.isSuccess

fun isError(state: RequestState?): Boolean = state.isError

/** Loaded: the answer is in. */
fun isLoaded(state: RequestState?): Boolean = state.isSuccess

/** The request has come back with its answer. */
fun UiState<*, *>?.isReady(): Boolean = this?.state.isSuccess
