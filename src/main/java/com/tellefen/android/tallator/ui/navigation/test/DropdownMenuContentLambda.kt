package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.material.p_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.f_2
import androidx.paging.compose.b_2
import com.tellefen.android.tallator.database.entity.TallaTorTest
import kotlin.jvm.internal.Lambda
import utils.DeviceUtils

/**
 * Shows an optional retake item, then a delete item that is always present.
 */
class DropdownMenuContentLambda(private val isExpanded: u1_2<Boolean>, private val flow: b_2<*>, private val test: TallaTorTest, private val fragment: TestsHistoryFragment) : Lambda<Unit>(3),
    Function3<t_2, h_2, Int, Unit> {
  override operator fun invoke(
    columnScope: t_2,
    composer: h_2,
    changed: Int,
  ): Unit {
    if ((changed and 0b01010001) != 0b00010000 || !composer.x()) {
      // Remembered flag deciding whether the first menu item is shown.
      composer.f(-492369756)
      var remembered: Any? = composer.g()
      // The flag is read from DeviceUtils only while the slot holds the h_2.a_2.a sentinel. Later
      // passes reuse the stored value, so a changed flag is not picked up.
      if (remembered == h_2.a_2.a) {
        remembered = DeviceUtils.isFeatureEnabled()
        composer.v(remembered)
      }
      composer.B()
      val isEnabled = remembered as Boolean
      // This f/B pair wraps the conditional item, so the calls stay matched whether or not the
      // item is shown.
      composer.f(529109209)
      if (isEnabled) {
        p_2.b(TestHistoryRetakeClick(fragment, test, isExpanded), l2_2.b(f_2.a_2.c, 0b10100000, 0f, 0b10), false, null, null, TestScreenComposables.retakeMenuItemVectorContent, composer, 0b00110000000000110000, 0b11100)
      }
      composer.B()
      p_2.b(NullResultFunction(isExpanded, flow, test, fragment), l2_2.b(f_2.a_2.c, 0b10100000, 0f, 0b10), false, null, null, TestScreenComposables.deleteMenuItemVectorContent, composer, 0b00110000000000110000, 0b11100)
    } else {
      composer.e()
    }
  }
}
