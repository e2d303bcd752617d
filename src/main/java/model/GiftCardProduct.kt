package model

/**
 * A gift card that the user bought (GET `gift-cards`): its code and PIN, the plan it gives; `status`
 * "created" until redeemed; `consumedAt` negative while unused.
 */
class GiftCardProduct(
    val id: String? = null,
    val code: String = "",
    val pin: String = "",
    val status: String? = null,
    val expiresAt: Long = 0,
    val consumedAt: Long = -1,
    val plan: Plan? = null
) {
    class Plan(val name: String? = null, val isPass: Boolean = false)
}
