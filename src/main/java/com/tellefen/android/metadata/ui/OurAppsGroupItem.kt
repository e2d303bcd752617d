package com.tellefen.android.metadata.ui

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import resources.StringResources

class OurAppsGroupItem(
  private val items: List<Pair<String, List<OurAppsFragment.App>>>,
  private val fragment: OurAppsFragment,
) : Function4<androidx.compose.foundation.lazy.d_2, Int, h_2, Int, Unit> {
  override fun invoke(scope: androidx.compose.foundation.lazy.d_2, index: Int, composer: h_2, changed: Int) {
    // When changed has no scope flag in 0xe, it is derived from composer.E(scope): 4 if true, 2 if
    // false. The index flag in 0x70 likewise becomes 32 or 16 from composer.i(index).
    val dirty = if ((changed and 0xe) == 0) {
      (if (composer.E(scope)) 4 else 2) or changed
    } else {
      changed
    }
    val dirtyWithIndex = if ((changed and 0x70) == 0) dirty or (if (composer.i(index)) 32 else 16) else dirty
    // 146 is 2 + 16 + 128, so the early return needs the scope and index flags to read 2 and 16
    // and bit 128 to be set.
    if ((dirtyWithIndex and 0x2db) == 146 && composer.x()) {
      composer.e()
      return
    }
    // The caller passes items.size as the count, so index stays within items.
    val group = items[index]
    val modifier = androidx.compose.ui.f_2.a_2.c
    val columnModifier = l2_2.e(modifier, 1.0f)
    val spacing = 8f
    val verticalArrangement = androidx.compose.foundation.layout.e_2.g(spacing)
    // Column with the group title and its horizontal row of apps
    composer.f(-483455358)
    val measurePolicy = androidx.compose.foundation.layout.r_2.a(verticalArrangement, androidx.compose.ui.a_2.a_3.l, composer)
    composer.f(-1323940314)
    val compoundKeyHash = composer.y()
    val localMap = composer.o()
    val constructor = androidx.compose.ui.node.g_2.a_2.b_4
    val materializer = androidx.compose.ui.layout.u_2.a(columnModifier)
    if (composer.D() !is androidx.compose.runtime.d_2) {
      StringResources.invalidApplier()
    }
    composer.w()
    if (composer.n()) {
      composer.I(constructor)
    } else {
      composer.p()
    }
    androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
    androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
    val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
    if (composer.n() || composer.g() != compoundKeyHash) {
      android.support.v4.media.session.a_2.w(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
    }
    android.support.v4.media.session.a_2.y(0, materializer, a3_2(composer), composer, 2058660585)
    val title = group.first
    val titleStyle = (composer.J(j8_2.b) as i8_2).f
    val titleModifier = l2_2.e(modifier, 1.0f)
    // 16f pads the title and the row content horizontally, while 8f separates the rows and the
    // apps.
    val padding = 16f
    h8_2.b(
      title, y1_2.h(titleModifier, padding, 0.0f, 2), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
      titleStyle, composer, 48, 0, 65532,
    )
    androidx.compose.foundation.lazy.c_2.b(
      l2_2.e(modifier, 1.0f),
      null,
      y1_2.a(padding, 0.0f, 2),
      false,
      androidx.compose.foundation.layout.e_2.g(spacing),
      null,
      null,
      false,
      OurAppsRowContent(group, fragment),
      composer,
      24966,
      234,
    )
    z0_2.K(composer)
  }
}
