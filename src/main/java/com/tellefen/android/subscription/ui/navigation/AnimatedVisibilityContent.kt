/*
 * Adapts a composable body that takes only a composer and change flags into a callback that also
 * receives a y_2 scope. Each call runs r1_2.a, then emits one layout node built from an 8f
 * modifier and an 8f arrangement, and composes the stored body inside it under the value supplied
 * to z0_2.L.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.runtime.a3_2
import composeutil.ComposeUtils

class AnimatedVisibilityContent(
	private val content: (androidx.compose.runtime.h_2, Int) -> Unit
) : (androidx.compose.animation.y_2, androidx.compose.runtime.h_2, Int) -> Unit {
	override fun invoke(scope: androidx.compose.animation.y_2, composer: androidx.compose.runtime.h_2, changed: Int) {
		androidx.compose.material.r1_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15)
		val companion = androidx.compose.ui.f_2.a_2.c
		val spacing = 8f
		val modifier = androidx.compose.foundation.layout.y1_2.f(companion, spacing)
		val arrangement = androidx.compose.foundation.layout.e_2.g(spacing)
		val wrappedContent = content
		// Inlined column layout with 8dp padding and spacing
		composer.f(-483455358)
		val measurePolicy = androidx.compose.foundation.layout.r_2.a(arrangement,
			androidx.compose.ui.a_2.a_3.l, composer)
		composer.f(-1323940314)
		val compositeKeyHash = composer.y()
		val localMap = composer.o()
		val factory = androidx.compose.ui.node.g_2.a_2.b_4
		val skippableContent = androidx.compose.ui.layout.u_2.a(modifier)
		// The node steps below expect a d_2 applier; any other applier triggers
		// ComposeUtils.invalidApplier.
		if (composer.D() !is androidx.compose.runtime.d_2) {
			ComposeUtils.invalidApplier()
		}
		composer.w()
		if (composer.n()) {
			composer.I(factory)
		} else {
			composer.p()
		}
		androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
		androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
		val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
		// The hash is written only when composer.n() is true or composer.g() differs from it, so a
		// stored hash that already matches is left alone.
		if (composer.n() || composer.g() != compositeKeyHash) {
			android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
		}
		android.support.v4.media.session.a_2.y(0, skippableContent, a3_2(composer), composer, 2058660585)
		// The stored body reaches the screen only through ContentWrapper here, inside the single
		// value provided from x0_2.a_5.
		androidx.compose.material.z0_2.L(
			arrayOf(android.support.v4.media.session.a_2.k(composer, 0, androidx.compose.material.x0_2.a_5)),
			androidx.compose.runtime.internal.b_2.b(composer, 748611307, ContentWrapper(wrappedContent)),
			composer,
			56
		)
		// Closes what the column opened above: its content group, node and the two layout groups.
		composer.B()
		composer.C()
		composer.B()
		composer.B()
	}
}
