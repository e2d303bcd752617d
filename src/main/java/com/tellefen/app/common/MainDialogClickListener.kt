/*
 * Handles a click on one of MainActivity's dialogs. Type 0 continues startup by updating the
 * security provider or by running PrepareCoroutine, and any other type finishes the activity.
 */
package com.tellefen.app.common

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.google.android.gms.security.ProviderInstaller
import app.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainDialogClickListener(
    private val activity: MainActivity,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                if (!ApiClient.skipProviderInstaller) {
                    // The activity is both the context and the ProviderInstaller listener that is
                    // told whether the provider install succeeded or failed.
                    ProviderInstaller.installIfNeededAsync(activity, activity)
                } else {
                    val viewModel: MainActivity.AppUpdateViewModel = activity.viewModel.value
                    // The check runs on IO in viewModelScope, so it is cancelled when the view model
                    // is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { PrepareCoroutine(this, viewModel) }
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
