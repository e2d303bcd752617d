package state

import com.tellefen.android.core.ui.UiState
import com.tellefen.android.core.ui.isReady as uiStateIsReady

/** Whether the request succeeded (as com.tellefen.android.core.ui.isReady). */
fun UiState<*, *>?.isReady(): Boolean = uiStateIsReady()
