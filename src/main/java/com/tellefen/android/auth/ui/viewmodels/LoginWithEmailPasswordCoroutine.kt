/*
 * Signs in with email, password and recaptcha and posts the outcome to the given LoginViewModel's
 * result.
 */
package com.tellefen.android.auth.ui.viewmodels

import app.auth.dto.SuccessfulLogin
import com.tellefen.android.auth.impl.LoginProviderImpl
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

suspend fun loginWithEmailPasswordCoroutine(
    email: String,
    password: String,
    recaptcha: String,
    viewModel: LoginViewModel
) {
    try {
        val response =
            LoginProviderImpl.withEmailPassword(email, password, recaptcha)
        // Uses postValue because this runs on whatever dispatcher the caller chose; only a
        // ServiceException becomes an error state.
        viewModel.result.postValue(UiState.success(SuccessfulLogin(response.isFirstLogin)))
    } catch (serviceException: ServiceException) {
        viewModel.result.postValue(UiState.error(serviceException))
    }
}
