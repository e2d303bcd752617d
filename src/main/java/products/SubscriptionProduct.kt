package products

import com.android.billingclient.api.ProductDetails

/** A plan that GET `products` lists: a pass (`type` "tellefen_pass") or an extra (`type` "subscription"). */
class SubscriptionProduct(
    val id: String? = null,
    val productId: String = "",
    val type: String? = null,
    val name: String? = null,
    val description: String? = null,
    val validity: Int? = null,
    private val price: Price? = null,
    private val currency: Currency? = null,
    val features: Features? = null
) {
    class Price(private val id: String? = null) { fun id() = id }
    class Currency(private val code: String? = null, private val amount: Double? = null) { fun code() = code; fun amount() = amount }
    class Features(val items: List<Feature> = emptyList())
    class Feature(val name: String? = null, val title: String? = null, val value: String? = null, val count: Int? = null)

    /** Play's details of the same product, when Play knows it (set after loading, never sent). */
    @Transient var productDetails: ProductDetails? = null
    var details by ::productDetails
    var playProduct by ::productDetails
    fun productId() = productId
    fun id() = id
    fun name() = name
    fun price() = price ?: Price()
    fun currency() = currency
    fun planId() = price?.id()
    fun isPass() = type == "tellefen_pass"
    val isSubscription get() = type == "subscription"
    /** A pass is bought once for its validity; extras recur. */
    fun isOneTime() = !isSubscription
}
