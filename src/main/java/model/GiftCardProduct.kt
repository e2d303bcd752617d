package model

/** A gift card that the user bought (GET `gift-cards`): its code and PIN; `status` "created" until redeemed. */
class GiftCardProduct(
    val id: String? = null,
    val code: String? = null,
    val pin: String? = null,
    val status: String? = null,
    val expiresAt: Long? = null,
    val consumedAt: Long? = null
)
