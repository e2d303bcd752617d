package com.tellefen.android.tallator.ui.navigation

import androidx.compose.material.h8_2
import androidx.compose.material.i8_2
import androidx.compose.material.j8_2
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.f_2
import com.tellefen.android.core.extensions.NumberFormatter
import composeutil.StringResources
import icons.EditIconCache

/**
 * Row showing the formatted metadata time beside an edit icon. Tapping anywhere on the row runs
 * SetExpandedTrueAction built on isExpandedDelegate.
 */
class EditTimeIconLambda(
    private val isExpandedDelegate: u1_2<Boolean>,
    private val fragment: PrepareTestOrPracticeFragment,
) : (h_2, Int) -> Unit {
    override operator fun invoke(
        composer: h_2,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.x()) {
            composer.e()
        } else {
            val verticalAlignment = androidx.compose.ui.a_2.a_3.j
            val horizontalArrangement = androidx.compose.foundation.layout.e_2.g(4f)
            val modifier = f_2.a_2.c
            composer.f(-1656437902)
            val stateChanged = composer.E(isExpandedDelegate)
            var onClick = composer.g()
            // A new click action is built and stored only when composer.E reports
            // isExpandedDelegate as changed, or when composer.g() returns the empty sentinel.
            // Otherwise the stored instance is reused, so the clickable modifier gets the same
            // action object across recompositions.
            if (stateChanged || onClick == h_2.a_2.a) {
                onClick = SetExpandedTrueAction(isExpandedDelegate)
                composer.v(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickAction = onClick as () -> Unit
            composer.B()
            val clickableModifier = androidx.compose.foundation.w_2.c(
                modifier,
                onClickAction,
            )
            // Row layout: measure policy, node creation and content
            composer.f(693286680)
            val measurePolicy = androidx.compose.foundation.layout.h2_2.a(horizontalArrangement, verticalAlignment, composer)
            composer.f(-1323940314)
            val compositeKeyHash = composer.y()
            val localMap = composer.o()
            val nodeFactory = androidx.compose.ui.node.g_2.a_2.b_4
            val materializer = androidx.compose.ui.layout.u_2.a(clickableModifier)
            // Nodes are emitted only when composer.D() is a d_2. Otherwise
            // StringResources.invalidApplier() runs and a NullPointerException is thrown.
            if (composer.D() !is androidx.compose.runtime.d_2<*>) {
                StringResources.invalidApplier()
                throw NullPointerException()
            }
            composer.w()
            // A node is created from nodeFactory only when composer.n() is true. Otherwise
            // composer.p() is called instead.
            if (composer.n()) {
                composer.I(nodeFactory)
            } else {
                composer.p()
            }
            m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
            m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
            // The composite key hash is written when composer.n() is true or the stored value
            // differs from compositeKeyHash. It is never written when the two already match.
            if (composer.n() || composer.g() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, materializer, a3_2(composer), composer, 2058660585)
            val timeText = NumberFormatter.formatTime(fragment.viewModel.metadata.time)
            val style = (composer.J(j8_2.b) as i8_2).i
            h8_2.b(
                timeText,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                androidx.compose.ui.text.style.i_2.c,
                null,
                0L, 0, false, 0, 0, null,
                style,
                composer,
                100663296,
                0,
                65278,
            )
            // The edit icon vector is built once and cached
            var editIcon = EditIconCache.editIcon
            if (editIcon == null) {
                val builder = androidx.compose.ui.graphics.vector.d_2.a_2(
                    "Filled.Edit",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                    0L,
                    0,
                    false,
                    224,
                )
                val fill = androidx.compose.ui.graphics.b1_2(androidx.compose.ui.graphics.w_2.b)
                val pathBuilder = androidx.compose.ui.graphics.vector.e_2()
                // The icon has two closed subpaths, starting at (3, 17.25) and at (20.71, 7.04).
                pathBuilder.i(3.0f, 17.25f)
                pathBuilder.l(21.0f)
                pathBuilder.f(3.75f)
                pathBuilder.g(17.81f, 9.94f)
                pathBuilder.h(-3.75f, -3.75f)
                pathBuilder.g(3.0f, 17.25f)
                pathBuilder.b()
                pathBuilder.i(20.71f, 7.04f)
                pathBuilder.d(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                pathBuilder.h(-2.34f, -2.34f)
                pathBuilder.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                pathBuilder.h(-1.83f, 1.83f)
                pathBuilder.h(3.75f, 3.75f)
                pathBuilder.h(1.83f, -1.83f)
                pathBuilder.b()
                androidx.compose.ui.graphics.vector.d_2.a_2.a(
                    builder,
                    pathBuilder.a,
                    fill,
                )
                editIcon = builder.b()
                // The cache is filled only after the whole path has been added, so it never holds
                // a half-built icon.
                EditIconCache.editIcon = editIcon
            }
            androidx.compose.material.o3_2.a(
                editIcon,
                "Edit Time",
                androidx.compose.foundation.layout.l2_2.m(modifier, 14f),
                0L,
                composer,
                432,
                8,
            )
            androidx.compose.material.z0_2.K(composer)
        }
    }
}
