/*
 * Draws the body of the language picker once the active question has loaded: a header with a close
 * button, one clickable row per supported language with a check on the current one, and a muted
 * notice underneath. It reads two flows from the dialog's view model and recomposes when either
 * emits. Tapping a row hands off to SelectLanguageAction, which updates the language state this
 * function observes, and the close button hands off to DismissDialogAction.
 */
package com.tellefen.android.tests.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.extensions.languageName as displayName
import com.tellefen.jeemainpreparation.app.R
import com.tellefen.android.core.ui.isSuccess

@Composable
fun ChangeLanguageContent(dialog: ChangeLanguageDialog) {
    // collectAsState subscribes for as long as this call stays in the composition and recomposes
    // on every new value.
    val test by dialog.viewModel.activeQuestion.collectAsState()
    // Until isSuccess accepts the state and data is non-null, nothing is emitted, so the dialog
    // shows an empty body.
    if (isSuccess(test.state)) {
        val data = test.data
        if (data != null) {
            // Collected only inside the loaded branch; its value decides which row shows the
            // check.
            val languageState by dialog.viewModel.languageState.collectAsState()
            // In dark theme the header has a faint green background with a green title and close
            // icon; in light theme it has a solid green background with onSurface text. The notice
            // at the bottom is drawn at medium content alpha.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                content = {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(
                                color = colorResource(id = R.color.md_green_500)
                                    .copy(alpha = if (isSystemInDarkTheme()) 0.12f else 1f),
                                shape = RectangleShape,
                            )
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = {
                            Text(
                                text = "Change Language",
                                color = if (isSystemInDarkTheme())
                                    colorResource(id = R.color.md_green_500)
                                else MaterialTheme.colors.onSurface,
                                modifier = Modifier.weight(1f),
                                style = MaterialTheme.typography.h6,
                            )
                            IconButton(
                                onClick = DismissDialogAction(dialog),
                                content = DialogComposables.closeIconContent,
                            )
                        }
                    )
                    data.supportedLanguages.forEach {
                        // Keying on both the language and the current selection means a selection
                        // change gives every row a new key, so Compose discards each row's old
                        // group and builds it again.
                        key(it, languageState) {
                            // The whole row is the click target. The check icon is always laid out
                            // and only hidden with zero alpha, so labels line up across rows; with
                            // selection "hi" and languages "en" and "hi", only the "hi" row shows
                            // it.
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .clickable(onClick = SelectLanguageAction(dialog, it))
                                    .padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.Check,
                                        contentDescription = "Selected",
                                        modifier = Modifier.alpha(if (languageState == it) 1f else 0f),
                                    )
                                    Text(
                                        text = it.displayName,
                                        modifier = Modifier.weight(1f)
                                    )
                                }
                            )
                        }
                    }

                    CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.medium,
                        content = DialogComposables.languageNoticeContent,
                    )
                }
            )
        }
    }
}
