/*
 * Emits a row of three h8_2.b texts for one QuizHeader: its subTitle, its type with the first
 * character upper-cased, and its time passed through k0.c_2.p. Before the texts, the row builds a
 * measure policy from an 8f arrangement and an alignment. That policy, the composer's local map
 * and the composite key hash are then passed through m0_2.A and the a_2 helpers. Only the type
 * text gets its own color, a font weight and a modifier built from the stroke color and the 2f
 * value. When the check on changed and composer.x() fails, only composer.e() runs.
 */
package com.tellefen.android.tallator.ui.navigation.quiz

import androidx.compose.material.h8_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import com.tellefen.android.tallator.models.QuizHeader
import java.util.Locale

internal class ResultMetadataContent(
    private val resultMetadata: QuizHeader,
) : Function2<h_2, Int, Unit> {
  override operator fun invoke(composer: h_2, changed: Int) {
    if ((changed and 0xb) != 0x2 || !composer.x()) {
      val spacing = 8f
      val arrangement = androidx.compose.foundation.layout.e_2.g(spacing)
      val alignment = androidx.compose.ui.a_2.a_3.j
      composer.f(693286680)
      val modifier = androidx.compose.ui.f_2.a_2.c
      val rowMeasurePolicy = androidx.compose.foundation.layout.h2_2.a(arrangement, alignment, composer)
      composer.f(-1323940314)
      val compositeKeyHash: Int = composer.y()
      val localMap = composer.o()
      val factory = androidx.compose.ui.node.g_2.a_2.b_4
      val materializedModifier = androidx.compose.ui.layout.u_2.a(modifier)
      if (composer.D() !is androidx.compose.runtime.d_2) ie.b_2.R()
      composer.w()
      if (composer.n()) {
        composer.I(factory)
      } else {
        composer.p()
      }
      // The measure policy and the local map are written under separate g_2.a_2 keys, before the
      // key hash and the child texts.
      m0_2.A(composer, rowMeasurePolicy, androidx.compose.ui.node.g_2.a_2.e)
      m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
      val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
      // The hash is written when composer.n() is true, or when composer.g() holds a value other
      // than compositeKeyHash.
      if (composer.n() || composer.g() != compositeKeyHash) {
        android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
      }
      android.support.v4.media.session.a_2.y(0, materializedModifier, a3_2(composer), composer, 2058660585)
      h8_2.b(
          resultMetadata.subTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
          composer, 0, 0, 0x1fffe
      )
      val type: String = resultMetadata.type
      // Capitalize the first character of the quiz type.
      val first: String = if (type.length > 0) {
        // Locale.ROOT keeps the result the same under every device locale. For example, "mock"
        // becomes "Mock". An empty type is returned unchanged, so substring(1) is never reached
        // for it.
        type[0].toString().uppercase(Locale.ROOT) + type.substring(1)
      } else {
        type
      }
      val colorsLocal = androidx.compose.material.s0_2.a_5
      // color combines r0_2.g() from colorsLocal with the float read from x0_2.a_5. stroke reuses
      // the same r0_2.g() value with a fixed 0.12f.
      val color: Long = androidx.compose.ui.graphics.w_2.c(
          (composer.J(colorsLocal) as androidx.compose.material.r0_2).g(),
          (composer.J(androidx.compose.material.x0_2.a_5) as Number).toFloat()
      )
      val fontWeight = androidx.compose.ui.text.font.z_2.K
      val stroke: Long = androidx.compose.ui.graphics.w_2.c(
          (composer.J(colorsLocal) as androidx.compose.material.r0_2).g(), 0.12f
      )
      val pins = 2f
      h8_2.b(
          first,
          androidx.compose.foundation.layout.y1_2.g(
              androidx.compose.foundation.i_2.b(modifier, stroke, u.i_2.a(pins)), spacing, pins
          ),
          color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
          composer, 0x30000, 0, 0x1ffd8
      )
      androidx.compose.material.z0_2.K(composer)
      h8_2.b(
          k0.c_2.p(resultMetadata.time), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          null, composer, 0, 0, 0x1fffe
      )
    } else {
      composer.e()
    }
  }
}
