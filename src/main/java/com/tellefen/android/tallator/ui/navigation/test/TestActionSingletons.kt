/*
 * Holds four content blocks, each built once through b_2.c from a fixed integer key and a lambda.
 * Each lambda runs its body unless a masked flag matches a set pattern and composer.x() returns
 * true; in that case it calls composer.e() instead.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.j2_2
import androidx.compose.material.b7_2
import androidx.compose.material.h8_2
import androidx.compose.material.o3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.internal.b_2
import com.tellefen.jeemainpreparation.app.R
import q0.d_2

object TestActionSingletons {
  @JvmField
  val lambda_1: a_2 = b_2.c(378339601,
      { composer: h_2, key1: Int ->
        if ((key1 and 0b1011) != 0b0010 || !composer.x()) {
              // Runs when key1 masked with 0b1011 differs from 0b0010 (key1 = 3 gives 3) or when
              // composer.x() is false.
              b7_2.a.a(null, 0, 0L, composer, 0b00110000, 0b101)
        } else {
          composer.e()
        }
      }, false)

  @JvmField
  val lambda_2: a_2 = b_2.c(-1748171753,
      { composer: h_2, key1: Int ->
        if ((key1 and 0b1011) != 0b0010 || !composer.x()) {
              // The drawable is loaded through d_2.a with the same composer before being passed to
              // o3_2.b.
              o3_2.b(  d_2.a(R.drawable.past_year_question_ic_baseline_grid_on_24, composer), null, null, 0L, composer, 0b00111000, 0b1100)
        } else {
          composer.e()
        }
      }, false)

  @JvmField
  val lambda_3: a_2 = b_2.c(-260878066,
      { composer: h_2, key1: Int ->
        if ((key1 and 0b1011) != 0b0010 || !composer.x()) {
              o3_2.b(  d_2.a(R.drawable.past_year_question_ic_baseline_format_list_bulleted_24, composer), null, null, 0L, composer, 0b00111000, 0b1100)
        } else {
          composer.e()
        }
      }, false)

  @JvmField
  val lambda_4: a_2 = b_2.c(-670022364,
      {
    // This lambda also takes a scope argument, so its flag is masked with 0b01010001 instead. For
    // example, changed = 16 matches 0b00010000 and defers to composer.x(), while changed = 17 does
    // not match.
    buttonScope: j2_2, composer: h_2, changed: Int ->
    if ((changed and 0b01010001) != 0b00010000 || !composer.x()) {
      h8_2.b(ie.b_2.k0(R.string.past_year_question_action_submit_test, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    } else {
      composer.e()
    }
  }, false)
}
