package com.tellefen.android.metadata.ui

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.foundation.lazy.d_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.layout.u_2
import androidx.compose.ui.node.g_2
import com.tellefen.android.auth.ui.navigation.profile.ComposeModifiers
import com.tellefen.android.design.navigation.BaseNavigationActivity

/**
 * Draws row index of items for a lazy list; index must be within items or the lookup throws
 * IndexOutOfBoundsException.
 */
class ExamListItemContent(
    val items: List<BaseNavigationActivity.NavItem>
) : (d_2, Int, h_2, Int) -> Unit {
    override fun invoke(it: d_2, index: Int, composer: h_2, num: Int) {
        // Adds bits for arguments whose flags are still clear: 4 or 2 from it, 32 or 16 from
        // index. Example: num 0, E true, i false gives 4 | 16 = 20.
        val num2: Int = num or (if ((num and 14) == 0) if (composer.E(it)) 4 else 2 else 0) or (if ((num and 112) == 0) if (composer.i(index)) 32 else 16 else 0)
        // The row is drawn unless the masked flags equal 146 and composer.x() holds. With num2 20,
        // 20 and 731 is 16, so the row is drawn.
        if ((num2 and 731) != 146 || !composer.x()) {
            val navItem = items[index]
            val route = navItem.route
            val rowAlignment = androidx.compose.ui.a_2.a_3.j
            val baseModifier = androidx.compose.ui.f_2.a_2.c
            val subtitle = navItem.subtitle
            val title = navItem.title
            // A non-null route adds a heading line above the icon row; without one the entry is a
            // single row.
            if (route != null) {
                // Heading above the entry's row
                composer.f(1944062105)
                val fillWidth = l2_2.e(baseModifier, 1.0f)
                // One 8 spacing value serves as the column gap, the heading's padding and the
                // row's side padding.
                val spacing = 8f
                val arrangement = androidx.compose.foundation.layout.e_2.g(spacing)
                composer.f(-483455358)
                val columnPolicy = androidx.compose.foundation.layout.r_2.a(
                    arrangement,
                    androidx.compose.ui.a_2.a_3.l,
                    composer
                )
                composer.f(-1323940314)
                val keyHash = composer.y()
                val localMap = composer.o()
                val constructor = g_2.a_2.b_4
                val columnContent = u_2.a(fillWidth)
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ie.b_2.R()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(constructor)
                } else {
                    composer.p()
                }
                val setMeasurePolicy = g_2.a_2.e
                m0_2.A(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = g_2.a_2.d_4
                m0_2.A(composer, localMap, setLocalMap)
                val setKeyHash = g_2.a_2.f
                // The key hash is written on first insertion or when the stored value differs from
                // the current one.
                if (composer.n() || composer.g() != keyHash) {
                    android.support.v4.media.session.a_2.w(keyHash, composer, keyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, columnContent, a3_2(composer), composer, 2058660585)
                // Reads route again; this branch is entered only after route was found non-null.
                val heading = navItem.route!!
                val headingStyle = (composer.J(j8_2.b) as i8_2).f
                h8_2.b(
                    heading,
                    y1_2.j(y1_2.h(baseModifier, spacing, 0.0f, 2), 0.0f, spacing, 0.0f, 0.0f, 13),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    headingStyle,
                    composer, 48, 0, 65532
                )
                // Clicking this row runs RunActionLambda, while rows without a route use
                // RunRunnableLambda.
                val modifier = y1_2.h(
                    androidx.compose.foundation.w_2.c(l2_2.e(baseModifier, 1.0f), RunActionLambda(navItem)),
                    spacing,
                    0.0f,
                    2
                )
                val rowPolicy = z0_2.y(spacing, composer, 693286680, rowAlignment, composer)
                composer.f(-1323940314)
                val rowKeyHash = composer.y()
                val rowLocalMap = composer.o()
                val rowContent = u_2.a(modifier)
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ie.b_2.R()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(constructor)
                } else {
                    composer.p()
                }
                m0_2.A(composer, rowPolicy, setMeasurePolicy)
                m0_2.A(composer, rowLocalMap, setLocalMap)
                if (composer.n() || composer.g() != rowKeyHash) {
                    android.support.v4.media.session.a_2.w(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, rowContent, a3_2(composer), composer, 2058660585)
                // The icon is drawn from subtitle in a 40 by 40 box, the same size used for
                // loading it.
                val iconSize = 40f
                v9.e_2.e(
                    s6.b_2.d(subtitle, iconSize, composer),
                    y1_2.f(l2_2.g(l2_2.q(baseModifier, iconSize), iconSize), 2),
                    null, null, null, null, null, 0.0f, null, null, null, null, 0,
                    composer, 48, 0, 16380
                )
                h8_2.b(
                    title,
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
                // These B and C calls pair with the f calls and layout starts above in reverse
                // order; adding a nested element means changing both sides.
                composer.B()
                composer.C()
                composer.B()
                composer.B()
                composer.B()
                composer.C()
                composer.B()
                composer.B()
                composer.B()
            } else {
                // Single row with icon and title
                composer.f(1944063736)
                val clickable = androidx.compose.foundation.w_2.c(l2_2.e(baseModifier, 1.0f), RunRunnableLambda(navItem))
                val padding = 8f
                val padding2 = y1_2.g(clickable, padding, 4)
                val rowPolicy = z0_2.y(padding, composer, 693286680, rowAlignment, composer)
                composer.f(-1323940314)
                val keyHash = composer.y()
                val localMap = composer.o()
                val constructor = g_2.a_2.b_4
                val rowContent = u_2.a(padding2)
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ie.b_2.R()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(constructor)
                } else {
                    composer.p()
                }
                m0_2.A(composer, rowPolicy, g_2.a_2.e)
                m0_2.A(composer, localMap, g_2.a_2.d_4)
                val setKeyHash = g_2.a_2.f
                if (composer.n() || composer.g() != keyHash) {
                    android.support.v4.media.session.a_2.w(keyHash, composer, keyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, rowContent, a3_2(composer), composer, 2058660585)
                val iconSize = 40f
                v9.e_2.e(
                    s6.b_2.d(subtitle, iconSize, composer),
                    y1_2.f(l2_2.g(l2_2.q(baseModifier, iconSize), iconSize), 2),
                    null, null, null, null, null, 0.0f, null, null, null, null, 0,
                    composer, 48, 0, 16380
                )
                if (!(1.0f > 0.0)) {
                    val message = ComposeModifiers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // Weight 1 with fill true gives the title the row width left after the 40 icon.
                h8_2.b(
                    title,
                    ComposeModifiers.weight(1.0f, true, baseModifier),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131068
                )
                z0_2.N(composer)
            }
        } else {
            composer.e()
        }
    }
}
