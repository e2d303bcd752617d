/*
 * Builds the Compose screens that explain local and online storage modes. ComposeView applies
 * MdcTheme and then LazyColumnDemo, which lists seven items in a fixed order. Each item delegates
 * to a composable on HowtoUseLocalStorageModeFragment. The other functions are static text blocks
 * and sections. Most sections pair an h6 heading with body text that is drawn at medium content
 * alpha through CompositionLocalProvider. None of these functions hold state, and each one must
 * run inside a composition.
 */
package com.tellefen.app.common.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tellefen.jeemainpreparation.app.R
import com.google.accompanist.themeadapter.material.MdcTheme

/**
 * Being an object, it holds no fields, so callers reach each composable as
 * LocalStorageContent.Name and every call draws the same output.
 */
object LocalStorageContent {

    // Item bodies of the lazy list; each one shows a card from the fragment.
    @Composable
    fun LocalStorageIntroItem(scope: LazyItemScope) {
        // Draws the intro card by calling its counterpart on the fragment. LazyColumnDemo, not
        // this function, decides where the card sits in the list.
        HowtoUseLocalStorageModeFragment.LocalStorageIntroItem()
    }

    @Composable
    fun LocalStorageUsageItem(scope: LazyItemScope) {
        HowtoUseLocalStorageModeFragment.LocalStorageUsageItem()
    }

    @Composable
    fun LocalStorageBenefitsItem(scope: LazyItemScope) {
        HowtoUseLocalStorageModeFragment.LocalStorageBenefitsItem()
    }

    @Composable
    fun LocalStorageEnableItem(scope: LazyItemScope) {
        HowtoUseLocalStorageModeFragment.LocalStorageEnableItem()
    }

    @Composable
    fun LocalStorageHowToItem(scope: LazyItemScope) {
        HowtoUseLocalStorageModeFragment.LocalStorageHowToItem()
    }

    @Composable
    fun LocalStorageDetailsItem(scope: LazyItemScope) {
        HowtoUseLocalStorageModeFragment.LocalStorageDetailsItem()
    }

    @Composable
    fun LocalStorageSettingsItem(scope: LazyItemScope) {
        HowtoUseLocalStorageModeFragment.LocalStorageSettingsItem()
    }

    @Composable
    fun ComposeView() {
        // MdcTheme reads the host Context's Material Components theme and maps it onto
        // MaterialTheme. Because of this, the typography and colors that the Text calls use come
        // from the app theme, and the call needs an Android Compose host that supplies that
        // Context.
        MdcTheme {
            LazyColumnDemo()
        }
    }

    @Composable
    fun LazyColumnDemo() {
        // contentPadding sits inside the scrollable area, so the first item starts 8dp below the
        // top and the last item ends 8dp above the bottom. spacedBy adds 8dp only between items:
        // seven items give six gaps, so there is 48dp of gaps plus 16dp of padding.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each item block is a separate unkeyed lazy item that is composed only when it
            // scrolls into view. The order of these blocks is the on-screen order, and this is the
            // item lambda's LazyItemScope.
            item {
                LocalStorageIntroItem(this)
            }
            item {
                LocalStorageUsageItem(this)
            }
            item {
                LocalStorageBenefitsItem(this)
            }
            item {
                LocalStorageEnableItem(this)
            }
            item {
                LocalStorageHowToItem(this)
            }
            item {
                LocalStorageDetailsItem(this)
            }
            item {
                LocalStorageSettingsItem(this)
            }
        }
    }

    @Composable
    fun LocalStorageLoginNoteText() {
        Text(
            text = buildAnnotatedString {
                // The spaces around the bold phrases live inside the appended strings. Editing a
                // leading or trailing space in one span changes the gap next to the neighbouring
                // span.
                append("When we introduced login system in our apps, we knew you guys will have problem with your")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(" online storage space ")
                }
                append(" being limited, but we can't give unlimited space to everyone as it's very expensive. So we also made an option to use")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(" local storage")
                }
                append(", when you are logged in.")
            },
            style = MaterialTheme.typography.body2,
            lineHeight = 22.sp
        )
    }

    @Composable
    fun LocalStorageStepsLayout() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Text with no explicit color takes LocalContentColor at LocalContentAlpha. Providing
            // ContentAlpha.medium here dims the note compared with full-alpha text, and it affects
            // only what is composed inside this lambda.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                LocalStorageLoginNoteText()
            }
        }
    }

    @Composable
    fun LocalStorageWarningText() {
        // The explicit color overrides content color and LocalContentAlpha, so this text always
        // draws white at 0.9 alpha set on the color itself. Each "\n\n" leaves a blank line
        // between paragraphs.
        Text(
            text = "Warning!\n\nIf you uninstall our app or clear app data, your all local storage data like bookmark groups, tests history will be deleted. It can't be recovered later.\n\nIf you don't want to loose your progress then disable local storage mode and sync all of your data with your account.",
            style = MaterialTheme.typography.body2,
            color = colorResource(R.color.md_white_1000).copy(alpha = 0.9f),
            modifier = Modifier.padding(16.dp),
            lineHeight = 22.sp
        )
    }

    @Composable
    fun EnableLocalStorageStepsText() {
        // This line carries no color, so the medium alpha provided by
        // LocalStorageHowToEnableSection is what dims it.
        Text(text = "To enable local storage follow the below steps:", style = MaterialTheme.typography.body2)
    }

    @Composable
    fun LocalStorageHowToEnableSection() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The heading sits outside the alpha provider, so it draws at the theme's default
            // content alpha, brighter than the dimmed step text.
            Text(
                text = "How to enable local storage mode ?",
                style = MaterialTheme.typography.h6,
            )
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                EnableLocalStorageStepsText()
            }
            // This breadcrumb sets no style, so Material Text falls back to LocalTextStyle rather
            // than body2. The path segments are bold and the " -> " separators are plain, and it
            // draws at default alpha because it is outside the provider.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Home")
                    }
                    append(" -> ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("☰")
                    }
                    append(" -> ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Settings")
                    }
                    append(" -> ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Local storage mode")
                    }
                },
            )
            // The explicit green resource color is not reduced by LocalContentAlpha, which keeps
            // this closing line at full strength.
            Text(
                text = "Then you can save unlimited tests, bookmark groups, questions.",
                color = colorResource(R.color.md_green_500),
                style = MaterialTheme.typography.body2,
            )
        }
    }

    @Composable
    fun LocalStorageExplanationText() {
        Text(
            text = "When local storage mode enabled, all of your progress & data will be stored on your device storage, that means as long as you have storage left in your device. You can prepare for your exams without any limitations.",
            style = MaterialTheme.typography.body2,
            lineHeight = 22.sp
        )
    }

    @Composable
    fun LocalStorageBenefitsSection() {
        // Each section uses the same layout: full width, 16dp inner padding, and 16dp between
        // heading and body. Changing one section's values makes it look out of step with the other
        // sections.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = "Benefit of local storage mode",
                style = MaterialTheme.typography.h6,
            )
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                LocalStorageExplanationText()
            }
        }
    }

    @Composable
    fun OnlineStorageExplanationText() {
        // Like the other long bodies, this uses 22sp line height to space wrapped lines evenly. It
        // has no explicit color, so the caller's alpha provider controls how dim it is.
        Text(
            text = "If you mistakenly unistall the app or clear app data to make space on device then also your progress will saved. It won't be lost like local storage mode.\n\nOnline storage mode is limited for everyone, you can increase your limits by subscribing to a extra subscription.",
            style = MaterialTheme.typography.body2,
            lineHeight = 22.sp
        )
    }

    @Composable
    fun OnlineStorageBenefitsSection() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = "Benefit of online storage mode",
                style = MaterialTheme.typography.h6,
            )
            // Only the explanation text is dimmed; the heading above stays at full content alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                OnlineStorageExplanationText()
            }
        }
    }

    @Composable
    fun LocalStorageUseCasesText() {
        Text(
            text = "You should use local storage mode when you want some data to be stored locally temporalily and you don't care if you loose your data when you uninstall or clear app data, for example:\n\nYou just want to take a test of a paper or chapter and you don't care if you lost your test analysis.\n\nYou want to organize some questions in a bookmark group temporarily and you don't care if you loose your bookmarked questions.",
            style = MaterialTheme.typography.body2,
            lineHeight = 22.sp
        )
    }

    @Composable
    fun LocalStorageWhenToUseSection() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = "When you should use local storage mode?",
                style = MaterialTheme.typography.h6,
            )
            // The provider wraps a single child, so only the use-case text inherits
            // ContentAlpha.medium.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                LocalStorageUseCasesText()
            }
        }
    }

    @Composable
    fun OnlineStorageEnableHintText() {
        // This one-line hint has no lineHeight because it is short. When
        // LocalStorageHowToEnableSection or OnlineStorageHowToEnableSection calls it, the provider
        // there dims it.
        Text(
            text = "To enable online storage mode just disable local storage mode.",
            style = MaterialTheme.typography.body2,
        )
    }

    @Composable
    fun OnlineStorageHowToEnableSection() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = "How to enable online storage mode?",
                style = MaterialTheme.typography.h6,
            )
            // This follows the same heading-then-dimmed-body pattern as the other sections, with
            // the hint text drawn at medium alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                OnlineStorageEnableHintText()
            }
        }
    }

}
