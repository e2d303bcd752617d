package giftcard

/** The data of POST `gift-cards/verify`: the plan the card gives and the server's message. */
class GiftCardVerification(val product: Product? = null, val message: String? = null) {
    class Product(val name: String? = null, val isPassPlan: Boolean = false)
}
