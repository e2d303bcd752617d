package com.tellefen.android.tallator.ui.components

import androidx.compose.animation.y_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.foundation.w_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.ui.node.g_2
import com.tellefen.android.tallator.models.Question
import ie.StringResources

/**
 * Draws one group's questions, as badges in a grid or as badge-and-title rows in a list. isGrid is
 * read on every invoke.
 */
class QuestionGroupContent(
    private val isGrid: Boolean,
    private val group: NavigationGroup,
    private val isDarkTheme: Boolean,
    private val onSelect: (Question) -> Unit
) : (y_2, h_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: y_2, composer: h_2, i: Int) {
        // Every modifier built below starts from this same base.
        val modifier = androidx.compose.ui.f_2.a_2.c
        if (isGrid) {
            composer.f(-801313155)
            val fillWidth = l2_2.e(modifier, 1.0f)
            // spacing feeds both the modifier call and horizontalArrangement, so one edit changes
            // both. The 4f and 16f values are set apart from it.
            val spacing = 8f
            val padded = y1_2.j(y1_2.h(fillWidth, spacing, 0.0f, 2), 0.0f, 0.0f, 0.0f, 16f, 7)
            val horizontalArrangement = e_2.g(spacing)
            val verticalArrangement = e_2.g(4f)
            composer.f(1098475987)
            val measurePolicy = k0_2.c(horizontalArrangement, verticalArrangement, composer)
            composer.f(-1323940314)
            val hash = composer.y()
            val locals = composer.o()
            val constructor = g_2.a_2.b_4
            val materializer = androidx.compose.ui.layout.u_2.a(padded)
            // StringResources.R() runs only when composer.D() is not a d_2.
            if (composer.D() !is androidx.compose.runtime.d_2) {
                StringResources.R()
            }
            // Create or reuse the layout node
            composer.w()
            // When composer.n() is true, the block at 112 also runs even if composer.g() already
            // equals hash.
            if (composer.n()) {
                composer.I(constructor)
            } else {
                composer.p()
            }
            m0_2.A(composer, measurePolicy, g_2.a_2.e)
            m0_2.A(composer, locals, g_2.a_2.d_4)
            val setHash = g_2.a_2.f
            if (composer.n() || composer.g() != hash) {
                android.support.v4.media.session.a_2.w(hash, composer, hash, setHash)
            }
            android.support.v4.media.session.a_2.y(0, materializer, a3_2(composer), composer, 2058660585)
            val questions = group.questions
            composer.f(-801312672)
            // The cast is unchecked. A value that is not a List fails here, and a wrong element
            // type fails once item's fields are read. An empty list still emits the container with
            // no badges.
            for (item in questions.value as List<NavigationGroup.NavigationQuestion>) {
                composer.u(1500614459, item)
                // A new GridQuestionClickHandler is built for each item on every invoke.
                QuestionPositionBadge(
                    item.position, item.status.value, item.isSelected.value, isDarkTheme,
                    GridQuestionClickHandler(onSelect, item), composer, 0, 0
                )
                composer.A()
            }
            // Both branches close with the same B, B, C, B, B, B order. Keep any change to one
            // mirrored in the other.
            composer.B()
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            composer.B()
        } else {
            composer.f(-801312071)
            val fillWidth = l2_2.e(modifier, 1.0f)
            val spacing = 8f
            // The 8f spacing drives the column arrangement, the row modifier and the in-row
            // arrangement alike.
            val verticalArrangement = e_2.g(spacing)
            composer.f(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(
                verticalArrangement, androidx.compose.ui.a_2.a_3.l, composer
            )
            composer.f(-1323940314)
            val hash = composer.y()
            val locals = composer.o()
            val constructor = g_2.a_2.b_4
            val materializer = androidx.compose.ui.layout.u_2.a(fillWidth)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                StringResources.R()
            }
            // Create or reuse the layout node
            composer.w()
            if (composer.n()) {
                composer.I(constructor)
            } else {
                composer.p()
            }
            m0_2.A(composer, measurePolicy, g_2.a_2.e)
            m0_2.A(composer, locals, g_2.a_2.d_4)
            val setHash = g_2.a_2.f
            if (composer.n() || composer.g() != hash) {
                android.support.v4.media.session.a_2.w(hash, composer, hash, setHash)
            }
            android.support.v4.media.session.a_2.y(0, materializer, a3_2(composer), composer, 2058660585)
            val questions = group.questions
            composer.f(-801311803)
            for (item in questions.value as List<NavigationGroup.NavigationQuestion>) {
                // The row modifier carries this item's ListQuestionClickHandler, which is why the
                // badge below gets null instead.
                val rowModifier = y1_2.f(
                    w_2.c(l2_2.e(modifier, 1.0f), ListQuestionClickHandler(onSelect, item)),
                    spacing
                )
                val horizontalArrangement = e_2.g(spacing)
                composer.f(693286680)
                val rowPolicy = h2_2.a(horizontalArrangement, androidx.compose.ui.a_2.a_3.i, composer)
                composer.f(-1323940314)
                val rowHash = composer.y()
                val rowLocals = composer.o()
                val rowConstructor = g_2.a_2.b_4
                val rowMaterializer = androidx.compose.ui.layout.u_2.a(rowModifier)
                if (composer.D() !is androidx.compose.runtime.d_2) {
                    StringResources.R()
                }
                composer.w()
                if (composer.n()) {
                    composer.I(rowConstructor)
                } else {
                    composer.p()
                }
                m0_2.A(composer, rowPolicy, g_2.a_2.e)
                m0_2.A(composer, rowLocals, g_2.a_2.d_4)
                val rowSetHash = g_2.a_2.f
                if (composer.n() || composer.g() != rowHash) {
                    android.support.v4.media.session.a_2.w(rowHash, composer, rowHash, rowSetHash)
                }
                android.support.v4.media.session.a_2.y(0, rowMaterializer, a3_2(composer), composer, 2058660585)
                QuestionPositionBadge(
                    item.position, item.status.value, item.isSelected.value, isDarkTheme,
                    null, composer, 0, 16
                )
                // The style comes from composer.J(j8_2.b) cast to i8_2. Any other type there
                // throws ClassCastException.
                h8_2.b(
                    item.title.value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.J(j8_2.b) as i8_2).l, composer, 0, 0, 65534
                )
                z0_2.K(composer)
            }
            composer.B()
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            composer.B()
        }
    }
}
