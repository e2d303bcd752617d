/*
 * Runs the start-up check for the update view model: it cancels any earlier check, then posts
 * loading, then exactly one success or error state to updateState. The check stops at the first
 * blocking result, checking access or maintenance first and a required update second. Only when
 * neither applies does it check the subscription and post success(null).
 */
package com.tellefen.app.common

import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.core.ui.UiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

object PrepareCoroutine : suspend (CoroutineScope, MainActivity.AppUpdateViewModel) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, vm: MainActivity.AppUpdateViewModel) {
        // Stop a check that is still running before starting a new one
        vm.updateJob?.cancelAndJoin()
        // The job is stored so the next call can cancel it; invoke suspends on the join, so it
        // must be called from a coroutine.
        vm.updateJob = scope.launch { PrepareCheckCoroutine(vm) }
    }

    private object PrepareCheckCoroutine :
        suspend (MainActivity.AppUpdateViewModel) -> Unit {
        override suspend fun invoke(viewModel: MainActivity.AppUpdateViewModel) {
            viewModel.updateState.postValue(UiState.Factory.loading())
            try {
                val accessibility = com.tellefen.android.core.services.app.AppService.checkAccess(
                    "past-question-app"
                )

                // Maintenance is reported even when the service is accessible.
                if (!accessibility.isAccessible || accessibility.isUnderMaintenance) {
                    val state = MainActivity.AppUpdateViewModel.AppUpdateState(
                        isUnderMaintenance = accessibility.isUnderMaintenance,
                        isServerDown = !accessibility.isAccessible,
                        message = accessibility.message
                    )
                    viewModel.updateState.postValue(UiState.Factory.success(state))
                    return
                }

                val subStatus = com.tellefen.android.core.services.app.AppService.getSubscriptionStatus()
                if (subStatus.isUpdateRequired()) {
                    // Fields not set here keep their AppUpdateState defaults.
                    val state = MainActivity.AppUpdateViewModel.AppUpdateState(
                        isUpdateAvailable = subStatus.updateAvailable,
                        newVersion = subStatus.newVersion
                    )
                    viewModel.updateState.postValue(UiState.Factory.success(state))
                    return
                }

                SubscriptionClient.checkForSubscription(false)
                viewModel.updateState.postValue(UiState.Factory.success(null))
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancelAndJoin from a later call ends this job
                // without posting an error.
                if (e is CancellationException) throw e
                // Any other exception type is replaced by a generic unknown error.
                val sEx = (e as? ServiceException) ?: ServiceException.ErrorFactory.unknownError()
                viewModel.updateState.postValue(UiState.Factory.error(sEx))
            }
        }
    }
}
