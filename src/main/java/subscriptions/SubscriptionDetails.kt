package subscriptions

/** The signed-in user's subscription as GET `subscription` returns it; `expiresAt` is epoch milliseconds. */
class SubscriptionDetails(
    val productId: String? = null,
    val expiresAt: Long? = null,
    val isActive: Boolean = false
)
