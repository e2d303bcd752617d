package status

import com.tellefen.android.core.ui.RequestState

/** Whether the request is running, or has its answer, as the theory chapters test it. */
fun isLoading(state: RequestState?): Boolean = state == RequestState.LOADING

fun isSuccess(state: RequestState?): Boolean = state == RequestState.SUCCESS

/** The same tests on a state, as the notes viewer writes them. */
fun RequestState?.isIdle(): Boolean = this == null || this == RequestState.INITIALIZED

fun RequestState?.isError(): Boolean = this == RequestState.ERROR

@JvmName("stateIsSuccess")
fun RequestState?.isSuccess(): Boolean = this == RequestState.SUCCESS
