/*
 * Holds the login screen's state and runs a Google sign-in on the IO dispatcher, publishing each
 * stage through one LiveData.
 */
package com.tellefen.android.auth.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.dto.SuccessfulLogin
import com.tellefen.android.auth.impl.LoginProviderImpl
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.truecaller.android.sdk.TrueProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    /**
     * Starts as initialized; the email and TrueCaller login functions in this package also post
     * here, so observers see every login outcome on one stream.
     */
    val result: MutableLiveData<UiState<SuccessfulLogin, ServiceException>> =
        MutableLiveData(UiState.initialized())

    fun loginWithGoogle(
        token: String,
        phone: String?,
        phoneVerificationToken: String?,
        trueProfile: TrueProfile?
    ) {
        // Posted before the launch so observers see loading while the request runs; postValue may
        // merge it with a very quick success.
        result.postValue(UiState.loading())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = LoginProviderImpl.withGoogle(
                    trueProfile,
                    token,
                    phone,
                    phoneVerificationToken
                )
                result.postValue(UiState.success(SuccessfulLogin(response.isFirstLogin)))
            } catch (serviceException: ServiceException) {
                result.postValue(UiState.error(serviceException))
            }
        }
    }
}
