package extensions

import com.tellefen.android.core.ui.RequestState

/** The request has come back with its answer. */
fun RequestState?.isSuccess(): Boolean = this == RequestState.SUCCESS

/** Whether [this] state holds a successful load. */
fun com.tellefen.android.core.ui.UiState<*, *>.isSuccess(): Boolean = state.isSuccess()
