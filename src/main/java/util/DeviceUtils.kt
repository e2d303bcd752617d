package util

import com.tellefen.android.core.ui.UiState
import uistate.isSuccess

/** State checks, as the tracker's chapters screen asks them. */
object DeviceUtils {
    fun isSuccess(state: UiState<*, *>?): Boolean = state.isSuccess()

    fun hasContent(state: UiState<*, *>?): Boolean = state.isSuccess()
}
