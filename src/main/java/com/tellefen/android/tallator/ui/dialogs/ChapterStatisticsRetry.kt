/*
 * Retry action that reloads the dialog's chapter statistics in the view model scope, passing the
 * dialog's "id" argument in a bundle.
 */
package com.tellefen.android.tallator.ui.dialogs

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

class ChapterStatisticsRetry(private val dialog: ChapterPracticeStatisticsDialog) : Function0<Unit> {
    override fun invoke() {
        // Throws if the dialog has no arguments or no "id" string.
        dialog.viewModel.statistics.load(dialog.viewModel.viewModelScope, bundleOf("id" to dialog.requireArguments().getString("id")!!))
    }
}
