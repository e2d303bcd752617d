package com.tellefen.android.theory.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.jeemainpreparation.app.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import app.exam.catalog.Chapter
import app.exam.catalog.Subject
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState

/** The subjects list's rows: a card per subject of a loaded state (SubjectCard). */
internal fun LazyListScope.SubjectRows(state: UiState<Any, Exception>, fragment: SubjectsFragment) {
    @Suppress("UNCHECKED_CAST")
    val items = (state.data as? List<Subject>).orEmpty()
    items(items.size, contentType = ItemContentTypeMapper(items)) { SubjectCard(items[it], fragment) }
}

/** The chapters list's rows (ChapterListBuilder). */
internal fun ChaptersListContent(state: UiState<List<Chapter>, ServiceException>, fragment: ChaptersFragment) =
    ChapterListBuilder(state, fragment)

/** Retry on the chapters screen: loads the subject's chapters again. */
internal fun ReloadChapters(fragment: ChaptersFragment) = LoadSubjectLambda(fragment)

/** A chapter's list key: its metaId. */
internal val ChapterKeyMapper: (Chapter) -> Any = ChapterNameSelector

/** The value of a LiveData as Compose state, under the name the chapters screen collects it by. */
@Composable
internal fun <T> LiveData<T>.collectAsState(): State<T?> = observeAsState()

/** A heading row's tap and its expand button: each flips whether its children show. */
internal fun TopicHeaderClick(item: ViewNotesFragment.NavItem) = ToggleBooleanLambda(item)

internal fun ExpandButtonClick(item: ViewNotesFragment.NavItem) = ToggleBooleanAltLambda(item)

/** A note row's tap: opens its note. */
internal fun TopicClick(item: ViewNotesFragment.NavItem) = PostNoteEventLambda(item)

@Composable
internal fun ExpandIcon(item: ViewNotesFragment.NavItem) = ExpandIconContent(item)()

/** A heading's children, in its expanding part. */
@Composable
internal fun AnimatedVisibilityScope.TopicChildren(item: ViewNotesFragment.NavItem, fragment: ViewNotesFragment.NavFragment, shape: RoundedCornerShape) =
    AnimatedChapterListContent(item, fragment, shape)(this)

/**
 * The end drawer's notes tree: the error view (whose retry loads the viewer's arguments again) and,
 * once loaded, a row per node; the selected note's row has its start corners rounded.
 */
@Composable
internal fun NotesDrawer(fragment: ViewNotesFragment.NavFragment) {
    val state = fragment.viewModel.chaptersState.observeAsState()
    ErrorControllerCompose(
        Modifier.fillMaxSize(),
        state.value,
        ErrorController.ComposeConfig(actionTextResId = R.string.action_retry, actionListener = NavFragmentRefreshLambda(fragment))
    )
    if (state.value?.state.isSuccess) {
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = NotesLazyColumnContent(state, RoundedCornerShape(topStartPercent = 50, bottomStartPercent = 50), fragment)
        )
    }
}
