package com.tellefen.app.common

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType

// Publishes the update info when an update is downloaded or a flexible update is available
class AppUpdateStateListener(
    private val viewModel: HomeFragment.UpdateViewModel
) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        // Install status is checked first. The flexible-type check applies only to the second
        // branch, and if neither branch matches the value is left unchanged.
        when {
            info.installStatus() == 11 -> {
                viewModel.updateInfo.value = info
            }
            info.updateAvailability() == 2 -> {
                if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    viewModel.updateInfo.value = info
                }
            }
        }
    }
}
