package products

/** A plan that GET `products` lists: a pass (`type` "tellefen_pass") or an extra (`type` "subscription"). */
class SubscriptionProduct(
    val id: String? = null,
    val productId: String? = null,
    val type: String? = null,
    val name: String? = null,
    val description: String? = null
)
