/*
 * Maps the Play install status, read from a Compose State, to a localized label string. Only the
 * downloading case also reads the install state, so that it can show a percentage. PENDING,
 * FAILED, INSTALLING and DOWNLOADED each get their own label, and any other status, including
 * null, falls back to "ready to download".
 */
package com.tellefen.app.common

import android.content.Context
import androidx.compose.runtime.State
import com.tellefen.jeemainpreparation.app.R
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus

class InstallStatusLabel(
        private val context: Context,
        private val installStatus: State<Int?>,
        private val state: State<InstallState?>
) : Function0<String> {
        override fun invoke(): String {
            return when (installStatus.value) {
                InstallStatus.DOWNLOADING -> {
                            // The !! needs an install state whenever the status is DOWNLOADING; a
                            // null state throws here.
                            val installState = state.value!!
                            // Dividing in Double keeps the fraction before toInt floors it, so 30
                            // of 120 bytes gives 25; a zero total yields NaN or Infinity, which
                            // toInt turns into 0 or Int.MAX_VALUE.
                            val progress =
                                    (installState.bytesDownloaded() / installState.totalBytesToDownload().toDouble() * 100).toInt()
                            context.getString(R.string.downloading_percentage, progress)
                        }
                InstallStatus.DOWNLOADED -> context.getString(R.string.ready_to_install)
                InstallStatus.INSTALLING -> context.getString(R.string.installing_please_wait)
                InstallStatus.FAILED -> context.getString(R.string.failed_please_download_again)
                InstallStatus.PENDING -> context.getString(R.string.pending)
                else -> context.getString(R.string.ready_to_download)
            }
        }
    }
