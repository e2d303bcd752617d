package billing

/** The data of a placed order: the gateway's order id, the Cashfree session id, and what to charge. */
class OrderPlacedResponse(
    val orderId: String? = null,
    val sessionId: String? = null,
    val currency: String? = null,
    val amount: Long? = null
) {
    fun orderId() = orderId
    fun sessionId() = sessionId
    fun currency() = currency
    fun amount() = amount
}
