/*
 * Shows one Subject as a card: a 60 dp remote image beside its title and an HTML-formatted
 * description, with a full-width button underneath. The description is parsed by HtmlCompat into a
 * Spanned, which the Compose Text used for the title cannot take, so it is shown through a
 * TextView hosted in AndroidView. The button's click action receives the NavController and the
 * subject.
 */
package com.tellefen.android.formula.ui.navigation

import android.widget.TextView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController

import images.rememberImageUrl
import ui.RemoteImage
import app.exam.catalog.Subject

@Composable
fun FormulaDetailScreen(modifier: Modifier = Modifier, it: Subject, navController: NavController) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp))  {
            Row(modifier = Modifier
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                val urlWithHtml = it.image
                // A null image skips the sizing, so the image gets an empty address.
                val imageContent = urlWithHtml?.let { url -> rememberImageUrl(url, 60.dp) } ?: ""
                // The 60 dp square matches the size passed to rememberImageUrl above, so keep both
                // in step when changing one.
                RemoteImage(
                    imageContent,
                    Modifier.width(60.dp).height(60.dp),
                )
                // weight(1f) gives this column all width left after the image and the 16 dp gap,
                // and Center places the text mid-height in the row.
                Column(modifier = Modifier.fillMaxHeight().weight(1f), verticalArrangement = Arrangement.Center) {
                    Text(it.title, style = MaterialTheme.typography.h6)
                    // The metadata description takes precedence over the plain one
                    val descriptionToRender = it.keyValuePairs?.get("formula_description") ?: it.description ?: ""
                    val text = HtmlCompat.fromHtml(descriptionToRender, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // factory builds the TextView once; update assigns the parsed text to it and
                    // runs again on later recompositions.
                    AndroidView(
                        factory = { context -> TextView(context) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        update = { textView -> textView.text = text }
                    )
                }
            }
            // Opens the subject's chapters.
            Button(
                onClick = OpenFormulaChaptersAction(navController, it),
                modifier = Modifier.fillMaxWidth(),
                content = ChapterButtonSingletons.chapterButtonContent,
            )
        }
    }
}
