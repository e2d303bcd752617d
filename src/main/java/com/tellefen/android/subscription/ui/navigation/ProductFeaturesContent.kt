/*
 * Emits one row for each entry of product.features.items, showing the entry's title and then its
 * count as text. Nothing is emitted when features or its items are null, and an empty list gives
 * no rows. Each pass of the loop runs the full sequence: node setup, the title with a weight
 * modifier, the count, then z0_2.K(composer).
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.a3_2
import com.tellefen.android.auth.ui.navigation.profile.ProfileUi
import products.SubscriptionProduct

class ProductFeaturesContent(
    private val product: SubscriptionProduct
) : kotlin.jvm.internal.m_2(2), zg.p_2<Any?, Any?, Any?> {

    override fun f0(p0: Any?, p1: Any?): Any? {
        val composer = p0 as androidx.compose.runtime.h_2
        val changed = (p1 as Number).toInt()
        // When the masked flags equal 2 and composer.x() is true, only composer.e() runs and no
        // rows are produced.
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            val features: SubscriptionProduct.ProductFeatures? = product.features
            val productFeatures = features?.items
            // A null features object and a null items list both skip the loop, so the call emits
            // nothing.
            if (productFeatures != null) {
                // The loop goes in list order, so rows follow the order of items, and duplicate
                // entries produce duplicate rows.
                val iterator = productFeatures.iterator()
                while (iterator.hasNext()) {
                    val value = iterator.next()
                    // modifier is the base for both fillMaxWidth and the weight modifier; the
                    // title's weight is applied to modifier, not to fillMaxWidth.
                    val modifier = androidx.compose.ui.f_2.a_2.c
                    val fillMaxWidth = l2_2.e(modifier, 1.0f)

                    // Row layout node setup
                    composer.f(693286680)
                    val measurePolicy = androidx.compose.foundation.layout.h2_2.a(
                        androidx.compose.foundation.layout.e_2.a,
                        androidx.compose.ui.a_2.a_3.i, composer
                    )
                    composer.f(-1323940314)
                    val compositeKeyHash = composer.y()
                    val localMap = composer.o()
                    val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
                    val skippableContent = androidx.compose.ui.layout.u_2.a(fillMaxWidth)
                    if (composer.D() !is androidx.compose.runtime.d_2) {
                        ie.b_2.R()
                    }
                    composer.w()
                    if (composer.n()) {
                        composer.I(nodeFactory)
                    } else {
                        composer.p()
                    }
                    androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
                    androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
                    // The key-hash write happens only when composer.n() is true or the stored hash
                    // differs from compositeKeyHash.
                    if (composer.n() || composer.g() != compositeKeyHash) {
                        android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    android.support.v4.media.session.a_2.y(0, skippableContent, a3_2(composer), composer, 2058660585)

                    val title = value.title
                    val typography = j8_2.b
                    val style = (composer.J(typography) as i8_2).l
                    // With the literal 1.0f the condition is false and nothing is thrown. A weight
                    // of 0 or less would raise IllegalArgumentException with a message built by
                    // ProfileUi.buildMessage.
                    if (!(1.0f > 0.0)) {
                        val message = ProfileUi.buildMessage(
                            "invalid weight ", 1.0f,
                            "; must be greater than zero"
                        )
                        throw IllegalArgumentException(message.toString())
                    }
                    // Only the title takes ProfileUi.weight(1.0f, true, modifier); the count that
                    // follows gets no modifier.
                    h8_2.b(
                        title,
                        ProfileUi.weight(1.0f, true, modifier),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L, 0, false, 0, 0, null,
                        style,
                        composer, 0, 0, 65532
                    )
                    // count is turned into text with toString, so 3 becomes "3"; the style is read
                    // again through composer.J(typography).
                    h8_2.b(
                        value.count.toString(), null, 0L,
                        0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, (composer.J(typography) as i8_2).l, composer, 0, 0,
                        65534
                    )
                    // This runs at the end of every loop pass, after both texts for that feature.
                    androidx.compose.material.z0_2.K(composer)
                }
            }
        }
        return qg.m_2.a
    }
}
