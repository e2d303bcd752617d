/*
 * Composable list item that shows the localized no_questions_found message when a lazy list has
 * nothing to display.
 */
package com.tellefen.android.tallator.ui.navigation.bookmark

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

/**
 * The LazyItemScope receiver lets this be used directly as a lazy list item body; fillMaxWidth
 * with centered alignment centers the text across the row, and 12dp of vertical padding spaces it
 * from its neighbours.
 */
val EmptyMessageLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(
            R.string.no_questions_found
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        textAlign = TextAlign.Center
    )
}
