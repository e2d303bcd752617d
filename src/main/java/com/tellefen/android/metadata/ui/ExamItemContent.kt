/*
 * Composable cell for one exam: a centred column with the exam's remote image at 55dp over its
 * bold, centred caption-style title.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.exam.catalog.Exam
import images.rememberImageUrl
import ui.RemoteImage

class ExamItemContent(
    private val exam: Exam,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // 16dp padding around the cell, 12dp between image and title, both centred horizontally.
        Column(Modifier.padding(16.dp), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
            val imageUrl = exam.image
            // Only a non-null URL is sized; with no URL the image gets an empty address.
            val resolvedUrl = if (imageUrl == null) "" else rememberImageUrl(imageUrl, 55.dp)
            // The drawn size matches the 55dp the URL was requested for.
            RemoteImage(resolvedUrl, Modifier.size(55.dp))
            Text(
                exam.title, Modifier.fillMaxWidth(1.0f), fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center, style = MaterialTheme.typography.caption,
            )
        }
    }
}
