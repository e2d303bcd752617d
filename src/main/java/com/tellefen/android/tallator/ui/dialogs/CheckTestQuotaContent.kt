package com.tellefen.android.tallator.ui.dialogs

import android.support.v4.media.session.a_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.h2_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.l2_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.y1_2
import androidx.compose.material.c0_2
import androidx.compose.material.e0_2
import androidx.compose.material.l4_2
import androidx.compose.material.z0_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.m0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.layout.u_2
import androidx.compose.ui.node.g_2
import app.AppServices
import colors.ComposeColorHelper
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R
import kotlin.jvm.internal.Lambda
import resources.StringResources
import state.ResourceStateKt

/**
 * Content of the test quota dialog: a progress view while loading, otherwise the quota
 * details with two action buttons, followed by the error view.
 */
class CheckTestQuotaContent(
    private val dialog: CheckTestQuotaDialog
) : Lambda<Unit>(2), Function2<Composer, Int, Unit>
{


    /**
     * Renders the quota dialog body from the current quotaState, rebuilding it on each
     * recomposition unless skipping is allowed.
     */
    override fun invoke(composer: Composer, flags: Int)
    {

        // The previous output is kept only when the low flag bits equal 2 and the composer allows
        // skipping; any other value recomposes the whole body.
        if ((flags and 0xb) == 2 && composer.skipping)
        {
            composer.skipToGroupEnd()
        } else
        {
            val resource = AppServices.collectAsState(dialog.viewModel.quotaState, composer).value


            // A null resource is treated like loading and shows the progress view. Success and
            // error both fall through to the details and error view below.
            if (resource != null && !ResourceStateKt.isLoading(resource.state))
            {
                // Every startReplaceableGroup must be closed by a matching endReplaceableGroup on
                // every path. The fixed keys must stay stable, or the slot table is mismatched on
                // recomposition.
                composer.startReplaceableGroup(-1507311739)
                composer.startReplaceableGroup(-1507311717)


                // For non-success states the details are skipped, but the error view below is
                // still composed.
                if (ResourceStateKt.isSuccess(resource.state))
                {

                    composer.startReplaceableGroup(-1507311664)

                    val quota = resource.data

                    // A successful state without data draws nothing here and runs
                    // MissingQuotaEffect instead.
                    if (quota != null)
                    {

                        val testQuotaModifier = y1_2.f(l2_2.e(Modifier, 1.0f), 16f)

                        // Column holding the quota details and the button row
                        composer.startReplaceableGroup(-483455358)
                        val columnPolicy = r_2.a(e_2.c, androidx.compose.ui.a_2.a_3.l, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val columnHash = composer.compoundKeyHash
                        val columnLocals = composer.currentCompositionLocalMap
                        val nodeFactory = g_2.a_2.b_4
                        val columnContent = u_2.a(testQuotaModifier)
                        // The node is created on first insertion and reused afterwards. The key
                        // hash is written only when inserting or when it changed.
                        if (composer.applier !is Applier<*>)
                        {
                            StringResources.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting)
                        {
                            composer.createNode(nodeFactory)
                        } else
                        {
                            composer.useNode()
                        }
                        val setMeasurePolicy = g_2.a_2.e
                        m0_2.A(composer, columnPolicy, setMeasurePolicy)
                        val setLocals = g_2.a_2.d_4
                        m0_2.A(composer, columnLocals, setLocals)
                        val setKeyHash = g_2.a_2.f
                        if (composer.inserting || composer.rememberedValue() != columnHash)
                        {
                            a_2.w(columnHash, composer, columnHash, setKeyHash)
                        }
                        a_2.y(0, columnContent, a3_2(composer), composer, 2058660585)

                        k0_2.a(
                            arrayOf(a_2.k(composer, 0, androidx.compose.material.x0_2.a_5)),
                            b_2.b(composer, 794112442, QuotaDetailsContent(resource)),
                            composer,
                            56
                        )

                        // The same 8f is used as the row's top offset and as the gap between the
                        // buttons.
                        val spacing = 8f
                        val rowModifier = y1_2.j(l2_2.e(Modifier, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13)

                        // Row holding the two action buttons
                        composer.startReplaceableGroup(693286680)
                        val rowPolicy = h2_2.a(e_2.b, androidx.compose.ui.a_2.a_3.i, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val rowHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowContent = u_2.a(rowModifier)
                        if (composer.applier !is Applier<*>)
                        {
                            StringResources.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting)
                        {
                            composer.createNode(nodeFactory)
                        } else
                        {
                            composer.useNode()
                        }
                        m0_2.A(composer, rowPolicy, setMeasurePolicy)
                        m0_2.A(composer, rowLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != rowHash)
                        {
                            a_2.w(rowHash, composer, rowHash, setKeyHash)
                        }
                        a_2.y(0, rowContent, a3_2(composer), composer, 2058660585)

                        // Both buttons use 120f, so with the 8f gap the row needs 248f.
                        val buttonWidth = 120f
                        val dismissModifier = l2_2.b(Modifier, buttonWidth, 0.0f, 2)
                        val dismissColors = c0_2.c(w_2.g, 0L, composer, 6)
                        e0_2.b(
                            DismissButtonAction(dialog), dismissModifier, false, null, dismissColors,
                            dismissButtonLabel, composer, 805306416, 380
                        )
                        j_2.a(l2_2.q(Modifier, spacing), composer, 6)
                        val confirmModifier = l2_2.b(Modifier, buttonWidth, 0.0f, 2)
                        val confirmColors = c0_2.d(
                            ComposeColorHelper.colorResource(R.color.md_red_500, composer),
                            ComposeColorHelper.colorResource(R.color.md_white_1000, composer),
                            composer,
                            4
                        )
                        e0_2.c(
                            ConfirmButtonAction(dialog), confirmModifier, false, null, confirmColors, null,
                            confirmButtonLabel, composer, 805306416, 380
                        )

                        // These closing calls unwind the row and then the column, in reverse order
                        // of opening. Dropping or reordering one breaks the group nesting.
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }

                    // Closes the success group whether or not quota was null.
                    composer.endReplaceableGroup()


                    if (quota == null)
                    {
                        androidx.compose.runtime.x0_2.f(MissingQuotaEffect(dialog), composer)
                    }
                }
                composer.endReplaceableGroup()

                // The error view is composed in every non-loading state, after the details. Retry
                // triggers the view model.
                ErrorControllerCompose(
                    l2_2.d(Modifier),
                    resource,
                    ErrorController.ComposeConfig(
                        null,
                        null,
                        R.string.action_retry,
                        null,
                        ViewModelTriggerAction(dialog),
                        479
                    ),
                    composer,
                    0x246,
                    0x0
                )


                composer.endReplaceableGroup()
            } else
            {
                // A separate key for the loading branch makes switching between loading and loaded
                // replace the content instead of reusing its slots.
                composer.startReplaceableGroup(-1507312120)

                //progress view
                val progressModifier = y1_2.f(l2_2.e(Modifier, 1.0f), 20f)
                val horizontalAlignment = androidx.compose.ui.a_2.a_3.m
                val verticalArrangement = e_2.e

                composer.startReplaceableGroup(-483455358)
                val progressPolicy = r_2.a(verticalArrangement, horizontalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val progressHash = composer.compoundKeyHash
                val progressLocals = composer.currentCompositionLocalMap
                val progressNodeFactory = g_2.a_2.b_4
                val progressContent = u_2.a(progressModifier)
                if (composer.applier !is Applier<*>)
                {
                    StringResources.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting)
                {
                    composer.createNode(progressNodeFactory)
                } else
                {
                    composer.useNode()
                }
                m0_2.A(composer, progressPolicy, g_2.a_2.e)
                m0_2.A(composer, progressLocals, g_2.a_2.d_4)
                val setProgressKeyHash = g_2.a_2.f
                if (composer.inserting || composer.rememberedValue() != progressHash)
                {
                    a_2.w(progressHash, composer, progressHash, setProgressKeyHash)
                }
                a_2.y(0, progressContent, a3_2(composer), composer, 2058660585)
                l4_2.b(0.0f, 0, 0, 31, 0L, 0L, composer, null)
                z0_2.N(composer)
            }
        }
    }

}
