package com.tellefen.android.formula.ui.navigation

import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.e0_2
import androidx.compose.material.h0_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.material.x0_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.j2_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.f_2
import androidx.compose.ui.layout.u_2
import androidx.compose.ui.node.g_2
import androidx.fragment.app.x_2
import app.exam.catalog.Chapter
import ui.ComposeUtils
import util.DeviceUtils

class ChaptersFragment : com.tellefen.android.metadata.ui.common.ChaptersFragment() {
    override fun getFrom(): String {
        return "formula"
    }

    override fun ChapterItem(
        modifier: f_2,
        chapter: Chapter,
        isDarkTheme: Boolean,
        fm: x_2,
        navController: androidx.navigation.i_2,
        composer: h_2,
        changed: Int
    ) {
        val restartComposer = composer.t(-1557835694)
        // Only bits 0xe of changed pass through, together with 0x1b0000; for example, changed 0x7
        // gives 0x1b0006.
        h0_2.a(
            modifier,
            null,
            0L,
            null,
            1,
            b_2.b(restartComposer, 1878258511) { content: h_2, flags: Int ->
                if ((flags and 0xb) == 2 && content.x()) {
                    // When the flag test holds and x() returns true, the body is skipped and only
                    // e() runs.
                    content.e()
                } else {
                    val modifierCompanion = f_2.a_2.c
                    val columnModifier = y1_2.f(modifierCompanion, 16)
                    val arrangement = androidx.compose.foundation.layout.e_2.g(8)
                    // Column: title, optional description and the button, laid out as one node.
                    content.f(-483455358)
                    val measurePolicy = r_2.a(arrangement, androidx.compose.ui.a_2.a_3.l, content)
                    content.f(-1323940314)
                    val compositeKeyHash = content.y()
                    val localMap = content.o()
                    val constructor = g_2.a_2.b_4
                    val skippableUpdate = u_2.a(columnModifier)
                    // Any applier other than d_2 calls invalidApplier before nodes are created or
                    // reused.
                    if (content.D() !is androidx.compose.runtime.d_2) {
                        ComposeUtils.invalidApplier()
                    }
                    content.w()
                    // n() chooses between building a node with the constructor and calling p().
                    if (content.n()) {
                        content.I(constructor)
                    } else {
                        content.p()
                    }
                    // Measure policy first, then the local map, and both come before the key hash
                    // update.
                    m0_2.A(content, measurePolicy, g_2.a_2.e)
                    m0_2.A(content, localMap, g_2.a_2.d_4)
                    val setCompositeKeyHash = g_2.a_2.f
                    // The hash is written on a fresh node, or when the stored value g() no longer
                    // matches.
                    if (content.n() || content.g() != compositeKeyHash) {
                        android.support.v4.media.session.a_2.w(compositeKeyHash, content, compositeKeyHash, setCompositeKeyHash)
                    }
                    android.support.v4.media.session.a_2.y(0, skippableUpdate, a3_2(content), content, 2058660585)
                    h8_2.b(
                        chapter.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (content.J(j8_2.b) as i8_2).i, content, 0, 0, 65534
                    )
                    // A formula_description entry wins over the chapter description, and null or
                    // empty hides the block.
                    val description = chapter.keyValuePairs?.get("formula_description") ?: chapter.description
                    // This call and B() enclose the if, so both run whether or not a description
                    // exists.
                    content.f(-1527954216)
                    if (!description.isNullOrEmpty()) {
                        k0_2.a(
                            arrayOf<j2_2>(
                                android.support.v4.media.session.a_2.k(content, 0, x0_2.a_5)
                            ),
                            b_2.b(
                                content,
                                725524126,
                                FormulaHeaderContent(
                                    description,
                                    isDarkTheme
                                )
                            ),
                            content,
                            56
                        )
                    }
                    content.B()
                    e0_2.b(
                        NavigateToFormulas(navController, chapter),
                        l2_2.e(modifierCompanion, 1f),
                        false,
                        u.i_2.a,
                        null,
                        FormulaButtonComposables.formulaButtonContent,
                        content,
                        805306416,
                        476
                    )
                    z0_2.K(content)
                }
            },
            restartComposer,
            (changed and 0xe) or 0x1b0000,
            30
        )
        // The restart lambda calls ChapterItem again with the same arguments and bit 1 set in
        // changed, so 4 becomes 5.
        restartComposer.Y()?.let { scopeUpdateScope ->
            scopeUpdateScope.d = { updateComposer: h_2, _: Int ->
                this.ChapterItem(
                    modifier,
                    chapter,
                    isDarkTheme,
                    fm,
                    navController,
                    updateComposer,
                    DeviceUtils.updateChangedFlags(changed or 1)
                )
            }
        }
    }

}
