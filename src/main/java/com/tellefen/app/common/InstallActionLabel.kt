package com.tellefen.app.common

import android.content.Context
import androidx.compose.runtime.State
import com.tellefen.jeemainpreparation.app.R

/**
 * Button label: "install" once the update has been downloaded (status 11),
 * "download" otherwise.
 */
class InstallActionLabel(
    val context: Context,
    val installStatus: State<Int?>,
) : () -> String {
    /**
     * A null status, before any install event, gets the download label.
     */
    override fun invoke(): String =
        if (installStatus.value == 11) {
            context.getString(R.string.action_install)
        } else {
            context.getString(R.string.action_download)
        }
}
