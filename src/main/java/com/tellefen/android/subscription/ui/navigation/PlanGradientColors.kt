/*
 * Returns one of two fixed two-color lists, chosen by reading isRenewAble on every call: the first
 * pair when it is true, the second pair otherwise.
 */
package com.tellefen.android.subscription.ui.navigation

import android.graphics.Color.parseColor
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class PlanGradientColors(private val isRenewAble: State<Boolean>) : () -> Any? {
    override fun invoke(): Any? = if (isRenewAble.value) listOf(
        Color(parseColor("#FF416C")),
        Color(parseColor("#FF4B2B"))
    ) else listOf(
        Color(parseColor("#56ab2f")),
        Color(parseColor("#a8e063"))
    )
}
