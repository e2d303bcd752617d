package request

/** The body of POST `orders` and `orders/gift-card`; `paylink` asks for a shareable payment link. */
class OrderRequest(
    val productId: String,
    val currency: String,
    val multiply: Int,
    val gateway: String,
    val paylink: Boolean
)
