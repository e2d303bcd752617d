/*
 * Builds the body of the test-status dialog from its state holder's status flow, where loaded data
 * is a Pair of the TestInfo and its list of attempts. Once loading succeeds it shows the title, a
 * summary header, any past attempts and an action button. The summary is derived once per data
 * value and shared by the header and the attempts list. ErrorView and ErrorControllerCompose get
 * every state, not only failures, and their retry action reloads through TestStatusLoader.
 */
package com.tellefen.android.tests.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.ui.isSuccess
import com.tellefen.android.design.views.ErrorController
import com.tellefen.android.design.views.ErrorControllerCompose
import com.tellefen.android.design.views.ErrorView
import com.tellefen.android.tests.models.TestInfo
import com.tellefen.jeemainpreparation.app.R

/**
 * The view model must hold a CheckTestStatusDialog.ComposeStateHolder, or the cast throws.
 * Collecting inside the returned lambda makes each new status recompose this body.
 */
fun CheckTestStatusContent(dialog: CheckTestStatusDialog): @Composable () -> Unit = {
    val info = (dialog.viewModel.value as CheckTestStatusDialog.ComposeStateHolder).status.state.collectAsState()
    if (info.value.status.isSuccess()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)) {
            // Success is expected to carry non-null data whose first item is a TestInfo; the
            // non-null assertion and cast throw otherwise.
            Text(text = ((info.value.data!! as Pair<*, *>).first as TestInfo).title,
                style = MaterialTheme.typography.h6)
            // The data key rebuilds the derived summary only when a new data value arrives.
            // derivedStateOf then recomputes it only when the states read inside
            // CheckTestStatusSummary change.
            val summary = remember(info.value.data) { derivedStateOf(CheckTestStatusSummary(info)) }
            // Header text is drawn at medium content alpha, so it reads as secondary to the title.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium,
                content = CheckTestStatusHeader(info, summary))
            // A null or empty attempt list shows no attempts surface at all.
            val attempts = (info.value.data as Pair<*, *>?)?.second as List<*>?
            if (!attempts.isNullOrEmpty()) {
                Surface(modifier = Modifier.fillMaxWidth(),
                    elevation = 1.dp,
                    content = CheckTestStatusAttempts(info, dialog, summary))
            }
            // Any missing part of the data counts as zero, so these values never fail on null.
            val attemptCount = ((info.value.data as Pair<*, *>?)?.second as List<*>?)?.size ?: 0
            val questionCount = ((info.value.data as Pair<*, *>?)?.first as TestInfo?)?.questionCount ?: 0
            // The button is enabled only while the attempt count is below maxAttempts. For
            // example, with 3 allowed, 2 attempts enable it and 3 disable it. If the TestInfo is
            // missing, the limit is 0 and the button stays disabled.
            Button(onClick = CheckTestStatusAction(dialog, info),
                modifier = Modifier.fillMaxWidth(),
                enabled = attemptCount < (((info.value.data as Pair<*, *>?)?.first as TestInfo?)?.maxAttempts ?: 0),
                shape = CircleShape,
                content = CheckTestStatusButtonContent(dialog))
        }
    }
    ErrorView(modifier = Modifier.padding(20.dp),
        state = info.value)
    ErrorControllerCompose(modifier = Modifier
        .fillMaxSize()
        .padding(20.dp),
        state = info.value,
        mConfig = ErrorController.ComposeConfig(
            actionTextResId = R.string.action_retry,
            actionListener = TestStatusLoader(dialog)))
}
