/*
 * Holds prebuilt content lambdas for the tests history screens, each made by
 * androidx.compose.runtime.internal.b_2.c from a fixed integer key and a block that receives the
 * composer and a changed bit set. Every block has the same shape: a masked test on changed,
 * together with composer.x(), selects a path that only calls composer.e(), and otherwise the
 * icons, gaps and labels are emitted. The retake and delete blocks also share state outside the
 * object: their vector images are stored in v.r_2.a and v.h_2.a the first time they are built and
 * are read back on later compositions.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.j2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.foundation.lazy.d_2
import androidx.compose.material.h8_2
import androidx.compose.material.o3_2
import androidx.compose.material.y0_2
import androidx.compose.runtime.h_2
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R

/**
 * The lambdas are vals of an object, so each is created once, when the object is first used, and
 * every caller gets that same instance.
 */
object TestScreenComposables {

    /**
     * Blocks with no scope parameter test changed against the mask 0xb and the value 2, while
     * those with an unused scope parameter use 0x51 and 16.
     */
    val MoreIconContent = androidx.compose.runtime.internal.b_2.c(1917045494, { composer: h_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            o3_2.b(q0.d_2.a(R.drawable.past_year_question_ic_baseline_more_vert_24, composer), "More", null, 0L,
                composer, 0x38, 12)
        }
    }, false)

    val NoTestsContent = androidx.compose.runtime.internal.b_2.c(-1211004970, { itemScope: d_2, composer: h_2, changed: Int ->
        // Skip only when the item scope is unchanged and the composer allows skipping
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.E(itemScope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.x()) {
            composer.e()
        } else {
            // The empty state is sized by itemScope.c(1f) passed to y1_2.g with 16 and 30, and it
            // shows a fixed title, message and image from an ErrorController.Config.
            ErrorControllerCompose(
                y1_2.g(itemScope.c(1f), 16, 30), null,
                ErrorController.Config("No Tests Available", "You have not given a single test yet!", null,
                    "https://app-assets.cdn.example/fly/@width/image/test.png", null, 885),
                composer, 512, 2
            )
        }
    }, false)

    val ViewAnalysisOutlinedButtonContent = androidx.compose.runtime.internal.b_2.c(-979043900, { _: j2_2, composer: h_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else {
            // The label calls in this object differ only in their string resource, so a change to
            // the other arguments has to be repeated in each copy.
            h8_2.b(ie.b_2.k0(R.string.past_year_question_view_analysis, composer), null,
                0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0,
                0, null, null, composer, 0, 0,
                0x1FFFE
            )
        }
    }, false)

    val DeleteMenuItemDrawableContent = androidx.compose.runtime.internal.b_2.c(1394481447, { _: j2_2, composer: h_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else {
            o3_2.b(q0.d_2.a(R.drawable.ic_baseline_delete_24, composer), "Delete", null, 0L,
                composer, 0x38, 12
            )
            // ie.b_2.m receives l2_2.q applied to 8 between the icon and the label, and both
            // vector menu items repeat this step.
            ie.b_2.m(l2_2.q(androidx.compose.ui.f_2.a_2.c, 8), composer, 6)
            h8_2.b(ie.b_2.k0(R.string.past_year_question_action_delete, composer), null,
                0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0,
                0, null, null, composer, 0, 0,
                0x1FFFE
            )
        }
    }, false)

    val CancelTextButtonContent = androidx.compose.runtime.internal.b_2.c(-950432829, { _: j2_2, composer: h_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else {
            h8_2.b(ie.b_2.k0(R.string.action_cancel, composer), null,
                0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0,
                0, null, null, composer, 0, 0,
                0x1FFFE
            )
        }
    }, false)

    /**
     * Shows the same drawable and description as MoreIconContent under a different key, so the two
     * stay separate lambda instances.
     */
    val MoreIconAltContent = androidx.compose.runtime.internal.b_2.c(611517776, { composer: h_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            o3_2.b(q0.d_2.a(R.drawable.past_year_question_ic_baseline_more_vert_24, composer), "More", null, 0L,
                composer, 0x38, 12
            )
        }
    }, false)

    val RetakeMenuItemVectorContent = androidx.compose.runtime.internal.b_2.c(-1520738623, { _: j2_2, composer: h_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else {
            // Build the refresh icon once and cache it
            var icon = v.r_2.a
            // Later compositions find the stored image and skip every path step below, so any
            // change to the drawing must be made inside this block.
            if (icon == null) {
                val builder = androidx.compose.ui.graphics.vector.d_2.a_2(
                    "Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224
                )
                val defaultFillType = androidx.compose.ui.graphics.vector.o_2.a
                val fill = androidx.compose.ui.graphics.b1_2(androidx.compose.ui.graphics.w_2.b)
                val path = androidx.compose.ui.graphics.vector.e_2()
                path.i(17.65f, 6.35f)
                path.c(16.2f, 4.9f, 14.21f, 4f, 12f, 4f)
                path.d(-4.42f, 0f, -7.99f, 3.58f, -7.99f, 8f)
                path.k(3.57f, 8f, 7.99f, 8f)
                path.d(3.73f, 0f, 6.84f, -2.55f, 7.73f, -6f)
                path.f(-2.08f)
                path.d(-0.82f, 2.33f, -3.04f, 4f, -5.65f, 4f)
                path.d(-3.31f, 0f, -6f, -2.69f, -6f, -6f)
                path.k(2.69f, -6f, 6f, -6f)
                path.d(1.66f, 0f, 3.14f, 0.69f, 4.22f, 1.78f)
                path.g(13f, 11f)
                path.f(7f)
                path.l(4f)
                path.h(-2.35f, 2.35f)
                path.b()
                androidx.compose.ui.graphics.vector.d_2.a_2.a(builder, path.a, fill)
                icon = builder.b()
                v.r_2.a = icon
            }
            // The tint is read from the composer through y0_2.a_5 on every composition, so it
            // follows that value even though the image itself is cached.
            o3_2.a(icon, "Retake", null, (composer.J(y0_2.a_5) as androidx.compose.ui.graphics.w_2).a,
                composer, 48, 4
            )
            ie.b_2.m(l2_2.q(androidx.compose.ui.f_2.a_2.c, 8), composer, 6)
            h8_2.b(
                ie.b_2.k0(R.string.past_year_question_action_retake_test, composer), null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE
            )
        }
    }, false)

    val DeleteMenuItemVectorContent = androidx.compose.runtime.internal.b_2.c(-1654623172, { _: j2_2, composer: h_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else {
            // Build the delete icon once and cache it
            var icon = v.h_2.a
            // Follows the same lazy pattern as the retake icon but uses its own field, v.h_2.a, so
            // the two images are cached separately.
            if (icon == null) {
                val builder = androidx.compose.ui.graphics.vector.d_2.a_2(
                    "Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224
                )
                val defaultFillType = androidx.compose.ui.graphics.vector.o_2.a
                val fill = androidx.compose.ui.graphics.b1_2(androidx.compose.ui.graphics.w_2.b)
                val path = androidx.compose.ui.graphics.vector.e_2()
                // The path calls fall into two groups, each starting with path.i and ending with
                // path.b().
                path.i(6f, 19f)
                path.d(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                path.f(8f)
                path.d(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                path.l(7f)
                path.e(6f)
                path.m(12f)
                path.b()
                path.i(19f, 4f)
                path.f(-3.5f)
                path.h(-1f, -1f)
                path.f(-5f)
                path.h(-1f, 1f)
                path.e(5f)
                path.m(2f)
                path.f(14f)
                path.l(4f)
                path.b()
                androidx.compose.ui.graphics.vector.d_2.a_2.a(builder, path.a, fill)
                icon = builder.b()
                v.h_2.a = icon
            }
            // DeleteMenuItemDrawableContent loads a drawable resource, while this version uses the
            // cached vector and the tint from the composer; both carry the same Delete label and
            // text.
            o3_2.a(icon, "Delete", null, (composer.J(y0_2.a_5) as androidx.compose.ui.graphics.w_2).a,
                composer, 48, 4
            )
            ie.b_2.m(l2_2.q(androidx.compose.ui.f_2.a_2.c, 8), composer, 6)
            h8_2.b(
                ie.b_2.k0(R.string.past_year_question_action_delete, composer), null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1FFFE
            )
        }
    }, false)

    /**
     * Shows the same label as ViewAnalysisOutlinedButtonContent under a separate key.
     */
    val ViewAnalysisTextButtonContent = androidx.compose.runtime.internal.b_2.c(678343908, { _: j2_2, composer: h_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.x()) {
            composer.e()
        } else {
            h8_2.b(ie.b_2.k0(R.string.past_year_question_view_analysis, composer), null,
                0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0,
                0, null, null, composer, 0, 0,
                0x1FFFE
            )
        }
    }, false)
}
