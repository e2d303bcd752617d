package com.tellefen.android.auth.ui.navigation.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.h8_2
import androidx.compose.material.l4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.u1_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import device.DeviceUtils

/**
 * Button label for the email change: a progress indicator while changeEmailRequest is loading,
 * otherwise the fixed "Change Email Address" text.
 */
internal class ChangeEmailButtonContent(
    changeEmailRequest: u1_2<UiState<Unit, ServiceException>>
) : (RowScope, Composer, Int) -> Unit {
    private val changeEmailRequest: State<UiState<Unit, ServiceException>> = changeEmailRequest

    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        flags: Int
    ) {
        if ((flags and 0b1010001) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (DeviceUtils.isLoading(changeEmailRequest.value)) {
            // Progress indicator while the request runs
            composer.startReplaceableGroup(1961824191)
            l4_2.b(0.0f, 0, 0, 31, 0L, 0L, composer, null)
            composer.endReplaceableGroup()
        } else {
            // Each branch has its own replaceable group with a distinct key, so switching between
            // loading and text replaces that slot's content.
            composer.startReplaceableGroup(1961824288)
            h8_2.b(
                "Change Email Address", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 6, 0, 131070
            )
            composer.endReplaceableGroup()
        }
    }
}
