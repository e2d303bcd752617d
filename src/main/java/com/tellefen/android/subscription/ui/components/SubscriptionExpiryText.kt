package com.tellefen.android.subscription.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.jeemainpreparation.app.R
import uistate.isLoading
import subscriptions.SubscriptionDetails
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Displays the pass description, or the expiry date of the subscription.
 *
 * @param details The subscription details wrapped in UiState.
 * @param font The font family for the text.
 */
@Composable
internal fun SubscriptionExpiryText(
    details: UiState<SubscriptionDetails, ServiceException>,
    font: FontFamily,
) {
    // While loading, the pass description is shown in place of the expiry line.
    if (details.state.isLoading()) {
        Text(
            text = stringResource(R.string.subscription_ui_tellefen_pass_description),
            fontFamily = font,
            lineHeight = 22.0f.sp,
            style = MaterialTheme.typography.caption,
        )
    } else {
        // With no data or no expiry, the date is empty and the expiry text still renders, just without a date.
        val date = details.data?.expiresAt?.let {
            // Locale.US keeps month names and AM/PM in English whatever the device locale. The
            // time zone is the device default, and expiresAt is epoch milliseconds: 0 in UTC
            // gives "01 January 1970 at 12:00 AM".
            SimpleDateFormat("dd MMMM yyyy 'at' hh:mm a", Locale.US).format(Date(it))
        } ?: ""
        Text(
            text = stringResource(R.string.subscription_ui_expires_on).format(date),
            color = MaterialTheme.colors.primaryVariant,
            style = MaterialTheme.typography.caption.copy(fontFamily = font),
        )
    }
}
