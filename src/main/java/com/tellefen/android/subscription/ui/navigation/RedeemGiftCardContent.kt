/*
 * Builds the gift card redeem form. Code and PIN start from the fragment's arguments and are kept
 * across recreation by rememberSaveable. Every edit restarts a LaunchedEffect that asks the
 * fragment's view model to verify the card once both fields are long enough. The verification
 * state (giftCardState) drives the status text and gates the Redeem button, and the redeem state
 * (redeemState) sets the button label and disables the button while a redeem runs. Verification
 * must succeed before a redeem can start.
 */
package com.tellefen.android.subscription.ui.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.tellefen.android.design.compose.NoteContainer
import com.tellefen.jeemainpreparation.app.R
import uistate.isError
import uistate.isLoading
import uistate.isSuccess

@Composable
public fun RedeemGiftCardContent(fragment: RedeemGiftCardFragment) {
    // Unlike the PIN, the code has no empty-string default, so the fragment must receive a "code"
    // argument; the field and both length checks read it with !!.
    val code = rememberSaveable { mutableStateOf(fragment.arguments?.getString("code")) }
    // A missing "pin" argument starts the field empty, which keeps the verify and redeem checks
    // false until six characters are typed.
    val pin = rememberSaveable { mutableStateOf(fragment.arguments?.getString("pin") ?: "") }
    // Verification and redeem are tracked as separate flows, so a verified card can still show a
    // redeem in progress or a failed redeem.
    val uiState by fragment.viewModel.giftCardState.state.collectAsState()
    val redeemGiftCardStatus by fragment.viewModel.redeemState.state.collectAsState()
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // weight(1f) gives the scrollable inputs all leftover height, so the status and button
        // column below stays pinned at the bottom.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            OutlinedTextField(
                value = code.value!!,
                onValueChange = { code.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "Gift Card Code") },
                visualTransformation = fragment.codeVisualTransformation
            )
            OutlinedTextField(
                value = pin.value,
                onValueChange = { pin.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = "PIN") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            Text(text = "NOTE", fontWeight = FontWeight.Bold)
            NoteContainer {
                Text(text = "A gift card can be redeemed only once.")
            }
        }
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The status line is visible only for a success or error verification result and is
            // hidden in any other state, for example while verifying.
            AnimatedVisibility(visible = uiState.isSuccess() || uiState.isError()) {
                Text(text = if (uiState.isSuccess()) "Gift card verified" else "Invalid gift card")
            }
            // Redeeming needs a full code and PIN, a verified card and no redeem in progress
            Button(
                onClick = { fragment.viewModel.redeemGiftCard(code.value!!, pin.value) },
                modifier = Modifier.fillMaxWidth(),
                enabled = pin.value.length >= 6 && code.value!!.length >= 16 &&
                    uiState.isSuccess() && !redeemGiftCardStatus.isLoading(),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.md_green_500),
                    contentColor = Color.White
                )
            ) {
                // The label follows redeemState alone, so it reads "Redeeming..." for exactly as
                // long as the button stays disabled by the loading check.
                Text(text = if (redeemGiftCardStatus.isLoading()) "Redeeming..." else "Redeem")
            }
        }
    }
    // Keying on both values relaunches the block on each keystroke. For example, with a
    // 16-character code, typing the sixth PIN digit triggers verification, and each further edit
    // triggers it again.
    LaunchedEffect(pin.value, code.value) {
        // These thresholds must match the Redeem button's enabled check, or a card could be
        // verified but never redeemable, or the reverse.
        if (pin.value.length >= 6 && code.value!!.length >= 16) {
            fragment.viewModel.verifyGiftCard(code.value!!, pin.value)
        }
    }
}
