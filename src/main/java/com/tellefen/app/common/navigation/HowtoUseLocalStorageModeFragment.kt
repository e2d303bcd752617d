/*
 * Shows the local-storage guide as Compose content inside a Fragment. It also supplies card
 * wrappers for the guide's sections. onCreateView returns a ComposeView that draws
 * LocalStorageContent.ComposeView(). Each composable in the companion wraps one
 * LocalStorageContent section in GuideCard. The card spans the full width, with 8dp of horizontal
 * padding and 1dp of elevation.
 */
package com.tellefen.app.common.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.tellefen.jeemainpreparation.app.R

/** The local-storage guide (route "how-to-use-local-storage"): the cards of [LocalStorageContent]. */
class HowtoUseLocalStorageModeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed only when the view tree's lifecycle owner is destroyed.
            // It therefore lives as long as the fragment's view, not just while the view is
            // attached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { LocalStorageContent.ComposeView() }
        }

    companion object {
        @Composable
        private fun GuideCard(backgroundColor: Int? = null, content: @Composable () -> Unit) {
            // Every guide card shares this modifier, so all cards line up at the same width and
            // inset.
            val modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)
            // With a null color the Card keeps its default background. Otherwise the Int is
            // resolved through colorResource, so it must be a color resource id such as
            // R.color.md_red_500.
            if (backgroundColor == null) Card(modifier, elevation = 1.dp, content = content)
            else Card(modifier, backgroundColor = colorResource(backgroundColor), elevation = 1.dp, content = content)
        }

        @Composable
        fun LocalStorageIntroItem() = GuideCard { LocalStorageContent.LocalStorageStepsLayout() }

        @Composable
        fun LocalStorageUsageItem() = GuideCard { LocalStorageContent.LocalStorageWhenToUseSection() }

        @Composable
        fun LocalStorageBenefitsItem() = GuideCard { LocalStorageContent.LocalStorageBenefitsSection() }

        @Composable
        fun LocalStorageEnableItem() = GuideCard { LocalStorageContent.LocalStorageHowToEnableSection() }

        @Composable
        fun LocalStorageHowToItem() = GuideCard { LocalStorageContent.OnlineStorageHowToEnableSection() }

        @Composable
        fun LocalStorageDetailsItem() = GuideCard { LocalStorageContent.OnlineStorageBenefitsSection() }

        /** The warning is white text, so its card is red. */
        @Composable
        fun LocalStorageSettingsItem() = GuideCard(R.color.md_red_500) { LocalStorageContent.LocalStorageWarningText() }
    }
}
