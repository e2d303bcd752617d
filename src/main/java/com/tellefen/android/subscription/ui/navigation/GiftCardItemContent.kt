/*
 * Draws one gift card from product as nested layout blocks on composer. An outer block holds, in
 * order, a block of the plan texts beside a status badge, an expiry notice, a bordered pin code
 * box, a pin label row and, for cards whose consumedAt is negative, an action row. navController
 * and fragment are not read here. They are only handed to the redeem and share handlers. Each
 * nested block repeats the same opening sequence of composer calls and ends with a matching
 * closing sequence. Adding or removing a block therefore means adding or removing both sequences
 * together.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.n3_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import checks.ComposeChecks
import colors.ComposeColorHelper
import com.tellefen.android.design.compose.NoticeContainers
import com.tellefen.jeemainpreparation.app.R
import giftcard.GiftCardProduct
import shapes.RoundedShapes
import kotlin.jvm.internal.Lambda

// Card body for a single gift card: plan and status, notice, pin code and, for unused cards, redeem/share actions.
internal class GiftCardItemContent(
    private val product: GiftCardProduct,
    private val navController: androidx.navigation.i_2,
    private val fragment: PurchaseGiftCardsFragment
) : Lambda<Unit>(2), Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Only composer.e() runs when the bits of changed under mask 11 equal 2 and composer.x()
        // is true. For example, changed = 2 gives 2 and 11 = 2, which allows the skip. changed = 3
        // gives 3, so the body is rebuilt.
        if ((changed and 11) == 2 && composer.x()) {
            composer.e()
        } else {
            // base is the starting point for each child modifier below. Each chain therefore
            // starts fresh instead of carrying the outer padding into children.
            val base = androidx.compose.ui.f_2.a_2.c
            val modifier = l2_2.e(base, 1.0f)
            val padding = androidx.compose.foundation.layout.y1_2.f(modifier, 16.0f)
            val spacing = androidx.compose.foundation.layout.e_2.g(8.0f)
            composer.f(-483455358)
            val columnAlignment = androidx.compose.ui.a_2.a_3.l
            val columnPolicy = androidx.compose.foundation.layout.r_2.a(spacing, columnAlignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash = composer.y()
            val local = composer.o()
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
            val multiplexer = androidx.compose.ui.layout.u_2.a(padding)
            // Before any node work, the value from composer.D() must be a d_2. Otherwise
            // ComposeChecks.invalidApplier() is called and a NullPointerException is thrown, so
            // composition stops here. The explicit throw keeps this branch from falling through.
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ComposeChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.w()
            // The two paths differ only in whether nodeFactory is passed. That factory is fetched
            // once above and reused by every block in this method.
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.e
            androidx.compose.runtime.m0_2.A(composer, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.a_2.d_4
            androidx.compose.runtime.m0_2.A(composer, local, setLocals)
            val setter = androidx.compose.ui.node.g_2.a_2.f
            // The setter call runs when composer.n() is true or when the value from composer.g()
            // differs from this block's compositeKeyHash. When the hash is unchanged on a later
            // pass, the call is skipped.
            if (composer.n() || composer.g() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setter)
            }
            // multiplexer was built from padding, so this is where the outer 16.0f padding chain
            // reaches the block.
            android.support.v4.media.session.a_2.y(0, multiplexer, a3_2(composer), composer, 2058660585)
            // The next block uses the same opening sequence as above, with its own hash, locals
            // and multiplexer. It shares setMeasurePolicy, setLocals, setter and nodeFactory with
            // the outer block.
            val rowModifier = l2_2.e(base, 1.0f)
            val spacing2 = androidx.compose.foundation.layout.e_2.g(8.0f)
            val rowAlignment = androidx.compose.ui.a_2.a_3.j
            composer.f(693286680)
            val rowPolicy = androidx.compose.foundation.layout.h2_2.a(spacing2, rowAlignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash2 = composer.y()
            val local2 = composer.o()
            val multiplexer2 = androidx.compose.ui.layout.u_2.a(rowModifier)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ComposeChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.w()
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, rowPolicy, setMeasurePolicy)
            androidx.compose.runtime.m0_2.A(composer, local2, setLocals)
            if (composer.n() || composer.g() != compositeKeyHash2) {
                android.support.v4.media.session.a_2.w(compositeKeyHash2, composer, compositeKeyHash2, setter)
            }
            android.support.v4.media.session.a_2.y(0, multiplexer2, a3_2(composer), composer, 2058660585)
            val k22 = k2_2.a
            // k22 is held in a val because the same k22.b(base, 1.0f, true) modifier is also given
            // to the "Pin" label and to the redeem button further down.
            val weightModifier = k22.b(base, 1.0f, true)
            val columnPolicy2 = androidx.compose.material.z0_2.x(4.0f, composer, -483455358, columnAlignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash3 = composer.y()
            val local3 = composer.o()
            val multiplexer3 = androidx.compose.ui.layout.u_2.a(weightModifier)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ComposeChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.w()
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, columnPolicy2, setMeasurePolicy)
            androidx.compose.runtime.m0_2.A(composer, local3, setLocals)
            if (composer.n() || composer.g() != compositeKeyHash3) {
                android.support.v4.media.session.a_2.w(compositeKeyHash3, composer, compositeKeyHash3, setter)
            }
            android.support.v4.media.session.a_2.y(0, multiplexer3, a3_2(composer), composer, 2058660585)
            val plan = product.plan
            // A missing plan and a plan with no name both fall back to "Gift Card".
            val text = plan?.name ?: "Gift Card"
            h8_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            val plan2 = product.plan
            // "Premium Pass" needs a non-null plan with isPass set. A null plan shows "Extra".
            val typeText = if (plan2 != null && plan2.isPass) "Premium Pass" else "Extra"
            val blueColor = ComposeColorHelper.colorOf(R.color.md_blue_500, composer)
            val textStyleProvider = j8_2.b
            Text@ run {}
            h8_2.b(typeText, null, blueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.J(textStyleProvider) as i8_2).l, composer, 0, 0, 65530)
            // This closing sequence ends the block of the two plan texts. The status text below is
            // therefore placed in the enclosing row block, beside them rather than under them.
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            // status is checked before expiresAt. A "created" card reads "Active" even after
            // expiresAt has passed. For any other status, expiresAt later than now gives
            // "Consumed" and otherwise "Expired". For example, status "used" with a future
            // expiresAt shows "Consumed".
            val statusText = if (product.status == "created") "Active" else if (product.expiresAt > System.currentTimeMillis()) "Consumed" else "Expired"
            // Green is used only for "created". "Consumed" and "Expired" share the red resource.
            // textColor below resolves the same resource again.
            val statusColor = ComposeColorHelper.colorOf(if (product.status == "created") R.color.md_green_500 else R.color.md_red_500, composer)
            // The badge background is derived from statusColor with 0.12f. It is drawn behind
            // statusModifier's 4.0f by 0.5f padding with a 2.0f rounded shape.
            val backgroundColor = androidx.compose.ui.graphics.w_2.c(statusColor, 0.12f)
            val statusBackground = androidx.compose.foundation.i_2.b(base, backgroundColor, RoundedShapes.rounded(2.0f))
            val statusModifier = androidx.compose.foundation.layout.y1_2.g(statusBackground, 4.0f, 0.5f)
            val textColor = ComposeColorHelper.colorOf(if (product.status == "created") R.color.md_green_500 else R.color.md_red_500, composer)
            val statusTextStyle = (composer.J(textStyleProvider) as i8_2).l
            h8_2.b(statusText, statusModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusTextStyle, composer, 0, 0, 65528)
            // Closing the row block here puts the expiry notice and everything after it directly
            // in the outer block.
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            // The expiry text comes from GiftCardExpiryLabel(product), wrapped by
            // NoticeContainers.ThemedContent.
            NoticeContainers.ThemedContent(androidx.compose.runtime.internal.b_2.b(composer, 766983489, GiftCardExpiryLabel(product)), composer, 6)
            val pinBackgroundModifier = l2_2.e(base, 1.0f)
            val pinColor = ComposeColorHelper.colorOf(R.color.md_deep_orange_500, composer)
            val shape = RoundedShapes.rounded(4.0f)
            val pinBackground = androidx.compose.foundation.i_2.b(pinBackgroundModifier, pinColor, shape)
            val borderShape = RoundedShapes.rounded(4.0f)
            // The border reuses the 4.0f corner radius of the background so that the two outlines
            // line up. Its width is 2.0f.
            val pinBorder = androidx.compose.foundation.i_2.c(pinBackground, 2.0f, androidx.compose.ui.graphics.w_2.b, borderShape)
            val outerPadding = androidx.compose.foundation.layout.y1_2.f(pinBorder, 16.0f)
            // The pin text from GiftCardCodeText(product) is passed to a call from the
            // text.selection package, together with the padded, bordered modifier.
            val codeContent = androidx.compose.runtime.internal.b_2.b(composer, -339593715, GiftCardCodeText(product))
            androidx.compose.foundation.text.selection.n_2.b(outerPadding, codeContent, composer, 48, 0)
            val spacing4 = androidx.compose.foundation.layout.e_2.g(8.0f)
            val pinRowModifier = l2_2.e(base, 1.0f)
            composer.f(693286680)
            val pinRowAlignment = androidx.compose.ui.a_2.a_3.i
            val rowPolicy4 = androidx.compose.foundation.layout.h2_2.a(spacing4, pinRowAlignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash4 = composer.y()
            val local4 = composer.o()
            val multiplexer4 = androidx.compose.ui.layout.u_2.a(pinRowModifier)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ComposeChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.w()
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, rowPolicy4, setMeasurePolicy)
            androidx.compose.runtime.m0_2.A(composer, local4, setLocals)
            if (composer.n() || composer.g() != compositeKeyHash4) {
                android.support.v4.media.session.a_2.w(compositeKeyHash4, composer, compositeKeyHash4, setter)
            }
            android.support.v4.media.session.a_2.y(0, multiplexer4, a3_2(composer), composer, 2058660585)
            // The label takes the k22 modifier, and the pin value after it takes none. The value
            // is also given the z_2.L font argument and the 196608 flag.
            h8_2.b("Pin", k22.b(base, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131068)
            h8_2.b(product.pin, null, 0L, 0L, null, androidx.compose.ui.text.font.z_2.L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            // This call sits before the consumedAt check, so it runs for every card. z0_2.M after
            // the if likewise runs whether or not the actions are shown.
            composer.f(-1999222824)
            // Actions are only offered for cards that have not been used yet.
            if (product.consumedAt < 0L) {
                // consumedAt = -1 shows the actions. A consumedAt of 0 or any positive time hides
                // them.
                val rowPolicy5 = androidx.compose.material.z0_2.y(8.0f, composer, 693286680, pinRowAlignment, composer)
                composer.f(-1323940314)
                val compositeKeyHash5 = composer.y()
                val local5 = composer.o()
                val multiplexer5 = androidx.compose.ui.layout.u_2.a(base)
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ComposeChecks.invalidApplier()
                    throw NullPointerException()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(nodeFactory)
                } else {
                    composer.p()
                }
                androidx.compose.runtime.m0_2.A(composer, rowPolicy5, setMeasurePolicy)
                androidx.compose.runtime.m0_2.A(composer, local5, setLocals)
                if (composer.n() || composer.g() != compositeKeyHash5) {
                    android.support.v4.media.session.a_2.w(compositeKeyHash5, composer, compositeKeyHash5, setter)
                }
                // Unlike the other blocks, this one calls multiplexer5.e0 and then f(2058660585)
                // separately instead of using the combined a_2.y call. Its multiplexer is built
                // from plain base.
                multiplexer5.e0(a3_2(composer), composer, 0)
                composer.f(2058660585)
                // The redeem handler needs navController and product. The share handler below
                // needs product and fragment instead.
                val onClick = NavigateToRedeemGiftCard(navController, product)
                val buttonModifier = k22.b(base, 1.0f, true)
                val buttonShape = RoundedShapes.defaultShape
                val buttonPadding = androidx.compose.material.c0_2.a
                // The button colors combine the green resource with w_2.c. The 48 and 12 passed
                // here are flags for that call.
                val buttonColors = androidx.compose.material.c0_2.a(ComposeColorHelper.colorOf(R.color.md_green_500, composer), androidx.compose.ui.graphics.w_2.c, composer, 48, 12)
                androidx.compose.material.e0_2.a(onClick, buttonModifier, false, null, null, buttonShape, null, buttonColors, null, SubscriptionNavComposables.redeemButton, composer, 805306368, 348)
                n3_2.a(ShareGiftCard(product, fragment), null, false, null, SubscriptionNavComposables.shareIcon, composer, 24576, 14)
                // This closing call is inside the branch, so when the actions are hidden, nothing
                // for the action row is opened or closed.
                androidx.compose.material.z0_2.K(composer)
            }
            androidx.compose.material.z0_2.M(composer)
        }
    }
}
