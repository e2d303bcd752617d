/*
 * Holds signup state starting from initialized; on success the result carries the validated
 * EmailValidateRequest back to observers.
 */
package com.tellefen.android.auth.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.dto.EmailValidateRequest
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

class SignupViewModel : ViewModel() {
    val result : MutableLiveData<UiState<EmailValidateRequest, ServiceException>> = MutableLiveData(UiState.initialized())
}
