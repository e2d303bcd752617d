/*
 * Renders one subject as a Material card and supplies the subjects screen's retry action. The
 * card's button builds a deep-link URI from the stored country and exam preferences plus the
 * subject's id and title, then hands it to the fragment's nav controller. The retry launches on
 * the view model's scope on Dispatchers.Default and writes either a success or an error state into
 * resultFlow.
 */
package com.tellefen.android.theory.ui

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.exam.catalog.Subject
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.android.metadata.ContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import preferences.AppPreferences

/**
 * A subject's card on the theory subjects list, as source Compose: its title, its description
 * (the "theory_description" entry first) and View chapters, which opens studyapp://theory/chapters.
 */
@Composable
internal fun SubjectCard(subject: Subject, fragment: SubjectsFragment) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(subject.title, style = MaterialTheme.typography.h6)
            // Only null falls through to the next source. A present but empty theory_description
            // still wins over description, and then no text row is drawn.
            val description = subject.keyValuePairs?.get("theory_description") ?: subject.description ?: ""
            if (description.isNotEmpty()) Text(description, style = MaterialTheme.typography.body2)
            // The Uri builder query-encodes each appended value, so a title with spaces or
            // ampersands reaches the chapters screen intact.
            Button(
                onClick = {
                    val uri = Uri.parse("studyapp://theory/chapters").buildUpon()
                        .appendQueryParameter("country", AppPreferences.country())
                        .appendQueryParameter("examGroup", AppPreferences.examGroup())
                        .appendQueryParameter("exam", AppPreferences.exam())
                        .appendQueryParameter("subject", subject.id)
                        .appendQueryParameter("title", subject.title)
                        .build()
                    NavHostFragment.findNavController(fragment).navigate(uri, navOptions { NavOptionsLambda(this) })
                },
                modifier = Modifier.fillMaxWidth(),
                shape = CircleShape,
                content = ViewChaptersButtonComposables.viewChaptersButton
            )
        }
    }
}

/** Retry: loads the subjects again. */
internal fun onRefreshAction(fragment: SubjectsFragment): () -> Unit = {
    fragment.viewModel.viewModelScope.launch(Dispatchers.Default) {
        // Only a ServiceException becomes an error state. Any other exception ends the coroutine,
        // and resultFlow keeps its previous value.
        fragment.viewModel.resultFlow.value = try {
            UiState.success(ContentRepository.fetchSubjects())
        } catch (e: ServiceException) {
            UiState.error(e)
        }
    }
}
