/*
 * Holds three content blocks built through b_2.c, each passing a fixed English label to h8_2.b.
 * They use the same gating as TestActionSingletons: the body runs unless the masked flag matches
 * and composer.x() is true, otherwise composer.e() is called.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.j2_2
import androidx.compose.material.h8_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.internal.b_2

object TestScreenSingletons {
  @JvmField
  val lambda_1: a_2 = b_2.c(-1324675476,
      {
    composer: h_2, key1: Int ->
    if ((key1 and 0b1011) != 0b0010 || !composer.x()) {
      h8_2.b("Title", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0b110, 0, 131070)
    } else {
      composer.e()
    }
  }, false)

  @JvmField
  val lambda_2_1039323689: a_2 = b_2.c(-586020540,
      { composer: h_2, key1: Int ->
        if ((key1 and 0b1011) != 0b0010 || !composer.x()) {
          // Same call shape as lambda_1; only the label string differs.
          h8_2.b("Custom time (in minutes)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
              0b110, 0, 131070)
        } else {
          composer.e()
        }
      }, false)

  @JvmField
  val lambda_3_1071466318: a_2 = b_2.c(-784317385,
      {
    // The extra scope parameter shifts the check to mask 0b01010001 against 0b00010000, as in the
    // submit block.
    buttonScope: j2_2, composer: h_2, changed: Int ->
    if ((changed and 0b01010001) != 0b00010000 || !composer.x()) {
      h8_2.b("Start Test", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0b110, 0, 131070)
    } else {
      composer.e()
    }
  }, false)
}
