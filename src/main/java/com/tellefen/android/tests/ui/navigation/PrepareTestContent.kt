/*
 * Builds the screen that prepares a test from the fragment's test flow. Error and retry views are
 * given every state, and retry goes through PrepareTestRetryAction. After a successful load, a
 * column stacks four parts: a launch card, an animated deep-link row tied to the actionVisible
 * flow, a pager of sections and a start or resume button. The sections are derived from the loaded
 * Test and feed both the pager's page count and PrepareTestScreen, which shares the pager state
 * and coroutine scope.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorView
import com.tellefen.android.tests.models.Test
import com.tellefen.jeemainpreparation.app.R

/**
 * Opt-in is needed for the Foundation pager API used by rememberPagerState.
 */
@OptIn(ExperimentalFoundationApi::class)
fun PrepareTestContent(fragment: PrepareTestFragment): @Composable () -> Unit = {
    val info = fragment.viewModel.test.state.collectAsState()
    ErrorView(modifier = Modifier.fillMaxSize(),
        state = info.value)
    ErrorControllerCompose(modifier = Modifier
        .fillMaxSize()
        .padding(20.dp),
        state = info.value,
        mConfig = ErrorController.ComposeConfig(
            actionTextResId = R.string.action_retry,
            actionListener = PrepareTestRetryAction(fragment)))
    // the test content is only shown once the test has loaded
    if (info.value.status.isSuccess()) {
        // The coroutine scope is tied to this composition and is handed to PrepareTestScreen along
        // with the pager state.
        val scope = rememberCoroutineScope()
        // The data must be a Test whenever the status is success, or the cast throws.
        val test = info.value.data as Test
        // With no key, this keeps the sections built from the test seen on the first successful
        // composition for as long as this branch stays composed.
        val sections = remember { derivedStateOf(PrepareTestSections(test)) }
        val action = fragment.viewModel.actionVisible.collectAsState()
        // Keyed on the sections state object; the result is the page-count provider that
        // rememberPagerState calls.
        val pageCount = remember(sections) { PrepareTestPageCount(sections) }
        val pagerState = rememberPagerState(pageCount = pageCount)
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Surface(modifier = Modifier.fillMaxWidth(),
                shape = RectangleShape,
                elevation = 1.dp,
                content = LaunchTestContent(test))
            // The deep-link row animates in and out whenever the actionVisible flow emits.
            AnimatedVisibility(visible = action.value,
                content = DeepLinkContent(fragment))
            // weight(1f) gives the pager surface all the height left over after the card, the
            // deep-link row and the button.
            Surface(modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
                shape = RectangleShape,
                elevation = 1.dp,
                content = { PrepareTestScreen(pagerState,
                    sections,
                    scope,
                    fragment,
                    test)() })
            // The label reads resumeFlag, choosing resume over start when it is set.
            Button(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
                onClick = PrepareTestStartAction(fragment, test),
                shape = CircleShape,
                content = { Text(stringResource(if (fragment.resumeFlag) R.string.action_resume else R.string.action_start)) })
        }
    }
}
