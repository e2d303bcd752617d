/*
 * Draws the study tracker's screens in Compose: the home's subject list, a subject's chapters by
 * group, one chapter with its revision counter and topics, and the progress sheets for a chapter
 * or a topic. Each screen collects its view model's flows with collectAsState and draws its list
 * only once its main state is a success. Each row goes to TrackCard with its tracking, found by id
 * in a second flow, or null when nothing matches. The chapter screen opens a topic's sheet as a
 * child dialog through openTopic, passing the topic's metaId and the chapter id from the screen's
 * own arguments.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.findFragment
import app.exam.catalog.Subject
import com.tellefen.android.design.views.ErrorView
import androidx.compose.ui.Modifier
import com.tellefen.android.tools.Tracking
import com.tellefen.android.tools.ui.TrackCard
import com.tellefen.android.tools.ui.TrackGroup
import com.tellefen.android.tools.ui.TrackOverview
import com.tellefen.jeemainpreparation.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.TrackingItem
import uistate.isSuccess

// The tracker's screens in source Compose (their decompiled forms stay out of the build).

/** The tracker's home: the stages, then one card per subject with its progress. */
@Composable
internal fun HomeContent(fragment: TrackingHomeFragment) {
    // The list needs both flows loaded: while either the subjects or the tracking is not a
    // success, no list is drawn.
    val subjects by fragment.homeViewModel.status.collectAsState()
    val tracking by fragment.homeViewModel.loadStateFlow.collectAsState()
    if (subjects.isSuccess() && tracking.isSuccess()) {
        // These casts hold only while the success states carry these list types; any other payload
        // throws ClassCastException here.
        @Suppress("UNCHECKED_CAST") val items = subjects.data as List<Subject>
        @Suppress("UNCHECKED_CAST") val trackingItems = tracking.data as List<TrackingItem>
        LazyColumn(contentPadding = PaddingValues(bottom = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { TrackOverview() }
            // A subject's card gets the first tracking item whose code equals the subject's id, or
            // null when there is none.
            items(items) { subject ->
                TrackCard(subject.title, trackingItems.firstOrNull { it.code == subject.id }, NavigateToChaptersAction(fragment, subject))
            }
        }
    }
    // ErrorView is composed on every pass with the subjects' state, whether or not the list above
    // is shown.
    ErrorView(state = subjects)
}

/** A subject's chapters, group by group, each with its tracking. */
@Composable
internal fun ChaptersScreenContent(viewModel: TrackingChaptersFragment.ChaptersViewModel) {
    // findFragment walks up from the composition's view to its fragment and throws
    // IllegalStateException when the view belongs to no fragment.
    val fragment = androidx.compose.ui.platform.LocalView.current.findFragment<TrackingChaptersFragment>()
    val groups by viewModel.uiState.collectAsState()
    val tracking by viewModel.chapters.collectAsState()
    // Only the groups' state gates this list; while the tracking list is still empty, every card
    // gets null.
    if (groups.isSuccess()) {
        LazyColumn(contentPadding = PaddingValues(bottom = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { TrackOverview() }
            for (group in groups.data.orEmpty()) {
                // Group keys and chapter keys share one key space in the LazyColumn, which rejects
                // duplicate keys, so a group's id must never equal a chapter's metaId.
                item(key = group.group.key) { Text(group.group.title, modifier = Modifier.padding(horizontal = 16.dp)) }
                // The row is keyed by chapter.metaId, but its tracking is matched by chapter.id.
                items(group.chapters, key = { it.metaId }) { chapter ->
                    TrackCard(chapter.title, tracking.firstOrNull { it.chapterId == chapter.id }, NavigateToChapterAction(fragment, chapter))
                }
            }
        }
    }
    ErrorView(state = groups)
}

/** A chapter: its card with the stages' progress, and its revision counter. */
@Composable
internal fun ChapterScreenContent(fragment: TrackingChapterFragment) {
    val viewModel = fragment.getChapterViewModel()
    val chapter by viewModel.trackingStateFlow.collectAsState()
    val tracking = viewModel.chapterTrackingFlow.collectAsState()
    // The counter is a local copy: remember drops it and re-seeds it from revisionCount whenever
    // the tracking value changes. For example, an edit to 5 goes back to 3 if tracking with a
    // count of 3 arrives before it is saved.
    val revision = remember(tracking.value) { mutableIntStateOf(tracking.value.revisionCount) }
    val topics by viewModel.topicsFlow.collectAsState()
    val scope = rememberCoroutineScope()
    if (chapter.isSuccess()) {
        LazyColumn(contentPadding = PaddingValues(bottom = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { TrackOverview() }
            // chapter.data is taken as non-null once the state is a success;
            // ShowChapterDialogAction is the card's tap.
            item { TrackCard(chapter.data!!.title, tracking.value, ShowChapterDialogAction(fragment)) }
            item { Card(Modifier.padding(horizontal = 8.dp)) { RevisionCountContent(revision, tracking, scope, fragment) } }
            // The Topics heading is added only when the chapter has topics.
            if (topics.isNotEmpty()) item { Text("Topics", Modifier.padding(horizontal = 8.dp)) }
            // A topic row's tap shows that topic's progress sheet through openTopic.
            items(topics) { topic -> TrackCard(topic.topic.title, topic.tracking, { openTopic(fragment, topic) }) }
        }
    }
    // As on the other screens, ErrorView gets the chapter's state on every pass.
    ErrorView(state = chapter)
}

/** The counter's minus icon. */
@Composable
internal fun DecrementIcon(revision: MutableIntState) = Icon(painterResource(R.drawable.ic_baseline_remove_circle_24), contentDescription = "Minus")

/** The counter's plus icon. */
@Composable
internal fun DefaultKeyLambda(revision: MutableIntState) = Icon(Icons.Filled.Add, contentDescription = "Add")

/** Raises the revision count (IncrementRevision). */
internal typealias IncrementRevisionAction = IncrementRevision

/** Saves the edited revision count, then says how it went. */
@Composable
internal fun AnimatedVisibilityScope.RevisionActions(scope: CoroutineScope, fragment: TrackingChapterFragment, revision: MutableIntState) {
    // The save runs in the composition's scope, so it is cancelled if the screen leaves the
    // composition.
    Button(onClick = {
        scope.launch {
            // Sends the counter's value at the moment of the tap; the callback gets null on
            // success, or the error.
            fragment.getChapterViewModel().updateChapterStatus(revision.intValue) {
                // requireContext throws if the fragment is detached when the callback runs; an
                // error without a message shows the generic unknown-error string.
                Toast.makeText(fragment.requireContext(), if (it == null) "Successful" else it.message ?: fragment.getString(R.string.http_unknown_error_description), Toast.LENGTH_SHORT).show()
            }
        }
    }, shape = CircleShape) { Text("Update Revision") }
}

/** The chapter's progress sheet: a slider per stage, then Submit (SubmitChapterCoroutine). */
@Composable
internal fun TrackingListContent(dialog: TrackingChapterFragment.TrackChapterDialog) {
    // The stages come from the tracking client's companion, so both sheets read the same list.
    val stages by Tracking.stages.collectAsState()
    val chapterTracking = dialog.viewModel.chapterTracking.collectAsState()
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // key(stage.id) ties each group's remembered state to its stage, so a reordered or shorter
        // stage list does not hand one stage's state to another.
        for (stage in stages) key(stage.id) { TrackGroup(stage.title, chapterTracking.value, stage) }
        // chapterTracking.value is read at the tap, so Submit sends whatever the state holds when
        // it is pressed.
        Button(onClick = { scope.launch { SubmitChapterCoroutine(dialog, chapterTracking.value)(this) } }) { Text("Submit") }
    }
}

/** A topic's progress sheet: a slider per stage, then Submit (submitChapterTopicCoroutine). */
@Composable
internal fun TrackTopicDialogBody(dialog: TrackingChapterFragment.TrackTopicDialog) {
    val stages by Tracking.stages.collectAsState()
    // value returns the view model itself, so this collects its tracking map.
    val trackingMap = dialog.viewModel.value.trackingMapFlow.collectAsState()
    // The derived state is rebuilt whenever the map changes; FindTopicTracking picks this dialog's
    // topic out of it.
    val tracking = remember(trackingMap.value) { derivedStateOf(FindTopicTracking(dialog, trackingMap)) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        for (stage in stages) key(stage.id) { TrackGroup(stage.title, tracking.value, stage) }
        // As in the chapter sheet, the topic's tracking is read when Submit is tapped.
        Button(onClick = { scope.launch { submitChapterTopicCoroutine(dialog, tracking.value) } }) { Text("Submit") }
    }
}

/** Opens topic [topic]'s progress sheet (args: the topic's metaId, which its tracking is kept under, and the chapter). */
private fun openTopic(fragment: TrackingChapterFragment, topic: TrackingChapterFragment.ChapterViewModel.Topic) =
    TrackingChapterFragment.TrackTopicDialog().apply {
        // id is the topic's metaId, and cid is the chapter screen's own id argument, the {id}
        // segment of its route; getString(...)!! throws if that argument is missing.
        arguments = bundleOf("id" to topic.topic.metaId, "cid" to fragment.requireArguments().getString("id")!!)
    }.show(fragment.childFragmentManager, "track_topic_dialog")
