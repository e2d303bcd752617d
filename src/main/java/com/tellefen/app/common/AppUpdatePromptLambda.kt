package com.tellefen.app.common

import androidx.compose.runtime.State
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Installs an already downloaded update, or otherwise starts a flexible update flow
 * for the available update.
 */
class AppUpdatePromptLambda(
    val installStatus: State<Int?>,
    val updateInfo: State<AppUpdateInfo?>,
    val homeFragment: HomeFragment,
) : () -> Unit {
    override fun invoke() {
        // 11: the update has been downloaded
        if (installStatus.value == 11) {
            // Completing the downloaded update takes precedence, and no new flow is started.
            homeFragment.updateViewModel.appUpdateManager.completeUpdate()
            return
        }
        val info = updateInfo.value
        // Before any update info arrives, a tap does nothing.
        if (info != null) {
            // A flexible update lets the user keep using the app while it downloads.
            homeFragment.updateViewModel.appUpdateManager.startUpdateFlow(
                info,
                homeFragment.requireActivity(),
                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
            )
        }
    }
}
