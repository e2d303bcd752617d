package com.tellefen.app.common

import androidx.compose.runtime.State
import com.google.android.play.core.install.InstallState
import update.UpdateInfo

class InstallStatusOrUpdateCode(
    private val updateInfoState: State<UpdateInfo?>,
    private val installStateState: State<InstallState?>
) : Function0<Int?> {
    /**
     * A code of 11 from updateNonSupportedCode takes priority. Otherwise the install status is
     * returned, or null when there is none.
     */
    override fun invoke(): Int? =
        if(updateInfoState.value?.updateNonSupportedCode == 11) updateInfoState.value?.updateNonSupportedCode ?: return null else installStateState.value?.installStatus() ?: return null
}
