/*
 * Turns the observed Play install state into a download fraction for a progress bar, reading the
 * state anew on each call so the value tracks the latest download.
 */
package com.tellefen.app.common

import androidx.compose.runtime.State
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus

class DownloadProgressFraction(private val installStateState: State<InstallState?>) :
    Function0<Float?> {
    override fun invoke(): Float? {
        val installState = installStateState.value
        return when(installState?.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val downloaded = installStateState.value?.bytesDownloaded() ?: 0L
                val total = installStateState.value?.totalBytesToDownload() ?: 0L
                // For example, 30 of 120 bytes gives 0.25; a total of zero or less gives null, so
                // no division by zero is attempted.
                if (total > 0L) (downloaded.toDouble() / total).toFloat().let { if (it.isNaN()) 0.0f else it } else null
            }
            else -> null
        }
    }
}
