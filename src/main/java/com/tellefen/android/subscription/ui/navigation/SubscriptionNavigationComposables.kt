/*
 * Holds ready-made Compose content lambdas as fields of a singleton, which screens can pass
 * straight into composable slots instead of writing the UI inline. Each field is one of three
 * shapes: a LazyItemScope lambda for a lazy list item, a RowScope lambda for a button content
 * slot, or a plain lambda for a block of text. The section lambdas nest the plain text lambdas
 * under a medium content alpha, so the heading keeps the surrounding alpha and only the caption is
 * dimmed. The restore and retry labels come from string resources, while all other text is
 * hard-coded English.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tellefen.android.subscription.ui.components.SubscriptionCard
import com.tellefen.jeemainpreparation.app.R

object SubscriptionNavigationComposables {
    @JvmField
    val `componentItemLambda`: @Composable LazyItemScope.() -> Unit = {
        SubscriptionCard(
            modifier = Modifier.fillMaxWidth(),
            isClickAble = false
        )
    }

    /**
     * The label is resolved with stringResource during composition, so it follows the current
     * configuration each time it is composed.
     */
    @JvmField
    val `restoreSubscriptionButtonLambda`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(
                R.string.subscription_ui_action_restore_subscription
            )
        )
    }

    /**
     * Has no alpha of its own. When used inside passSectionLambda, it takes the medium alpha
     * provided there, and anywhere else it uses whatever LocalContentAlpha the caller has.
     */
    @JvmField
    val `validityTextLambda`: @Composable () -> Unit = {
        val textContent =
            "It lets you access our platform (apps, websites, etc...) for a specific period of time based on your plan"
        Text(
            text = textContent,
            style = MaterialTheme.typography.caption
        )
    }

    /**
     * Stacks the bold heading and the caption with 4.dp of space between them.
     */
    @JvmField
    val `passSectionLambda`: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text("StudyPeak Pass", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
            // Only the wrapped caption sees ContentAlpha.medium. validityTextLambda is read when
            // this runs, after the object is initialized, so the order in which the fields are
            // declared does not matter.
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium,
                content = validityTextLambda
            )
        }
    }

    @JvmField
    val `extrasPassTextLambda`: @Composable () -> Unit = {
        val textContent =
            "While StudyPeak Pass lets you access our platform, extras increase some limits and also unlock some additional features"
        Text(
            text = textContent,
            style = MaterialTheme.typography.caption
        )
    }

    /**
     * Works the same way as passSectionLambda, but its caption is extrasPassTextLambda.
     */
    @JvmField
    val `extrasSectionLambda`: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text("Extras (Optional)", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium,
                content = extrasPassTextLambda
            )
        }
    }

    /**
     * Only a heading, with no Column and no dimmed caption.
     */
    @JvmField
    val `othersSectionLambda`: @Composable LazyItemScope.() -> Unit = {
        Text("Others", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
    }

    /**
     * No style is given, so this text uses the default Text style rather than caption.
     */
    @JvmField
    val `giftCardShareTextLambda`: @Composable () -> Unit = {
        val textContent =
            "You can use a gift card to share StudyPeak pass with your friends. If you are a teacher, you can also share it with your students."
        Text(
            text = textContent
        )
    }

    /**
     * RowScope receiver, so it can be passed as a button's content.
     */
    @JvmField
    val `buyManageGiftCardsButtonLambda`: @Composable RowScope.() -> Unit = {
        val textContent =
            "Buy or Manage Gift Cards"
        Text(text = textContent)
    }

    @JvmField
    val `redeemGiftCardButtonLambda`: @Composable RowScope.() -> Unit = {
        val textContent =
            "Redeem a Gift Card"
        Text(text = textContent)
    }

    /**
     * Passes straight through to PurchaseSubscriptionFragment.PurchaseSubscriptionItem, with no
     * arguments.
     */
    @JvmField
    val `purchaseSubscriptionItemLambda`: @Composable LazyItemScope.() -> Unit = {
        PurchaseSubscriptionFragment.PurchaseSubscriptionItem()
    }

    /**
     * Uses the shared R.string.action_retry resource, not a subscription-specific string.
     */
    @JvmField
    val `retryButtonLambda`: @Composable RowScope.() -> Unit = {
        val textContent = stringResource(
            R.string.action_retry
        )
        Text(text = textContent)
    }

    /**
     * Each \n\n in the text leaves a blank line between paragraphs inside one Text, in body2
     * style.
     */
    @JvmField
    val `mockTestLimitTextLambda`: @Composable () -> Unit = {
        val textContent =
            "There is no limit to the number of times you may take our mock tests. We do not impose any restrictions on the number of times you may attempt them.\n\nOur system has a limit on the number of tests that can be saved in your test history. If you reach this limit, you can make space for new tests by deleting older ones. Alternatively, if you prefer to keep your older test analysis, you may consider upgrading to our extra subscription plans, which offer a higher limit for your test history storage."
        Text(
            text = textContent,
            style = MaterialTheme.typography.body2
        )
    }

    /**
     * Three paragraphs separated by \n\n, also in body2 style.
     */
    @JvmField
    val `deviceLimitTextLambda`: @Composable () -> Unit = {
        val textContent =
            "If you have an StudyPeak pass or are currently enjoying a free trial, you can access our services from one device at a time.\n\nIf you log in to a new device with the same account, your previous session will be automatically logged out.\n\nIf you wish to use our services on multiple devices concurrently, we recommend that you consider upgrading to our extra subscription plans. These plans provide the ability to access our services on multiple devices at the same time."
        Text(
            text = textContent,
            style = MaterialTheme.typography.body2
        )
    }

    /**
     * A single paragraph in body2 style, with no line breaks.
     */
    @JvmField
    val `dataLimitTextLambda`: @Composable () -> Unit = {
        val textContent =
            "You can't create or update any existing data linked to your account until you come under your current plan limit! You can only view your data before 6 months from your subscription expiration after that your data will be deleted to based on free plan limits."
        Text(
            text = textContent,
            style = MaterialTheme.typography.body2
        )
    }
}
