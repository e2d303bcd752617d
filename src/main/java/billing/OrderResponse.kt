package billing

/** The data of POST `orders` with `paylink` true: the payment link to share. */
class OrderResponse(val link: String? = null) {
    fun link() = link ?: ""
}
