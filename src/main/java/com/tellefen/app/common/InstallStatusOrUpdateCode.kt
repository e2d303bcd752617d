package com.tellefen.app.common

import androidx.compose.runtime.State
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.appupdate.AppUpdateInfo as UpdateInfo

class InstallStatusOrUpdateCode(
    private val updateInfoState: State<UpdateInfo?>,
    private val installStateState: State<InstallState?>
) : Function0<Int?> {
    /**
     * A status of 11 in the update info takes priority. Otherwise the install status is
     * returned, or null when there is none.
     */
    override fun invoke(): Int? =
        if(updateInfoState.value?.installStatus() == 11) updateInfoState.value?.installStatus() else installStateState.value?.installStatus()
}
