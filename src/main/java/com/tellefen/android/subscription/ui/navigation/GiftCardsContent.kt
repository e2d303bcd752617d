/*
 * Shows a gift-card panel with a bold heading, a notice and two full-width pill-shaped outlined
 * buttons that navigate to the "buy_gift_card" and "redeem_gift_card" routes. The NavController
 * comes wrapped in a State and is read through property delegation, so each click uses whichever
 * controller the State holds at that moment. Both routes must exist in that controller's graph,
 * because navigate throws for a route it cannot find.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.tellefen.android.design.compose.NoticeContainer
import com.tellefen.jeemainpreparation.app.R

@Composable
public fun GiftCardsContent(navControllerDelegate: State<NavController>) {
    // A delegated local calls getValue on every access, so the reads inside the onClick lambdas
    // happen at click time, not when the UI is composed.
    val navController by navControllerDelegate
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = "Gift Cards", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
        NoticeContainer {
            Text(text = "your existing subscription has boost for few days")
        }
        // Only the tint differs between the two buttons: orange here and green for redeem. Size
        // and shape are shared.
        OutlinedButton(
            onClick = { navController.navigate("buy_gift_card") },
            modifier = Modifier.fillMaxWidth(),
            shape = CircleShape,
            colors = ButtonDefaults.outlinedButtonColors(contentColor = colorResource(R.color.md_deep_orange_500))
        ) {
            Text(text = "Buy Gift Card")
        }
        OutlinedButton(
            onClick = { navController.navigate("redeem_gift_card") },
            modifier = Modifier.fillMaxWidth(),
            shape = CircleShape,
            colors = ButtonDefaults.outlinedButtonColors(contentColor = colorResource(R.color.md_green_500))
        ) {
            Text(text = "Redeem Gift Card")
        }
    }
}
