/*
 * Composes the mock-test block: a full-width column holding a title, a red note about history
 * limits, and a lazy list of test cards fed by the paged flow. The card width is chosen from the
 * screen width in the current Configuration. The column is emitted step by step through the
 * composer instead of one layout call, so the order of those steps is part of how it works. The
 * cards come from MockTestsRowContent, which receives the chosen card modifier.
 */
package com.tellefen.android.tallator.ui.navigation.test

import android.content.res.Configuration
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import com.tellefen.android.tests.models.TestModel
import com.tellefen.jeemainpreparation.app.R

class MockTestsSection(
    private val flow: androidx.paging.compose.b_2<TestModel>,
    private val fragment: TestsHistoryFragment
) : (androidx.compose.foundation.lazy.d_2, h_2, Int) -> Unit {
    /**
     * String resource for the section heading; TestSectionsBuilder uses the same resource as this
     * section's item key.
     */
    private val title: Int = R.string.past_year_question_ui_mock_tests

    override fun invoke(itemScope: androidx.compose.foundation.lazy.d_2, composer: h_2, changed: Int) {
        // If the bits of changed under 0xe are all clear, 4 or 2 is ORed in from a check on
        // itemScope; otherwise changed is used as is. For example, changed = 0 gives dirty = 4 or
        // 2.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.E(itemScope)) 4 else 2) else changed
        // The skip branch needs dirty masked by 0x5b to equal 18 and a true result from the
        // composer. For example, dirty = 2 masks to 2, so that case does not skip.
        if ((dirty and 0x5b) == 18 && composer.x()) {
            composer.e()
        } else {
            // Read from the composition on each pass, so a new Configuration can change the card
            // width chosen below.
            val configuration = composer.J(androidx.compose.ui.platform.n0_2.a_5) as Configuration
            // Subtracts 20 from the width and compares with 360. A 380 dp screen gives 360, so
            // compare is 0 and it counts as narrow; 400 dp gives 380, so compare is positive and
            // the 340 width is used.
            val compare = (configuration.screenWidthDp.toFloat() - 20).compareTo(360f)
            val companion = androidx.compose.ui.f_2.a_2.c
            // Narrow screens size the cards relative to the parent, wider ones use a fixed width
            val itemModifier = if (compare <= 0) itemScope.b(0.7f) else l2_2.q(companion, 340f)
            val columnModifier = l2_2.e(companion, 1.0f)
            // One spacing value is reused for the column arrangement, the title and note
            // modifiers, and the card list's content argument and arrangement, so changing it
            // moves all of them together.
            val spacing = 8f
            val arrangement = androidx.compose.foundation.layout.e_2.g(spacing)
            composer.f(-483455358)
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(
                arrangement,
                androidx.compose.ui.a_2.a_3.l, composer
            )
            composer.f(-1323940314)
            val compositeKeyHash = composer.y()
            val localMap = composer.o()
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
            val skippableContent = androidx.compose.ui.layout.u_2.a(columnModifier)
            if (composer.D() !is androidx.compose.runtime.d_2) {
                ie.b_2.R()
                throw NullPointerException()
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
            // The key hash is written only when composer.n() is true or the stored value differs
            // from compositeKeyHash, so an unchanged hash is not written again.
            if (composer.n() || composer.g() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, skippableContent, a3_2(composer), composer, 2058660585)
            val titleText = ie.b_2.k0(title, composer)
            val titleModifier = y1_2.h(companion, spacing, 0.0f, 2)
            val typography = j8_2.b
            // The title only sets a text style from the typography; its colour and other arguments
            // are left at their defaults.
            h8_2.b(
                titleText, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.J(typography) as i8_2).f, composer, 48, 0, 65532
            )
            // Unlike the title, the note also passes an md_red_500 colour, which sets it apart as
            // a warning.
            val noteStyle = (composer.J(typography) as i8_2).l
            h8_2.b(
                "Test history limit don't apply to mock tests, each mock test has it's own limit of test history.",
                y1_2.h(companion, spacing, 0.0f, 2), q0.b_2.a(R.color.md_red_500, composer), 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 54, 0, 65528
            )
            // Full-width list whose items come from MockTestsRowContent with the card modifier
            // picked above: relative width on narrow screens, 340 on wider ones.
            androidx.compose.foundation.lazy.c_2.b(
                l2_2.e(companion, 1.0f), null, y1_2.a(spacing, 0.0f, 2), false,
                androidx.compose.foundation.layout.e_2.g(spacing), null, null, false,
                MockTestsRowContent(flow, fragment, itemModifier), composer, 24966, 234
            )
            androidx.compose.material.z0_2.K(composer)
        }
    }
}
