/*
 * Builds the item lambda for a lazy list that shows one chapter's revision count inside a
 * full-width card with 8 dp of horizontal padding. All four arguments go unchanged to
 * RevisionCountContent, so the counter state, tracking state, scope and fragment are shared with
 * the caller.
 */
package com.tellefen.android.tools.ui.navigation.tracking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import model.ChapterTracking

internal fun ChapterItemContent(
	revisionDelegate: MutableIntState,
	trackingDelegate: State<ChapterTracking?>,
	scope: CoroutineScope,
	fragment: TrackingChapterFragment,
): @Composable LazyItemScope.() -> Unit = {
	Card(
		modifier = Modifier
			.fillMaxWidth(fraction = 1f)
			.padding(horizontal = 8.dp),
	) {
		RevisionCountContent(
			revisionDelegate = revisionDelegate,
			trackingDelegate = trackingDelegate,
			scope = scope,
			fragment = fragment,
		)
	}
}
