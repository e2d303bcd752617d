/*
 * Draws the white, centered caption for a subscription plan button. The text is chosen in priority
 * order: renew when renewal is possible, otherwise upgrade when an upgrade applies, otherwise buy.
 * Both states are read during composition, so a change to either one recomposes the label.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.tellefen.jeemainpreparation.app.R

class SubscriptionActionLabel(
    private val isRenewAble: State<Boolean>,
    private val isUpgrade: State<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val label = stringResource(
            when {
                // Renew is shown even when isUpgrade is also true.
                isRenewAble.value -> {
                    R.string.subscription_ui_action_renew
                }

                isUpgrade.value -> {
                    R.string.subscription_ui_action_upgrade
                }

                else -> {
                    R.string.subscription_ui_action_buy
                }
            }
        )
        Text(
            text = label,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.button
        )
    }
}
