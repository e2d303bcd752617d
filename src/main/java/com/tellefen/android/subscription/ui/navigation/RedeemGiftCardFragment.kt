/*
 * Verifies and redeems a gift card. The ViewModel holds two resources, one for verification and
 * one for redemption. Each is loaded with a bundle of the code and PIN, which both turn into the
 * same request. Screen shows the finished verification, then the redemption's outcome, then the
 * form from RedeemGiftCardContent, which calls verifyGiftCard and redeemGiftCard. The code field
 * uses the formatter, with offsetMapping for moving the cursor over the dashes.
 */
package com.tellefen.android.subscription.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.accompanist.themeadapter.material.MdcTheme
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.core.ui.UiResource
import com.tellefen.jeemainpreparation.app.R
import giftcard.GiftCardVerification
import models.GiftCardRedeemRequest
import models.GiftCardRedeemResponse
import uistate.isError
import uistate.isSuccess

/**
 * Redeems a gift card (`subscription-gift-cards-redeem`, `acme://subscription/gift-card/redeem/{code}/{pin}`):
 * the code and PIN, verified as typed, then POST `gift-cards/redeem`.
 */
class RedeemGiftCardFragment : Fragment() {
    /**
     * Scoped to this fragment, so verification and redemption results survive rotation.
     */
    val viewModel: ViewModel by viewModels()

    class ViewModel : androidx.lifecycle.ViewModel() {
        // A null verification throws inside the loader instead of becoming data.
        val giftCardState = UiResource<GiftCardVerification> { args -> SubscriptionClient.giftCardVerify(request(args))!! }
        // The redeem result may be null.
        val redeemState = UiResource<GiftCardRedeemResponse?> { args -> SubscriptionClient.giftCardRedeem(request(args)) }
        // Returns the same resource object as giftCardState, not a copy.
        val resource get() = giftCardState

        // Both keys must be in the bundle. A missing one throws.
        private fun request(args: Bundle) = GiftCardRedeemRequest(args.getString("code")!!, args.getString("pin")!!)

        // Each call loads again with the code and PIN as currently typed, on the ViewModel's
        // scope, so leaving the screen doesn't cancel it.
        fun verifyGiftCard(code: String, pin: String) = giftCardState.load(viewModelScope, bundleOf("code" to code, "pin" to pin))

        fun redeemGiftCard(code: String, pin: String) = redeemState.load(viewModelScope, bundleOf("code" to code, "pin" to pin))
    }

    /** The code's cursor across the dashes GiftCardCodeFormatter puts after each group of four (16 characters shown). */
    val offsetMapping = object : OffsetMapping {
        // The code is capped at 16 characters and gets one extra position per finished group of
        // four, up to 3. For example, offset 5 becomes 5 + 1 = 6, and offset 16 becomes 16 + 3 =
        // 19.
        override fun originalToTransformed(offset: Int) = minOf(offset, 16) + minOf(minOf(offset, 16) / 4, 3)
        // This is the reverse mapping, with one dash for every 5 shown positions, up to 3. For
        // example, 6 becomes 6 - 1 = 5, and 19 becomes 19 - 3 = 16.
        override fun transformedToOriginal(offset: Int) = offset - minOf(offset / 5, 3)
    }

    /**
     * Built from the fragment, so the field and offsetMapping share one formatter.
     */
    val codeVisualTransformation = GiftCardCodeFormatter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { MdcTheme { Surface { Screen() } } }
        }

    /** The verification's plan or error, the redemption's outcome, then the form. */
    @Composable
    fun Screen() {
        // Kept as a State rather than unwrapped, because GiftCardStatusContent takes the State
        // itself.
        val verify = viewModel.giftCardState.state.collectAsState()
        val redeem by viewModel.redeemState.state.collectAsState()
        Column(Modifier.fillMaxSize()) {
            // Nothing is shown for verification until it has finished, either with a result or an
            // error.
            if (verify.value.isSuccess() || verify.value.isError()) GiftCardStatusContent(verify)()
            if (redeem.isSuccess()) Text("Gift card redeemed", Modifier.padding(16.dp), color = colorResource(R.color.md_green_500))
            // Falls back to the generic description when the error has no message.
            if (redeem.isError()) Text(redeem.error?.message ?: stringResource(R.string.http_unknown_error_description), Modifier.padding(16.dp), color = colorResource(R.color.md_red_500))
            // The form is always drawn last, below any status.
            RedeemGiftCardContent(this@RedeemGiftCardFragment)
        }
    }
}
