/*
 * Composes the chapter tracking screen for a TrackingChapterFragment. It collects the chapter
 * state from the fragment's chapter view model and, only while DeviceUtils.isSuccess accepts it,
 * also collects the topics and chapter tracking flows, keeps a saveable integer revision state,
 * and lays out a full-screen Box holding a LazyColumn of ChapterListContent plus, when there are
 * no topics, a gradient button bound to EmptyTopicsAction. After that branch, ErrorView and
 * ErrorControllerCompose are composed on every non-skipped pass with the same chapter state, and
 * ChapterScreenErrorAction configures the error controller.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.GradientButton
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorView
import com.tellefen.jeemainpreparation.app.R
import kotlin.coroutines.EmptyCoroutineContext
import util.DeviceUtils

internal class ChapterScreenContent(
    private val fragment: TrackingChapterFragment
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags pass this mask test and the composer is skipping, the whole body
        // is skipped and the previous UI stays.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembered coroutine scope bound to the composition
            composer.startReplaceableGroup(773894976)
            composer.startReplaceableGroup(-492369756)
            var scopeHolder = composer.rememberedValue()
            // The holder is created only on the first composition and reused afterwards, so the
            // same scope, and any coroutines it runs, lives until the composition forgets this
            // holder.
            if (scopeHolder === Composer.Empty) {
                scopeHolder = CompositionScopedCoroutineScopeCanceller(
                    createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                )
                composer.updateRememberedValue(scopeHolder)
            }
            composer.endReplaceableGroup()
            val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
            composer.endReplaceableGroup()
            // Collected on every pass because both the success branch and the error views below
            // read it.
            val chapterState = fragment.chapterViewModel.chapterStateFlow.collectAsState(composer)
            composer.startReplaceableGroup(-1211415597)
            // The extra flow collections and the whole layout exist only while the chapter state
            // counts as success; in any other state only the error views render.
            if (DeviceUtils.isSuccess(chapterState.value)) {
                val topicsState = fragment.chapterViewModel.topicsFlow.collectAsState(composer)
                val trackingState = fragment.chapterViewModel.chapterTrackingFlow.collectAsState(composer)
                // The current tracking value is the input key for rememberSaveable below, so a new
                // tracking value discards the saved revision and reruns the factory.
                val revisionInputs = arrayOf<Any?>(trackingState.value)
                composer.startReplaceableGroup(419361522)
                val trackingChanged = composer.changed(trackingState)
                var revisionInit = composer.rememberedValue()
                // The factory is rebuilt when the tracking State object itself changes, as checked
                // by changed(trackingState), not when its value changes; value changes are handled
                // through revisionInputs.
                if (trackingChanged || revisionInit === Composer.Empty) {
                    revisionInit = RevisionStateFactory(trackingState)
                    composer.updateRememberedValue(revisionInit)
                }
                val revisionFactory = revisionInit as () -> Any
                composer.endReplaceableGroup()
                // The result is cast to MutableIntState, so RevisionStateFactory must produce one;
                // it is handed to ChapterListContent below.
                val revisionState = rememberSaveable(revisionInputs, null, revisionFactory, composer, 6) as MutableIntState
                // A non-null action also serves as the flag for the bottom button: it exists only
                // while the topics list is empty.
                val emptyTopicsAction = if (topicsState.value.isEmpty()) EmptyTopicsAction(fragment) else null

                // Box filling the screen: the chapter list with the action button at the bottom
                val boxModifier = Modifier.fillMaxSize()
                composer.startReplaceableGroup(733328855)
                val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(boxModifier)
                // invalidApplier is called, before any layout node is created or reused, when the
                // composer's applier is not an Applier.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new layout node is created on first insertion; on recomposition the existing
                // node is reused, and the updater then refreshes its measure policy, composition
                // locals and key hash.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                materializer(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val boxScope = BoxScopeInstance

                // Full-width list with 16 dp between items and 44 dp of bottom content padding;
                // ChapterListContent receives every state collected above along with the coroutine
                // scope and the fragment.
                LazyColumn(
                    Modifier.fillMaxWidth(),
                    null,
                    PaddingValues(bottom = 44.dp),
                    false,
                    Arrangement.spacedBy(16.dp),
                    null,
                    null,
                    false,
                    ChapterListContent(
                        emptyTopicsAction,
                        chapterState,
                        trackingState,
                        revisionState,
                        coroutineScope,
                        fragment,
                        topicsState
                    ),
                    composer,
                    24966,
                    234
                )

                composer.startReplaceableGroup(-1211405004)
                if (emptyTopicsAction != null) {
                    val startColor = colorResource(R.color.md_green_500, composer)
                    composer.startReplaceableGroup(-492369756)
                    var gradient = composer.rememberedValue()
                    // The two-stop gradient, the green color followed by the same color at 80%
                    // alpha, is built on the first pass and reused afterwards.
                    if (gradient === Composer.Empty) {
                        gradient = listOf(startColor, startColor.copy(alpha = 0.8f))
                        composer.updateRememberedValue(gradient)
                    }
                    composer.endReplaceableGroup()

                    GradientButton(
                        emptyTopicsAction,
                        with(boxScope) { Modifier.fillMaxWidth().align(Alignment.BottomStart) },
                        gradient as List<Color>,
                        RectangleShape,
                        TrackingComposables.buttonContent,
                        composer,
                        28160,
                        0
                    )
                }
                // These closing calls mirror the start calls above in reverse order: the
                // empty-topics group, the Box content group, the node, then the two layout groups;
                // the next end closes the success-branch group.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()

            // The error views sit outside the success branch and get the raw chapter state, so
            // they are composed on every non-skipped pass whatever that state is.
            ErrorView(
                null,
                chapterState.value,
                composer,
                64,
                1
            )

            ErrorControllerCompose(
                null,
                chapterState.value,
                ChapterScreenErrorAction(fragment),
                composer,
                64,
                1
            )
        }
    }
}
