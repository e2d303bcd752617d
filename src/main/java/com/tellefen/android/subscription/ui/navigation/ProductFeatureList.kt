/*
 * Renders a product's feature table. For every entry in product.features.items, in list order, it
 * emits one row: the feature name, which gets weight 1.0f, followed by the feature value as text.
 * When features or its items is null, or the list is empty, no rows are emitted. The row setup
 * steps must stay in the order shown, because each pass opens its groups before drawing and ends
 * with z0_2.K.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.a3_2
import com.tellefen.android.auth.ui.navigation.profile.ProfileLayoutHelpers
import composeutil.ComposeUtils
import products.SubscriptionProduct

class ProductFeatureList(private val product: SubscriptionProduct) : (androidx.compose.runtime.h_2, Int) -> Unit {
	override fun invoke(composer: androidx.compose.runtime.h_2, changed: Int) {
		// Same mask test as the price text: for changed 2 or 6 with composer.x() true, the loop is
		// not entered and only composer.e() runs.
		if (changed and 11 == 2 && composer.x()) {
			composer.e()
		} else {
			val features = this.product.features?.items
			if (features != null) {
				for (feature in features) {
					val companion = androidx.compose.ui.f_2.a_2.c
					// A fresh modifier from l2_2.e(companion, 1.0f) is built for each feature's
					// row.
					val modifier = l2_2.e(companion, 1.0f)
					// Inlined row layout: feature name on the left, its value on the right
					composer.f(693286680)
					val measurePolicy = androidx.compose.foundation.layout.h2_2.a(
						androidx.compose.foundation.layout.e_2.a, androidx.compose.ui.a_2.a_3.i, composer
					)
					composer.f(-1323940314)
					val compositeKeyHash = composer.y()
					val localMap = composer.o()
					val factory = androidx.compose.ui.node.g_2.a_2.b_4
					val skippableContent = androidx.compose.ui.layout.u_2.a(modifier)
					// Each row's node steps expect a d_2 applier; any other applier triggers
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
					// The hash is rewritten only when composer.n() is true or composer.g() no
					// longer matches it.
					if (composer.n() || composer.g() != compositeKeyHash) {
						android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
					}
					android.support.v4.media.session.a_2.y(0, skippableContent, a3_2(composer), composer, 2058660585)
					val name = feature.name
					val typographyLocal = j8_2.b
					val style = (composer.J(typographyLocal) as i8_2).l
					// Weight must be greater than zero, or IllegalArgumentException is thrown with
					// the concatenated message; the 1.0f used here satisfies the check.
					if (!(1.0f > 0.0)) {
						val message = ProfileLayoutHelpers.concat("invalid weight ", 1.0f,
							"; must be greater than zero")
						throw IllegalArgumentException(message.toString())
					}
					// Only the name text receives ProfileLayoutHelpers.weight(1.0f, true,
					// companion); the value text that follows gets no modifier.
					h8_2.b(
						name,
						ProfileLayoutHelpers.weight(1.0f, true, companion),
						0L,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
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
						65532
					)
					h8_2.b(
						feature.value.toString(),
						null,
						0L,
						0L,
						null,
						null,
						null,
						0L,
						null,
						null,
						0L,
						0,
						false,
						0,
						0,
						null,
						(composer.J(typographyLocal) as i8_2).l,
						composer,
						0,
						0,
						65534
					)
					// Each loop pass ends here after both texts; keep this call inside the loop so
					// every feature's row is matched by one call.
					androidx.compose.material.z0_2.K(composer)
				}
			}
		}
	}
}
