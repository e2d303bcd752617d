/*
 * Shows a bottom sheet where the user picks the language that questions are shown in, sharing its
 * view model with the parent fragment. The view is a ComposeView wrapped in MdcTheme. Its content
 * waits for a successful questions state that has data. It then lists the view model's languages
 * and puts a check mark on the one held in the language LiveData. Picking a row writes that
 * LiveData, which moves the check, and the close button dismisses the sheet.
 */
package com.tellefen.android.practice.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.tellefen.android.core.extensions.getColorFromAttr
import com.tellefen.android.core.extensions.toDisplayName
import com.tellefen.android.design.dialogs.EGBottomSheetDialogFragment
import com.tellefen.android.practice.ui.navigation.PracticeFragment
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme
import icons.checkIcon
import uistate.isSuccess

class ChooseLanguageDialog : EGBottomSheetDialogFragment() {
    /**
     * Scoped to the parent fragment, so a language chosen here reaches it. requireParentFragment
     * throws if the dialog is not shown as a child fragment.
     */
    private val viewModel: PracticeFragment.PracticeViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? = ComposeView(requireContext()).apply {
        setBackgroundColor(
            requireContext().getColorFromAttr(com.google.android.material.R.attr.colorSurface)!!
        )
        // Disposes the composition when the view tree's lifecycle is destroyed, so it lives as
        // long as the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MdcTheme {
                ChooseLanguageContent()
            }
        }
    }

    @Composable
    private fun ChooseLanguageContent() {
        // Collected as state, so the sheet recomposes whenever the repository's questions flow
        // emits.
        val state = viewModel.questionRepository.questions.collectAsState()

        // Until questions load successfully with data, nothing is drawn except the
        // surface-coloured background.
        if (state.value.isSuccess() &&
            state.value.data != null
        ) {
            // The observed value is null until the LiveData is set, and then no row shows the
            // check.
            val activeLanguage = viewModel.language.observeAsState()

            Column(Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
                // Header bar: in light theme it has a solid green background and onPrimary title
                // text. In dark theme the background green drops to 12% alpha and the title is
                // drawn in full green.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            colorResource(R.color.md_green_500)
                                .copy(alpha = if (isSystemInDarkTheme()) 0.12f else 1f),
                            RectangleShape
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val titleColor = if (isSystemInDarkTheme()) {
                        colorResource(R.color.md_green_500)
                    } else {
                        MaterialTheme.colors.onPrimary
                    }
                    Text(
                        "Change Language",
                        modifier = Modifier.weight(1f),
                        color = titleColor,
                        style = MaterialTheme.typography.h6
                    )
                    IconButton(onClick = { dismissAction() }) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }

                // One row for each entry of languages. Tapping a row only posts the new value and
                // leaves the sheet open.
                for (language in viewModel.languages) {
                    // Keyed by both the language and the active value, so each row's composition
                    // is rebuilt whenever the selection changes.
                    key(language, activeLanguage.value) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable { selectLanguage(language) }
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Keeps the icon's space for every row, shows it only for the active language
                            Icon(
                                checkIcon(),
                                contentDescription = "Selected",
                                modifier = Modifier.alpha(if (activeLanguage.value == language) 1f else 0f)
                            )
                            Text(language.toDisplayName(), modifier = Modifier.weight(1f))
                        }
                    }
                }

                // Medium content alpha dims the footnote relative to the rows.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(
                        "Questions will be shown in the selected language",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }

    private fun dismissAction() {
        // Allowing state loss lets the close button dismiss the sheet even after the host has
        // saved its state, but that dismissal is not restored.
        dismissAllowingStateLoss()
    }

    private fun selectLanguage(language: String) {
        // postValue delivers on the main thread later, so the check moves on a following frame. If
        // the user taps several times before delivery, only the last value is kept.
        viewModel.language.postValue(language)
    }
}
