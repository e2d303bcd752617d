package com.tellefen.android.tests.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tellefen.jeemainpreparation.app.R

/** Label of the submit button: "retry" while pendingLanguage is set, "submit test" otherwise. */
class RetryOrSubmitButtonContent(private val dialog: TestFinishedDialog) {

    @Composable
    fun RowScope.Content() {
        // Reading pendingLanguage here makes the label recompose whenever that state changes, such
        // as when submitting clears it.
        Text(
            stringResource(
                if (dialog.pendingLanguage.value != null) R.string.action_retry
                else R.string.test_action_submit_test
            )
        )
    }
}
