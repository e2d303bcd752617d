package subscriptions

/** The signed-in user's subscription as GET `subscription` returns it; `expiresAt` is epoch milliseconds. */
class SubscriptionDetails(
    val productId: String? = null,
    val expiresAt: Long? = null,
    val isActive: Boolean = false,
    val passes: List<Pass>? = null,
    private val items: List<Item>? = null,
    private val gateway: String? = null
) {
    class Pass(val productId: String? = null, val expiresAt: Long? = null)
    class Item(private val planId: String? = null) { fun planId() = planId }
    fun items() = items ?: emptyList()
    fun pass() = passes?.firstOrNull()
    fun isGooglePlay() = gateway == "google-play"
}
