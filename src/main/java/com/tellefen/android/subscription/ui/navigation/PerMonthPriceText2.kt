/*
 * Renders one line showing the per-month price. The stored value is substituted into
 * subscription_ui_per_month_price and drawn with the typography read through j8_2.b and an h_2(6)
 * setting.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import com.tellefen.jeemainpreparation.app.R
import composeutil.ComposeUtils

class PerMonthPriceText2(private val value: String) : (androidx.compose.runtime.h_2, Int) -> Unit {
	override fun invoke(composer: androidx.compose.runtime.h_2, changed: Int) {
		// Mask 11 keeps bits 0, 1 and 3, so changed 6 gives 6 and 11 = 2; if composer.x() is also
		// true, only composer.e() runs.
		if (changed and 11 == 2 && composer.x()) {
			composer.e()
		} else {
			val text: String = ComposeUtils.formattedStringResource(
				R.string.subscription_ui_per_month_price, arrayOf<Any>(this.value), composer
			)
			val style = (composer.J(j8_2.b) as i8_2).l
			h8_2.b(
				text,
				null,
				0L,
				0L,
				null,
				null,
				null,
				0L,
				null,
				androidx.compose.ui.text.style.h_2(6),
				0L,
				0,
				false,
				0,
				0,
				null,
				style,
				composer,
				0,
				0,
				65022
			)
		}
	}
}
