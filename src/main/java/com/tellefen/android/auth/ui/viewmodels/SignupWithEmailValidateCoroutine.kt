/*
 * Submits an email validation request on the IO dispatcher and posts the outcome to the given
 * SignupViewModel.
 */
package com.tellefen.android.auth.ui.viewmodels

import app.auth.dto.EmailValidateRequest
import com.tellefen.android.auth.impl.SignupProviderImpl
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun signupWithEmailValidateCoroutine(
    request: EmailValidateRequest,
    viewModel: SignupViewModel
) {
    withContext(Dispatchers.IO) {
        try {
            SignupProviderImpl.withEmailValidate(request)
            // The provider's return value is unused; success echoes the submitted request, sent
            // with postValue from the IO thread.
            viewModel.result.postValue(UiState.success(request))
        } catch (serviceException: ServiceException) {
            viewModel.result.postValue(UiState.error(serviceException))
        }
    }
}
