/*
 * Builds the two-colour gradient list: two fixed hex colours are parsed, converted by
 * DeviceUtils.colorValue into w_2 values, and returned first then second.
 */
package com.tellefen.android.subscription.ui.navigation

import android.graphics.Color
import androidx.compose.ui.graphics.w_2
import services.AppServices
import utils.DeviceUtils

object GradientColorsProvider : () -> List<w_2?> {
	override fun invoke(): List<w_2?> {
		val colors = arrayOfNulls<w_2>(2)
		val first = w_2(DeviceUtils.colorValue(Color.parseColor("#56ab2f")))
		colors[0] = first
		colors[1] = w_2(DeviceUtils.colorValue(Color.parseColor("#a8e063")))
		return AppServices.toList(colors)
	}
}
