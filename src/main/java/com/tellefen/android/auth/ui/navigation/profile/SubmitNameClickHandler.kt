/*
 * Submit action of the change-name screen: reads the three name fields, then in the view model's
 * scope publishes loading, sends an update request with them, and publishes success or the caught
 * ServiceException as an error through the result live data.
 */
package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.tellefen.android.auth.impl.ProfileUpdateImpl
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import app.auth.dto.UpdateProfileRequest
import kotlinx.coroutines.launch

internal class SubmitNameClickHandler(
    private val fragment: UserProfileChangeNameFragment,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val middleName: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        val vm = fragment.viewModel
        // Read before launching, so edits made while the request runs are not sent.
        val fName = firstName.value
        val lName = lastName.value
        val mName = middleName.value
        
        vm.viewModelScope.launch {
            vm.resultLiveData.value = UiState.loading()
            try {
                ProfileUpdateImpl.updateInfo(UpdateProfileRequest(fName, lName, mName))
                vm.resultLiveData.value = UiState.success(true)
            } catch (e: ServiceException) {
                vm.resultLiveData.value = UiState.error(e)
            }
        }
    }
}
