/*
 * Renders a gift card purchase screen where the user picks how many cards to buy, sees a grand
 * total derived from the dialog's order, and confirms. The card count lives in one saveable state
 * value starting at 1. The minus and plus buttons change it, the total text is recomputed from it
 * on each recomposition, and the pay button passes its current value to dialog.submit. The plan
 * subtitle appears only when the dialog has an order.
 */
package com.tellefen.android.subscription.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.ThemedContent
import com.tellefen.jeemainpreparation.app.R
import java.text.NumberFormat

@Composable
fun GiftCardPaymentContent(dialog: GiftCardPaymentDialog) {
    // Being saveable, the chosen count survives recomposition and configuration changes such as
    // rotation, and every control below reads this same state.
    val numberOfCards = rememberSaveable { mutableStateOf(1) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAppBar(title = { Text("Gift Cards") })

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Without an order, the plan heading and subtitle are left out entirely, and the grand
            // total below falls back to zero.
            if(dialog.order != null) {
                Text("Plan")
                ThemedContent {
                  PaymentSubtitle(dialog.order)
                }
            }
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "Number of Cards")
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both the enabled flag and the guard inside onClick stop at 1, so the count
                    // never drops below one card.
                    IconButton(
                        onClick = { if (numberOfCards.value > 1) numberOfCards.value-- },
                        enabled = numberOfCards.value > 1
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_minus),
                            contentDescription = "Decrease",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    Text(
                        text = numberOfCards.value.toString()
                    )
                    // Each tap increments the shared count, which recomposes both the count label
                    // and the grand total.
                    IconButton(
                        onClick = { if (numberOfCards.value <= 100) numberOfCards.value++ },
                        enabled = numberOfCards.value <= 100
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_add),
                            contentDescription = "Increase",
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "Grand Total")
                // Known currency codes are shown as their symbol, any other code as is
                val currencyCode = dialog.order?.currency()?.code()
                // Uppercasing makes the match case-insensitive, so "inr" also maps to the rupee
                // sign, while an unrecognised code is shown in its original case.
                val currencySign = when (currencyCode?.uppercase()) {
                    "INR" -> "₹"
                    "USD" -> "$"
                    else -> currencyCode
                }

                // The amount is multiplied by 100, converted to a Long and integer-divided by 100,
                // which drops any fractional part before multiplying by the count. For example,
                // 499.5 becomes 49950, then 499, and three cards give 1497. That is formatted with
                // the default locale's grouping, such as "1,497" in an English locale. A missing
                // order gives 0.
                Text(
                    "$currencySign${NumberFormat.getNumberInstance().format(((dialog.order?.currency()?.amount()?.times(100)?.toLong() ?: 0L) / 100) * numberOfCards.value.toLong())}",
                    fontWeight = FontWeight.Bold
                )
            }
            // Only the current count is sent, and the dialog already holds the order it is paying
            // for.
            Button(
                onClick = { dialog.submit(numberOfCards.value) },
                modifier = Modifier.fillMaxWidth(),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.md_green_500),
                    contentColor = Color.White
                )
            ) {
                Text(text = "Proceed to Pay")
            }
        }

    }
}
