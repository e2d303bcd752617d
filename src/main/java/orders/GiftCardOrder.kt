package orders

/** A placed gift-card order (POST `orders/gift-card`): the gateway's order id and what to charge. */
typealias GiftCardOrder = billing.OrderPlacedResponse
