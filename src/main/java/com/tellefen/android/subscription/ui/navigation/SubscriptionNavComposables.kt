/*
 * Holds the ready-made UI pieces for the subscription navigation screens: the PLANS and MY GIFT
 * CARDS headings, the pass and Extra labels, a Redeem label, a share icon, an empty gift card
 * message and a buy gift card label. Kotlin builds each entry once, on first access to the object,
 * by passing b_2.c an integer key, a lambda and false. Every lambda follows one pattern: it tests
 * the changed bits and composer.x(), then either draws its content or calls composer.e() instead.
 * The only state shared across calls is the cached share icon in v.t_2.a.
 */
package com.tellefen.android.subscription.ui.navigation

import com.tellefen.jeemainpreparation.app.R
import resources.Strings

internal object SubscriptionNavComposables {

    /**
     * Fixed-text heading whose lambda takes only a composer and change bits, so it uses the 0xB
     * form of the check.
     */
    val plansTitle = androidx.compose.runtime.internal.b_2.c(
        730595996,
        object : Function2<androidx.compose.runtime.h_2, Int, Unit> {
            override fun invoke(
                composer: androidx.compose.runtime.h_2,
                changed: Int
            ) {
                // Kotlin binds the infix and tighter than !=, so this reads as (changed and 0xB)
                // != 2. With changed = 2 the masked value is 2 and drawing then depends on
                // composer.x(); with changed = 3 it is 3, and the text is always drawn.
                if (changed and 0xB != 2 || !composer.x()) {
                    androidx.compose.material.h8_2.b(
                        "PLANS", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                } else {
                    // Reached only when the masked bits equal exactly 2 and composer.x() returns
                    // true; nothing is drawn on this path.
                    composer.e()
                }
            }
        },
        false
    )

    /**
     * Same shape as plansTitle; only the key and the literal text differ.
     */
    val giftCardsTitle = androidx.compose.runtime.internal.b_2.c(
        612371141,
        object : Function2<androidx.compose.runtime.h_2, Int, Unit> {
            override fun invoke(
                composer: androidx.compose.runtime.h_2,
                changed: Int
            ) {
                if (changed and 0xB != 2 || !composer.x()) {
                    androidx.compose.material.h8_2.b(
                        "MY GIFT CARDS", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                } else {
                    composer.e()
                }
            }
        },
        false
    )

    /**
     * The lambda has an extra itemScope parameter, and its check uses the 0x51 mask instead of
     * 0xB.
     */
    val passItem = androidx.compose.runtime.internal.b_2.c(
        813562380,
        object : Function3<androidx.compose.foundation.lazy.d_2, androidx.compose.runtime.h_2, Int, Unit> {
            override fun invoke(
                itemScope: androidx.compose.foundation.lazy.d_2,
                composer: androidx.compose.runtime.h_2,
                changed: Int
            ) {
                // 0x51 keeps bits 0, 4 and 6. With changed = 18 the masked value is 16, so the
                // result defers to composer.x(); with changed = 17 it is 17, and the label is
                // always drawn.
                if (changed and 0x51 != 16 || !composer.x()) {
                    // Unlike the headings, this passes z_2.L in the sixth slot and a style read
                    // through composer.J. The cast to i8_2 throws ClassCastException if J returns
                    // any other type.
                    androidx.compose.material.h8_2.b(
                        "StudyPeak Pass", null, 0L, 0L, null, androidx.compose.ui.text.font.z_2.L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null,
                        (composer.J(androidx.compose.material.j8_2.b) as androidx.compose.material.i8_2).i,
                        composer, 196614, 0, 65502
                    )
                } else {
                    composer.e()
                }
            }
        },
        false
    )

    /**
     * Identical to passItem except for its key and the text "Extra".
     */
    val extraItem = androidx.compose.runtime.internal.b_2.c(
        1545976949,
        object : Function3<androidx.compose.foundation.lazy.d_2, androidx.compose.runtime.h_2, Int, Unit> {
            override fun invoke(
                itemScope: androidx.compose.foundation.lazy.d_2,
                composer: androidx.compose.runtime.h_2,
                changed: Int
            ) {
                if (changed and 0x51 != 16 || !composer.x()) {
                    androidx.compose.material.h8_2.b(
                        "Extra", null, 0L, 0L, null, androidx.compose.ui.text.font.z_2.L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null,
                        (composer.J(androidx.compose.material.j8_2.b) as androidx.compose.material.i8_2).i,
                        composer, 196614, 0, 65502
                    )
                } else {
                    composer.e()
                }
            }
        },
        false
    )

    /**
     * Takes a j2_2 scope instead of an item scope. It keeps the 0x51 check but uses the plain
     * argument list of the headings.
     */
    val redeemButton = androidx.compose.runtime.internal.b_2.c(
        -1969523175,
        object : Function3<androidx.compose.foundation.layout.j2_2, androidx.compose.runtime.h_2, Int, Unit> {
            override fun invoke(
                buttonScope: androidx.compose.foundation.layout.j2_2,
                composer: androidx.compose.runtime.h_2,
                changed: Int
            ) {
                if (changed and 0x51 != 16 || !composer.x()) {
                    androidx.compose.material.h8_2.b(
                        "Redeem", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                } else {
                    composer.e()
                }
            }
        },
        false
    )

    /**
     * Draws the vector returned by ic_material_share and passes "Share" as the second argument to
     * o3_2.a.
     */
    val shareIcon = androidx.compose.runtime.internal.b_2.c(
        1118102213,
        object : Function2<androidx.compose.runtime.h_2, Int, Unit> {
            override fun invoke(
                composer: androidx.compose.runtime.h_2,
                changed: Int
            ) {
                if (changed and 0xB != 2 || !composer.x()) {
                    androidx.compose.material.o3_2.a(
                        ic_material_share(), "Share", null, 0L, composer, 48, 12
                    )
                } else {
                    composer.e()
                }
            }

            // Builds the share icon once and caches it for later compositions.
            private fun ic_material_share(): androidx.compose.ui.graphics.vector.d_2 {
                // v.t_2.a is a static slot shared by every caller. Once it is filled, later
                // compositions reuse that same object and skip rebuilding the path.
                var shareIcon = v.t_2.a
                if (shareIcon != null) {
                    return shareIcon
                }
                shareIcon = androidx.compose.ui.graphics.vector.d_2.a_2(
                    "Filled.Share", 24.0f, 24.0f, 24.0f,
                    24.0f, 0L, 0, false, 224
                ).apply {
                    val builder = this
                    val pathBuilder = androidx.compose.ui.graphics.vector.o_2.a
                    val solidColor = androidx.compose.ui.graphics.b1_2(androidx.compose.ui.graphics.w_2.b)
                    // Path commands are recorded into e_2 in call order, and b() ends the
                    // sequence; moving or dropping any call changes the outline that gets drawn.
                    val _builder = androidx.compose.ui.graphics.vector.e_2().apply {
                        this.i(18.0f, 16.08f)
                        this.d(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                        g(8.91f, 12.7f)
                        d(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                        k(-0.04f, -0.47f, -0.09f, -0.7f)
                        h(7.05f, -4.11f)
                        d(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                        d(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                        k(-1.34f, -3.0f, -3.0f, -3.0f)
                        k(-3.0f, 1.34f, -3.0f, 3.0f)
                        d(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                        g(8.04f, 9.81f)
                        c(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                        d(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                        k(1.34f, 3.0f, 3.0f, 3.0f)
                        d(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                        h(7.12f, 4.16f)
                        d(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                        d(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                        d(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f)
                        k(-1.31f, -2.92f, -2.92f, -2.92f)
                        b()
                    }
                    // Adds the recorded commands (_builder.a) to the outer builder with a solid
                    // color built from w_2.b. It must run inside apply, before the outer b() call
                    // turns the builder into the final d_2.
                    androidx.compose.ui.graphics.vector.d_2.a_2.a(builder, _builder.a, solidColor)
                }.b()
                // Storing the icon before returning is what lets the null check above skip the
                // build on every later call.
                v.t_2.a = shareIcon
                return shareIcon
            }
        },
        false
    )

    /**
     * The only entry that passes a non-null second argument, y1_2.h applied to f_2.a_2.c, plus
     * h_2(3) in the tenth slot; like the list items, it uses the 0x51 check.
     */
    val noGiftCardsText = androidx.compose.runtime.internal.b_2.c(
        -1391590712,
        object : Function3<androidx.compose.foundation.lazy.d_2, androidx.compose.runtime.h_2, Int, Unit> {
            override fun invoke(
                itemScope: androidx.compose.foundation.lazy.d_2,
                composer: androidx.compose.runtime.h_2,
                changed: Int
            ) {
                if (changed and 0x51 != 16 || !composer.x()) {
                    androidx.compose.material.h8_2.b(
                        "No Gift Card Found",
                        androidx.compose.foundation.layout.y1_2.h(androidx.compose.ui.f_2.a_2.c, 0.0f, 8, 1),
                        0L, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.h_2(3), 0L, 0, false,
                        0, 0, null, null, composer, 54, 0, 130556
                    )
                } else {
                    composer.e()
                }
            }
        },
        false
    )

    /**
     * Unlike the literal-text entries, this text comes from Strings.stringResource using the
     * composer, and it is looked up again each time the drawing branch runs.
     */
    val buyGiftCardButton = androidx.compose.runtime.internal.b_2.c(
        -902529709,
        object : Function2<androidx.compose.runtime.h_2, Int, Unit> {
            override fun invoke(
                composer: androidx.compose.runtime.h_2,
                changed: Int
            ) {
                if (changed and 0xB != 2 || !composer.x()) {
                    // Also passes w_2.c in the third slot and reads field k, not i, from the i8_2
                    // value. Its trailing integers 384, 0 and 65018 match no other entry.
                    androidx.compose.material.h8_2.b(
                        Strings.stringResource(R.string.subscription_ui_action_buy_gift_card, composer),
                        null, androidx.compose.ui.graphics.w_2.c, 0L, null, null, null, 0L, null,
                        androidx.compose.ui.text.style.h_2(3), 0L, 0, false, 0, 0, null,
                        (composer.J(androidx.compose.material.j8_2.b) as androidx.compose.material.i8_2).k,
                        composer, 384, 0, 65018
                    )
                } else {
                    composer.e()
                }
            }
        },
        false
    )
}
