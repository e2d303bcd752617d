package com.tellefen.android.tallator.ui.navigation

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.exam.catalog.Paper
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.design.compose.noticesForSpaces
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R
import composeutils.ComposeUtils
import navutils.NavUtils
import notices.Notices
import stateutils.StateUtils
import themeutils.ThemeUtils
import uistate.isLoading
import uistate.isSuccess

class PapersContent(private val fragment: PapersFragment) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips this run when the changed flags show no new input and the composer allows
        // skipping. Everything below then keeps its earlier output.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The nav controller is looked up once and kept across recompositions, because the
            // fragment here is fixed for this instance.
            composer.startReplaceableGroup(-492369756)
            var rememberedNavController = composer.rememberedValue()
            if (rememberedNavController == Composer.Empty) {
                rememberedNavController = NavUtils.findNavController(fragment)
                composer.updateRememberedValue(rememberedNavController)
            }
            composer.endReplaceableGroup()
            val navController = rememberedNavController as NavController
            // A null value is handled like loading, so the progress column also shows before the
            // first emission.
            val stateWithLifecycle = StateUtils.collectAsStateWithLifecycle(
                fragment.viewModel.papersResult,
                composer
            ).value as UiState<*, *>?
            val modifier = Modifier
            // Every start of a group must be closed on every path: the group begun here is closed
            // at the end of this branch, and the one begun next is closed before
            // ErrorControllerCompose.
            if (stateWithLifecycle != null && !stateWithLifecycle.state.isLoading()) {
                composer.startReplaceableGroup(1891543615)
                composer.startReplaceableGroup(1891543637)
                // Only success builds the grid. ErrorControllerCompose below runs for every
                // non-loading state, success included, and gets the whole state.
                if (stateWithLifecycle.state.isSuccess()) {
                    val lazyGridState = androidx.compose.foundation.lazy.grid.x0_2.a(composer)
                    val spaces = arrayOf("pyq-papers-page")
                    val data = stateWithLifecycle.data
                    // First paper of the first group, used to target the page notices
                    val firstPaper =
                        ((data as Map<*, *>?)?.values?.firstOrNull() as List<*>?)?.firstOrNull() as Paper?
                    val noticeEntry = if (firstPaper != null) {
                        Notices.NoticeEntryModel(firstPaper.slug, firstPaper.title, firstPaper.year)
                    } else {
                        null
                    }
                    // With an empty map or an empty first list, noticeEntry is null and notices
                    // are fetched for the space without a paper.
                    val notices = noticesForSpaces(spaces, null, noticeEntry, composer, 2)
                    // The filtering state is rebuilt whenever data changes, so the grid and the
                    // scroll coroutine never read a supplier that holds an older state.
                    composer.startReplaceableGroup(1157296644)
                    val dataChanged = composer.changed(data)
                    var rememberedPapers = composer.rememberedValue()
                    if (dataChanged || rememberedPapers == Composer.Empty) {
                        rememberedPapers = androidx.compose.runtime.m0_2.t(PapersValueSupplier(stateWithLifecycle))
                        composer.updateRememberedValue(rememberedPapers)
                    }
                    composer.endReplaceableGroup()
                    val paperFilteringDelegate = rememberedPapers as State<*>
                    val darkTheme = ThemeUtils.isDarkTheme(composer)
                    val fillMaxSize = androidx.compose.foundation.layout.l2_2.d(modifier)
                    val columns = androidx.compose.foundation.lazy.grid.b_2.b_3(2)
                    // The same 8 spacing is used for both the vertical and horizontal arrangement.
                    val spacing = 8f
                    val horizontalArrangement = androidx.compose.foundation.layout.e_2.g(spacing)
                    val verticalArrangement = androidx.compose.foundation.layout.e_2.g(spacing)
                    androidx.compose.foundation.lazy.grid.h_2.a(
                        columns, fillMaxSize, lazyGridState,
                        androidx.compose.foundation.layout.b2_2(spacing, spacing, spacing, 60f), false,
                        verticalArrangement, horizontalArrangement, null, false,
                        PapersGridContent(notices, paperFilteringDelegate, darkTheme, fragment, navController),
                        composer, 1769520, 400
                    )
                    androidx.compose.runtime.x0_2.c(
                        paperFilteringDelegate,
                        notices,
                        ScrollToCurrentPaperCoroutine(lazyGridState, notices, paperFilteringDelegate, fragment, null),
                        composer
                    )
                }
                composer.endReplaceableGroup()
                ErrorControllerCompose(
                    androidx.compose.foundation.layout.l2_2.d(modifier),
                    stateWithLifecycle,
                    ErrorController.ComposeConfig(
                        actionTextResId = R.string.action_retry,
                        actionListener = ApplyPaperFiltersAction(fragment)
                    ),
                    composer,
                    582,
                    0
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1891543308)
                // Full-size column holding a progress indicator while the papers load
                val fillMaxSize = androidx.compose.foundation.layout.l2_2.d(modifier)
                val horizontalAlignment = androidx.compose.ui.a_2.a_3.m
                val verticalArrangement = androidx.compose.foundation.layout.e_2.e
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = androidx.compose.foundation.layout.r_2.a(verticalArrangement, horizontalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val constructor = androidx.compose.ui.node.g_2.a_2.b_4
                val skippableContent = androidx.compose.ui.layout.u_2.a(fillMaxSize)
                // Throws unless the composer's applier is an Applier, since the node handling
                // below depends on it.
                if (composer.applier !is Applier<*>) {
                    ComposeUtils.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                // A node is created only while inserting. On recomposition the existing node is
                // reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.m0_2.A(composer, measurePolicy, androidx.compose.ui.node.g_2.a_2.e)
                androidx.compose.runtime.m0_2.A(composer, localMap, androidx.compose.ui.node.g_2.a_2.d_4)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.a_2.f
                // The key hash is written on insert or when the stored value differs, so an
                // unchanged hash is not applied again.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    android.support.v4.media.session.a_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                android.support.v4.media.session.a_2.y(
                    0,
                    skippableContent,
                    androidx.compose.runtime.a3_2(composer),
                    composer,
                    2058660585
                )
                androidx.compose.material.l4_2.b(0.0f, 0, 0, 31, 0L, 0L, composer, null)
                androidx.compose.material.z0_2.N(composer)
            }
        }
    }
}
