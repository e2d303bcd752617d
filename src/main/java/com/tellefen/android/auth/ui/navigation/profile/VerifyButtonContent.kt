package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.j2_2
import androidx.compose.material.h8_2
import androidx.compose.material.l4_2
import androidx.compose.runtime.p3_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import util.DeviceUtils

class VerifyButtonContent(
    private val verifyOldEmailRequest: p3_2<UiState<Unit, ServiceException>>,
    private val verifyOldPhoneRequest: p3_2<UiState<Unit, ServiceException>>
) : (j2_2, androidx.compose.runtime.h_2, Int) -> Unit {

    override fun invoke(rowScope: j2_2, composer: androidx.compose.runtime.h_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else if (DeviceUtils.isLoading(verifyOldEmailRequest.value) || DeviceUtils.isLoading(verifyOldPhoneRequest.value)) {
            // Each branch passes its own key to composer.f before drawing and calls composer.B
            // afterwards.
            composer.f(-561837373)
            l4_2.b(0.0f, 0, 0, 31, 0L, 0L, composer, null)
            composer.B()
        } else {
            composer.f(-561837260)
            // "Verify" is a fixed literal rather than a string resource.
            h8_2.b("Verify", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
            composer.B()
        }
    }
}
