/*
 * Signs in with a TrueProfile and reports success or a ServiceException through the given
 * LoginViewModel.
 */
package com.tellefen.android.auth.ui.viewmodels

import app.auth.dto.SuccessfulLogin
import com.tellefen.android.auth.impl.LoginProviderImpl
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.truecaller.android.sdk.TrueProfile

suspend fun loginWithTrueCallerCoroutine(
    profile: TrueProfile,
    viewModel: LoginViewModel
) {
    try {
        val response = LoginProviderImpl.withTrueCaller(profile)
        // Only isFirstLogin is kept from the response; any exception other than ServiceException
        // passes to the calling coroutine.
        viewModel.result.postValue(UiState.success(SuccessfulLogin(response.isFirstLogin)))
    } catch (serviceException: ServiceException) {
        viewModel.result.postValue(UiState.error(serviceException))
    }
}
