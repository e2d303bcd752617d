/*
 * Builds a text message with a gift card's grouped, uppercased code and its pin, then hands it to
 * shareOrCopy together with a notice for when no app can share it.
 */
package com.tellefen.android.subscription.ui.navigation

import com.tellefen.android.core.extensions.shareOrCopy
import model.GiftCardProduct

class ShareGiftCard(
    private val giftCard: GiftCardProduct,
    private val fragment: PurchaseGiftCardsFragment
) : () -> Unit {
    override fun invoke() {
        // trimIndent removes the shared leading spaces. The code is uppercased before grouping, so
        // "abcdefgh" appears as "ABCD-EFGH".
        val message = """
                                    Hey,
                                    Here is a Acme Gift Card
                                    
                                    Code: ${
            giftCard.code.uppercase()
                .split("(?!^)(?=(?:.{4})+$)".toRegex())
                .joinToString("-")
        }
                                    
                                    Pin: ${giftCard.pin}
                                """.trimIndent()
        // requireContext throws when the fragment is not attached, so this must run while it is.
        fragment.requireContext().shareOrCopy(
            message, "No app found to share. Text copied to clipboard"
        )
    }
}
