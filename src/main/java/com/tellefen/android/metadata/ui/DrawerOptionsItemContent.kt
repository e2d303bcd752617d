/*
 * Renders a heading and five underlined text links stacked in one column. Each link is wired to a
 * click-action object that holds the fragment and opens a fixed web address when tapped. Each link
 * fills the row width before clickable is applied, so the whole row is tappable, not just the
 * text. A new link follows the same Text pattern, paired with its own action class.
 */
package com.tellefen.android.metadata.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.tellefen.jeemainpreparation.app.R

// Drawer section with links that open the about, contact and policy pages in the browser.
@Composable
fun LazyItemScope.DrawerOptionsItemContent(drawerNavigationFragment: DrawerNavigationFragment) {
    // There is 8dp of padding on both sides plus 8dp on top, and spacedBy puts 8dp between
    // neighbours, so the six texts get five gaps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The section heading is not clickable and is styled as h6 to stand above the links.
        Text(
            text = stringResource(R.string.metadata_others),
            style = MaterialTheme.typography.h6
        )
        // A new action object is created each time this item recomposes; it holds only the
        // fragment reference.
        Text(
            text = stringResource(R.string.metadata_about_us),
            color = MaterialTheme.colors.primaryVariant,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = AboutUsClickAction(drawerNavigationFragment)),
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.body2,
        )
        // This link uses the same colour, underline and body2 style as the other links; only the
        // label and action differ.
        Text(
            text = stringResource(R.string.metadata_contact_us),
            color = MaterialTheme.colors.primaryVariant,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = ContactUsClickAction(drawerNavigationFragment)),
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.body2,
        )
        // The privacy link's action opens the policy/privacy path.
        Text(
            text = stringResource(R.string.metadata_privacy_policy),
            color = MaterialTheme.colors.primaryVariant,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = PrivacyPolicyClickAction(drawerNavigationFragment)),
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.body2,
        )
        // The terms link is paired with TermsAndConditionsClickAction, which opens the
        // policy/terms path.
        Text(
            text = stringResource(R.string.metadata_terms_and_conditions),
            color = MaterialTheme.colors.primaryVariant,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = TermsAndConditionsClickAction(drawerNavigationFragment)),
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.body2,
        )
        // The refund link is the last child, so spacedBy adds no gap after it.
        Text(
            text = stringResource(R.string.metadata_refunds_policy),
            color = MaterialTheme.colors.primaryVariant,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = RefundPolicyClickAction(drawerNavigationFragment)),
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.body2,
        )
    }
}
