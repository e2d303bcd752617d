/*
 * Fills the lazy list scope it receives with one item per mock test from the paged flow, followed
 * by the paging status items. When there is nothing to show, those status items use an empty-state
 * config.
 */
package com.tellefen.android.tallator.ui.navigation.test

import androidx.compose.foundation.lazy.j0_2
import com.tellefen.android.design.extensions.compose.pagingStateItems
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.tests.models.TestModel

class MockTestsRowContent(
    private val flow: androidx.paging.compose.b_2<TestModel>,
    private val fragment: TestsHistoryFragment,
    private val mod: androidx.compose.ui.f_2
) : (j0_2) -> Unit {

    override fun invoke(lazyRowScope: j0_2) {
        val count = flow.d()
        // Items are keyed through MockTestItemKey and drawn by MockTestItemContent, which both get
        // the same flow, and the content also gets the fragment and card modifier.
        android.support.v4.media.session.a_2.h(
            lazyRowScope, count, androidx.paging.compose.a_2(flow, MockTestItemKey),
            androidx.compose.runtime.internal.b_2.c(-551254335, MockTestItemContent(flow, fragment, mod), true), 4
        )
        // The empty-state config handed to pagingStateItems, alongside the loading and error item
        // renderers.
        val emptyConfig = ErrorController.Config(
            "No Tests Available", "You have not given a single test yet!",
            null, "https://app-assets.cdn.example/fly/@width/image/test.png", null, 885
        )
        // Called after the test items, so any items it adds come after them in the list.
        pagingStateItems(lazyRowScope, flow, emptyConfig, MockTestsLoadingItem, MockTestsErrorItem, true)
    }
}
