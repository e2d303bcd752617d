package extensions

import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.UiState

/** The load has come back, with data or an error. */
fun UiState<*, *>.isStateSettled(): Boolean = state == RequestState.SUCCESS || state == RequestState.ERROR
