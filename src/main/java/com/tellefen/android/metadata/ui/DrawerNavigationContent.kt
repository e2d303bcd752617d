package com.tellefen.android.metadata.ui

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.foundation.x0_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.s0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.ui.graphics.t0_2
import com.tellefen.android.auth.ui.navigation.profile.ComposeModifiers
import com.tellefen.android.design.navigation.BaseNavigationActivity
import com.tellefen.jeemainpreparation.app.R
import config.AppConfig
import kotlin.jvm.internal.Lambda

/**
 * Draws the drawer as one full-width column: a header, an optional current-exam row, then the host
 * activity's navigation items.
 */
class DrawerNavigationContent(
    private val fragment: DrawerNavigationFragment,
) : Lambda<Any?>(2), zg.p_2 {
    override fun f0(
        o: Any?,
        o1: Any?,
    ): Any? {
        val composer = o as androidx.compose.runtime.h_2
        // When the masked flags equal 2 and composer.x() is true, only composer.e() runs and
        // nothing below is emitted.
        if (((o1 as Number).toInt() and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            val modifier = androidx.compose.ui.f_2.a_2.c
            val fillWidth = l2_2.e(modifier, 1.0f)
            composer.f(-483455358)
            val arrangement = androidx.compose.foundation.layout.e_2.c
            val start = androidx.compose.ui.a_2.a_3.l
            val columnPolicy = androidx.compose.foundation.layout.r_2.a(arrangement, start, composer)
            composer.f(-1323940314)
            val keyHash = composer.y()
            val locals = composer.o()
            val constructor = androidx.compose.ui.node.g_2.a_2.b_4
            val columnContent = androidx.compose.ui.layout.u_2.a(fillWidth)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
            }
            composer.w()
            if (composer.n()) {
                composer.I(constructor)
            } else {
                composer.p()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.a_2.e
            androidx.compose.runtime.m0_2.A(composer, columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.g_2.a_2.d_4
            androidx.compose.runtime.m0_2.A(composer, locals, setLocals)
            val setKeyHash = androidx.compose.ui.node.g_2.a_2.f
            // The key hash is written on the composer.n() path or when the stored value differs
            // from keyHash, so an unchanged hash is not written again.
            if (composer.n() || composer.g() != keyHash) {
                android.support.v4.media.session.a_2.w(keyHash, composer, keyHash, setKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, columnContent, a3_2(composer), composer, 2058660585)

            // Header with the app icon, the app name and the contact address
            val headerModifier = l2_2.g(l2_2.e(modifier, 1.0f), 156f)
            val colorsLocal = s0_2.a_5
            val primary = (composer.J(colorsLocal) as androidx.compose.material.r0_2).f()
            val rectangle = t0_2.a
            val headerPadded = y1_2.f(androidx.compose.foundation.i_2.b(headerModifier, primary, rectangle), 16f)
            val headerArrangement = androidx.compose.foundation.layout.e_2.i(
                6f,
                androidx.compose.ui.a_2.a_3.k,
            )
            composer.f(-483455358)
            val headerPolicy = androidx.compose.foundation.layout.r_2.a(headerArrangement, start, composer)
            composer.f(-1323940314)
            val headerKeyHash = composer.y()
            val headerLocals = composer.o()
            val headerContent = androidx.compose.ui.layout.u_2.a(headerPadded)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
            }
            composer.w()
            if (composer.n()) {
                composer.I(constructor)
            } else {
                composer.p()
            }
            androidx.compose.runtime.m0_2.A(composer, headerPolicy, setMeasurePolicy)
            androidx.compose.runtime.m0_2.A(composer, headerLocals, setLocals)
            if (composer.n() || composer.g() != headerKeyHash) {
                android.support.v4.media.session.a_2.w(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, headerContent, a3_2(composer), composer, 2058660585)
            // The icon comes from the application's own icon resource; requireContext() throws
            // IllegalStateException if the fragment is detached.
            x0_2.a(
                q0.d_2.a(fragment.requireContext().applicationInfo.icon, composer),
                "App Icon",
                null,
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                124,
            )
            val appName = AppConfig.appName()
            val typographyLocal = j8_2.b
            val appNameBaseStyle = (composer.J(typographyLocal) as i8_2).i
            val black = androidx.compose.ui.graphics.w_2.c
            val appNameStyle = androidx.compose.ui.text.a0_2.a(
                16777214, black, 0L, 0L, 0L, null, appNameBaseStyle, null, null, null,
            )
            h8_2.b(
                appName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                appNameStyle, composer, 0, 0, 65534,
            )
            h8_2.b(
                "contact@app.example",
                null,
                androidx.compose.ui.graphics.w_2.c(black, androidx.compose.material.k0_2.i(composer, 0)),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066,
            )
            // These four calls close the header column, so the exam row below starts outside the
            // header.
            composer.B()
            composer.C()
            composer.B()
            composer.B()

            // Current exam with a button to change it
            composer.f(468299398)
            // A null value fails this cast and throws, so the flag must hold a Boolean before the
            // drawer is drawn.
            val hideExamSwitcher = AppConfig.hideExamSwitcher.value as Boolean
            val empty = androidx.compose.runtime.h_2.a_2.a
            if (!hideExamSwitcher) {
                val rowBackground = androidx.compose.foundation.i_2.b(
                    l2_2.e(modifier, 1.0f),
                    (composer.J(colorsLocal) as androidx.compose.material.r0_2).f(),
                    rectangle,
                )
                val spacing = 8f
                // Worked numbers: 8 of horizontal padding and 8 at the bottom only, with 8 between
                // the text column and the button.
                val rowModifier = y1_2.j(y1_2.h(rowBackground, spacing, 0.0f, 2), 0.0f, 0.0f, 0.0f, spacing, 7)
                val rowArrangement = androidx.compose.foundation.layout.e_2.g(spacing)
                composer.f(693286680)
                val rowPolicy = h2_2.a(rowArrangement, androidx.compose.ui.a_2.a_3.i, composer)
                composer.f(-1323940314)
                val rowKeyHash = composer.y()
                val rowLocals = composer.o()
                val rowContent = androidx.compose.ui.layout.u_2.a(rowModifier)
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ie.b_2.R()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(constructor)
                } else {
                    composer.p()
                }
                androidx.compose.runtime.m0_2.A(composer, rowPolicy, setMeasurePolicy)
                androidx.compose.runtime.m0_2.A(composer, rowLocals, setLocals)
                if (composer.n() || composer.g() != rowKeyHash) {
                    android.support.v4.media.session.a_2.w(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, rowContent, a3_2(composer), composer, 2058660585)
                if (!(1.0f > 0.0)) {
                    val message = ComposeModifiers.concat("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // Weight 1.0f lets the text column take the width the 40-wide button leaves free.
                val weight = ComposeModifiers.weightElement(1.0f, true, modifier)
                val smallSpacing = 4f
                val textColumnPolicy = z0_2.x(smallSpacing, composer, -483455358, start, composer)
                composer.f(-1323940314)
                val textColumnKeyHash = composer.y()
                val textColumnLocals = composer.o()
                val textColumnContent = androidx.compose.ui.layout.u_2.a(weight)
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    ie.b_2.R()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(constructor)
                } else {
                    composer.p()
                }
                androidx.compose.runtime.m0_2.A(composer, textColumnPolicy, setMeasurePolicy)
                androidx.compose.runtime.m0_2.A(composer, textColumnLocals, setLocals)
                if (composer.n() || composer.g() != textColumnKeyHash) {
                    android.support.v4.media.session.a_2.w(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
                }
                android.support.v4.media.session.a_2.y(0, textColumnContent, a3_2(composer), composer, 2058660585)
                val yourExamLabel = ie.b_2.k0(R.string.metadata_your_exam, composer)
                val labelBaseStyle = (composer.J(typographyLocal) as i8_2).j
                val labelStyle = androidx.compose.ui.text.a0_2.a(
                    16777214,
                    androidx.compose.ui.graphics.w_2.c(black, androidx.compose.material.k0_2.i(composer, 0)),
                    0L, 0L, 0L, null, labelBaseStyle, null, null, null,
                )
                h8_2.b(
                    yourExamLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 0, 0, 65534,
                )
                // examName must hold a String; a null or other type fails the cast.
                h8_2.b(
                    fragment.examName.value as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
                    0, null,
                    androidx.compose.ui.text.a0_2.a(
                        16777214, black, 0L, 0L, 0L, null, (composer.J(typographyLocal) as i8_2).f, null, null, null,
                    ),
                    composer, 0, 3120, 55294,
                )
                composer.B()
                composer.C()
                composer.B()
                composer.B()
                val arrowIcon = q0.d_2.a(R.drawable.ic_arrow_forward_black_24dp, composer)
                val buttonSize = 40f
                // The button is 40 by 40. After 4 of padding, the arrow icon has 32 by 32.
                val buttonModifier = l2_2.g(l2_2.q(modifier, buttonSize), buttonSize)
                val circle = u.i_2.a
                val buttonPadded = y1_2.f(
                    ie.b_2.r(
                        androidx.compose.foundation.i_2.b(
                            androidx.compose.ui.draw.i_2.f(buttonModifier, smallSpacing, circle, false, 24),
                            black,
                            circle,
                        ),
                        circle,
                    ),
                    smallSpacing,
                )
                composer.f(626837078)
                // The click handler is rebuilt only when the fragment differs from the last
                // composition or nothing is stored yet; otherwise the stored one is reused.
                val fragmentChanged = composer.E(fragment)
                var changeExam = composer.g()
                if (fragmentChanged || changeExam == empty) {
                    changeExam = ChangeExamNavigation(fragment)
                    composer.v(changeExam)
                }
                val onChangeExam = changeExam as zg.a_2
                composer.B()
                val clickable = androidx.compose.foundation.w_2.c(buttonPadded, onChangeExam)
                val tint = (composer.J(colorsLocal) as androidx.compose.material.r0_2).f()
                // Both branches use the same tint and the same mode value 5; only the first branch
                // runs on API 29 and up.
                val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                    androidx.compose.ui.graphics.p_2.a.a(tint, 5)
                } else {
                    PorterDuffColorFilter(g9.a_2.j0(tint), androidx.compose.ui.graphics.b_2.b(5))
                }
                val colorFilter = androidx.compose.ui.graphics.x_2(filter)
                x0_2.a(
                    arrowIcon,
                    ie.b_2.k0(R.string.metadata_action_change_exam, composer),
                    clickable,
                    null,
                    null,
                    0.0f,
                    colorFilter,
                    composer,
                    8,
                    56,
                )
                z0_2.K(composer)
            }
            composer.B()

            // Navigation items of the hosting activity, if it provides any
            val activity = fragment.requireActivity()
            // An activity that is not a BaseNavigationActivity, or one with null navItems, gets an
            // empty list, so no list is shown.
            val navigationActivity = activity as? BaseNavigationActivity
            val navItems = navigationActivity?.navItems
                ?: androidx.lifecycle.i0_2<List<BaseNavigationActivity.NavItem>>(emptyList())
            val navItemsState = lb.d_2.N(navItems, composer)
            composer.f(890358347)
            val items = navItemsState.value as List<*>?
            if (items != null && !items.isEmpty()) {
                val listModifier = l2_2.e(modifier, 1.0f)
                composer.f(626837909)
                // Uses "or", not "||", so composer.E runs for both the state and the fragment on
                // every pass; the content is rebuilt if either one changed.
                val listChanged = composer.E(navItemsState) or composer.E(fragment)
                var content = composer.g()
                if (listChanged || content == empty) {
                    content = LazyColumnContent(navItemsState, fragment)
                    composer.v(content)
                }
                val listContent = content as zg.l_2
                composer.B()
                androidx.compose.foundation.lazy.c_2.a(
                    listModifier, null, null, false, null, null, null, false, listContent, composer, 6, 254,
                )
            }
            z0_2.M(composer)
        }
        return qg.m_2.a
    }
}
