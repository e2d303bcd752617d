package common

import com.tellefen.android.core.ui.RequestState
import com.tellefen.android.core.ui.UiState

/** A list's state once its data has come (a later reload keeps showing it). */
val UiState<*, *>.loaded: Boolean get() = state == RequestState.SUCCESS || data != null
