/*
 * Shows the result of a gift card verification held in shared UI state: an optional product
 * header, followed by a colored status line. The state value is read during composition, so any
 * change to it recomposes the whole block. The header appears only when the state carries data
 * with a product. The status line is always shown: green with the data message on success, red
 * with the error message otherwise.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tellefen.android.core.ServiceException
import com.tellefen.android.core.ui.UiState
import com.tellefen.jeemainpreparation.app.R
import giftcard.GiftCardVerification

internal class GiftCardStatusContent(
    private val verifyGiftCard: State<UiState<GiftCardVerification, ServiceException>>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // If data or its product is null, the header is skipped; a success state without a
            // product still shows the message line.
            verifyGiftCard.value.data?.product?.also { product ->
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A null product name renders as an empty line rather than being omitted.
                    Text(text = product.name ?: "")
                    // The tag depends only on the pass-plan flag, and any non-pass product gets
                    // the second label.
                    val productType = if (product.isPassPlan) "StudyHub Pass" else "Extra Plan"
                    Text(
                        text = productType,
                        modifier = Modifier
                            .background(
                                colorResource(id = R.color.md_blue_500).copy(alpha = 0.12f),
                                RoundedCornerShape(2)
                            )
                            .padding(horizontal = 4.dp, vertical = 0.5.dp),
                        color = colorResource(id = R.color.md_blue_500),
                        style = MaterialTheme.typography.caption
                    )
                }
            }

            // Any state whose isSuccess is false falls into the red branch, whether or not it
            // holds an error.
            if (verifyGiftCard.value.isSuccess) {
                val color = colorResource(id = R.color.md_green_500)
                Text(
                    text = verifyGiftCard.value.data?.message ?: "",
                    modifier = Modifier.fillMaxWidth().background(color.copy(alpha = 0.12f)).padding(8.dp),
                    color = color,
                    style = MaterialTheme.typography.caption
                )
            } else {
                val color = colorResource(id = R.color.md_red_500)
                Text(
                    text = verifyGiftCard.value.error?.message
                        ?: stringResource(R.string.http_unknown_error_description),
                    modifier = Modifier.fillMaxWidth().background(color.copy(alpha = 0.12f)).padding(8.dp),
                    color = color,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}
