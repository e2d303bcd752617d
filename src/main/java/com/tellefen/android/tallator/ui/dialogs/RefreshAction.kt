package com.tellefen.android.tallator.ui.dialogs

import androidx.lifecycle.viewModelScope

/** Runs the strict-mode preparation's image download again. */
class RefreshAction(private val dialog: PrepareStrictModeDialog) : () -> Unit {
    override fun invoke() {
        val viewModel = dialog.viewModel.value
        viewModel.downloadTask.load(viewModel.viewModelScope)
    }
}
