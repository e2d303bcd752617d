/*
 * Turns the loaded user limit into a new Boolean state telling whether the test limit still has
 * room. The current value is read again on every invocation.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.runtime.State as p3_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as u1_2
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.tallator.database.entity.TallaTorTest
import tallator.models.CheckLimitResponse
import com.tellefen.android.core.ui.isSuccess

class RetakeAllowedState(
    userLimit: u1_2<UiState<Pair<CheckLimitResponse, TallaTorTest>, ServiceException>>
) : () -> u1_2<Boolean> {
    /**
     * Held as read-only State; only its value is read here.
     */
    private val userLimit: p3_2<UiState<Pair<CheckLimitResponse, TallaTorTest>, ServiceException>> = userLimit

    override fun invoke(): u1_2<Boolean> {
        var allowed = false
        // Any status other than success gives false without looking at the data.
        if (isSuccess(userLimit.value.status)) {
            // Missing data, response or counts fall back to 0. For example, max 5 and used 3 gives
            // true, max 5 and used 5 gives false, and both missing gives 0 > 0, which is false.
            val total = userLimit.value.data?.first?.max?.tests ?: 0
            val used = userLimit.value.data?.first?.used?.tests ?: 0
            // A retake is possible only while the limit is above what has been used
            if (total > used) {
                allowed = true
            }
        }
        // A new MutableState is made on each call, so writing to it does not affect userLimit.
        return mutableStateOf(allowed)
    }
}
