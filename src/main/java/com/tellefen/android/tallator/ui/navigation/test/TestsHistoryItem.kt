/*
 * Composes one item of an outer lazy list. The item is a column, built node by node on the
 * composer, that holds a title text from titleRes and an inner lazy list of the paged tests in
 * flow. Each inner row is keyed by testId through TestKeySelector. Each row is drawn by the
 * fragment's TestEntityItem with a width modifier chosen once per pass from the screen
 * configuration. After the rows, PagingComposables receives the list scope, flow, an empty-state
 * config and the two padding objects. The replaceable groups and the reusable node are started in
 * a fixed sequence before the title and list are emitted, so statements should not be moved across
 * them.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.tellefen.android.design.extensions.compose.PagingComposables
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.tallator.database.entity.TallaTorTest
import resources.StringResources

class TestsHistoryItem(
    private val titleRes: Int,
    private val flow: LazyPagingItems<TallaTorTest>,
    private val fragment: TestsHistoryFragment
) :
    Function3<LazyItemScope, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {

        // If no bits under mask 14 are set in changed, the composer is asked whether scope changed
        // and 4 or 2 is merged in; otherwise changed is used as given. Example: changed 0 with an
        // unchanged scope gives dirty 2.
        val dirty = if ((changed and 14) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // With dirty 2, 2 and 91 is 2, not 18, so the body runs; only a value masking to 18 while
        // skipping jumps to the group end.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading LocalConfiguration through the composer lets the width check below follow
            // configuration changes on the next recomposition.
            val config = composer.consume(LocalConfiguration)
            // Narrow screens size the cards relative to the row, wider ones use a fixed width
            val itemModifier = if (config.screenWidthDp - 20 <= 360) {
                scope.b(0.7f)
            } else {
                androidx.compose.foundation.layout.l2_2.q(Modifier, 340f)
            }
            // fillWidth is used only by the column's materializer; the inner list builds its own
            // modifier from the same call instead of reusing this value.
            val fillWidth = androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f)
            val spacing = Arrangement.spacedBy(8.dp)
            // Column holding the title and the horizontal list of tests
            composer.startReplaceableGroup(-483455358)
            // spacing is consumed only here; the inner list creates its own spacedBy(8.dp)
            // separately.
            val measurePolicy = androidx.compose.foundation.layout.r_2.a(spacing, androidx.compose.ui.a_2.a_3.l, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = androidx.compose.ui.layout.u_2.a(fillWidth)
            // A composer whose applier is not an Applier goes to StringResources.invalidApplier
            // before any node is created.
            if (composer.applier !is Applier<*>) {
                StringResources.invalidApplier()
            }
            composer.startReusableNode()
            // While inserting, a fresh node is built from ComposeUiNode.Constructor; on later
            // passes the existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.m0_2.A(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.m0_2.A(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is pushed only on first insertion or when the remembered
            // value differs from compoundKeyHash, so unchanged passes do not rewrite it.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            android.support.v4.media.session.a_2.y(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            // The title is looked up from titleRes through StringResources on every pass that is
            // not skipped, not cached in this object.
            androidx.compose.material.h8_2.b(
                StringResources.stringResource(titleRes, composer),
                androidx.compose.foundation.layout.y1_2.h(Modifier, 8f, 0.0f, 2),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer.consume(androidx.compose.material.j8_2.b).f,
                composer,
                48,
                0,
                65532
            )
            // The content lambda reads flow.itemCount, so the number of rows follows the paged
            // data each time the lambda runs.
            androidx.compose.foundation.lazy.c_2.b(
                androidx.compose.foundation.layout.l2_2.e(Modifier, 1.0f),
                null,
                androidx.compose.foundation.layout.y1_2.a(8f, 0.0f, 2),
                false,
                Arrangement.spacedBy(8.dp),
                null,
                null,
                false,
                { listScope: LazyListScope ->
                    val count = flow.itemCount
                    // TestKeySelector is wrapped by flow.itemKey, so each row's key is its testId.
                    val key = TestKeySelector
                    android.support.v4.media.session.a_2.h(listScope, count, flow.itemKey(key), androidx.compose.runtime.internal.b_2.c(
                        -792702549,
                        { itemScope: LazyItemScope, index: Int, itemComposer: Composer, itemChanged: Int ->
                            val withScope = if ((itemChanged and 14) == 0) (if (itemComposer.changed(itemScope)) 4 else 2) or itemChanged else itemChanged
                            // The index flag is merged the same way as the scope flag, using mask
                            // 112 and the values 32 or 16. Example: itemChanged 0 with unchanged
                            // scope and index gives 2 or 16, which is 18.
                            val itemDirty = if ((itemChanged and 112)
                                == 0
                            ) (if (itemComposer.changed(index)) 32 else 16) or withScope else withScope
                            // With the example value 18, 18 and 731 is 18, not 146, so the row
                            // body runs; only a value masking to 146 while skipping is skipped.
                            if ((itemDirty and 731) != 146 || !itemComposer.skipping) {
                                val test = flow.c(index)
                                // A null result for this index draws nothing, leaving that row
                                // empty.
                                if (test != null) {
                                    val modifier = android.support.v4.media.session.a_2.e(itemScope, itemModifier)
                                    // Every row in this pass shares the same itemModifier,
                                    // combined with its own itemScope before being handed to
                                    // TestEntityItem along with the whole flow.
                                    fragment.TestEntityItem(modifier, flow, test, itemComposer, 4672, 0)
                                }
                            } else {
                                itemComposer.skipToGroupEnd()
                            }
                        },
                        true
                    ), 4)

                    // Built anew each time the list content lambda runs; the third field is left
                    // null.
                    val errorConfig = ErrorController.ComposeConfig("No Tests Available", "You have not given a single test yet!", null, "https://app-assets.cdn.example/fly/@width/image/test.png")
                    // The fill padding object is passed before the center one, so swapping them
                    // changes which modifier PagingComposables receives in each position.
                    PagingComposables(
                        listScope,
                        flow,
                        errorConfig,
                        LoadStateFillPadding,
                        LoadStateCenterPadding,
                        true
                    )

                },
                composer,
                24966,
                234
            )
            androidx.compose.material.z0_2.K(composer)
        }
    }
}
