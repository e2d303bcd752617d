/*
 * Subject list screen built on a base subjects fragment. A floating button opens a quota-check
 * dialog with fixed arguments for a personalized test. Each subject card logs an analytics event
 * when tapped, builds a deep link to the chapters screen from the subject's fields and navigates
 * to it. The card shows the subject image, title and an HTML description rendered through a
 * classic TextView.
 */
package com.tellefen.android.tallator.ui.navigation

import android.content.Context
import android.net.Uri
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.tellefen.android.tallator.ui.dialogs.CheckTestQuotaDialog
import com.tellefen.android.metadata.ui.common.SubjectsFragment as BaseSubjectsFragment
import navigation.NavOptionsConfig
import ui.RemoteImage
import app.exam.catalog.Subject
import analytics.AnalyticsProvider

class SubjectsFragment : BaseSubjectsFragment() {

    /**
     * Fills the base fragment's content slot; here it renders only the floating button.
     */
    @Composable
    override fun Content() {
        ExtendedFloatingActionButton(
            text = {
                Text(text = "Personalize test paper generation")
            },
            onClick = remember(this) {
                {
                    // A new dialog is built on every click and is shown through the child fragment
                    // manager under a fixed tag.
                    val d = CheckTestQuotaDialog()
                    d.arguments = bundleOf(
                        "isPersonalized" to true,
                        "uri" to "past-question-pesonalized-multiple-subject-test"
                    )
                    d.show(childFragmentManager, "check_test_quota_dialog")
                }
            }
        )
    }

    /**
     * Card with onClick is marked experimental in Material, which is why the opt-in is needed.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun SubjectRow(
        modifier: Modifier,
        subject: Subject,
        navController: NavController
    ) {
        Card(
            onClick = {
                AnalyticsProvider.get().logEvent("pq_subject_select", bundleOf().apply {
                    // Fields that are null are stored in the bundle as null strings.
                    putString("title", subject.title)
                    putString("country", subject.country)
                    putString("examGroup", subject.examGroup)
                    putString("exam", subject.exam)
                })
                val country = subject.country
                val examGroup = subject.examGroup
                val exam = subject.exam
                val subjectSlug = subject.id
                val title = subject.title
                // Optional filters are only added when present
                val uri = Uri.parse("tellefen://past-questions/chapters").buildUpon().also { builder ->
                    country?.let {
                        builder.appendQueryParameter("country", it)
                    }
                    examGroup?.let {
                        builder.appendQueryParameter("examGroup", it)
                    }
                    exam?.let {
                        builder.appendQueryParameter("exam", it)
                    }
                    builder.appendQueryParameter("subject", subjectSlug)
                    builder.appendQueryParameter("title", title)
                }.build()
                navController.navigate(
                    uri,
                    navOptions {
                        // navOptions builds the options from this block, and
                        // NavOptionsConfig.configure fills them in.
                        NavOptionsConfig.configure(this)
                    }
                )
            },
            modifier = modifier
                .fillMaxWidth(1f),
            elevation = 1.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                val image = subject.image
                // Drawn in the 60dp box below; a subject without an image leaves the box empty.
                if (image != null) RemoteImage(
                    url = image,
                    modifier = Modifier
                        .width(60.dp)
                        .height(60.dp)
                )
                // weight(1f) lets the text column take the width left after the image and the 16dp
                // spacing.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                ) {
                    Text(text = subject.title, modifier = Modifier, style = MaterialTheme.typography.h6)
                    // Prefer the past-question description from the meta map, then the plain description
                    val description = (subject.keyValuePairs
                        ?.get("pq_description") ?: subject.description) ?: ""
                    // With legacy mode, block elements are separated by two newlines. An empty
                    // description gives empty text.
                    val spanned = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // The factory creates the TextView once. update1 then sets the parsed text on
                    // it, and runs again when a new lambda arrives on recomposition.
                    val factory: (Context) -> TextView = { context: Context ->
                        TextView(
                            context
                        )
                    }
                    // This local shadows the modifier parameter and adds only top padding, which
                    // spaces the description below the title.
                    val modifier = Modifier
                        .fillMaxWidth()
                        .padding(0.dp, 8.dp, 0.dp, 0.dp)
                    val update1: (TextView) -> Unit = { it.text = spanned }
                    AndroidView(factory, modifier, update1)
                }
            }
        }
    }

    /**
     * Overrides the base fragment's analytics name for this screen.
     */
    override val analyticsName: String = "pyq-subjects-page"
}
