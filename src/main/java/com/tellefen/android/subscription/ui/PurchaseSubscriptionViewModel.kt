/*
 * Keeps one Play Billing connection, loads the server's subscription products with their Play
 * details, and tracks the user's completed in-app purchase. The BillingClient built at
 * construction reports both connection state and purchase changes back to this object. A
 * successful setup queries owned purchases and loads products, while a failed setup or a
 * disconnect reconnects after 2500 ms. Purchase lists from three routes pass through
 * processPurchases, which publishes the first purchased entry in purchase, and restoreState sends
 * that entry to the server. A purchase request is only recorded; the observing screen then calls
 * launchBillingFlow with its activity.
 */
package com.tellefen.android.subscription.ui

import android.app.Activity
import android.os.Handler
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ApiClient
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.tellefen.android.core.services.subscription.SubscriptionClient
import com.tellefen.android.core.ui.UiResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.SubscriptionProduct

class PurchaseSubscriptionViewModel : ViewModel(), PurchasesUpdatedListener, PurchasesResponseListener,
    BillingClientStateListener {
    /**
     * Set by both this class and BillingSetupCallback: true after an OK setup, false on
     * disconnect.
     */
    var billingReady = false
    /**
     * Connecting starts here, so setup and disconnect results arrive through the overrides below.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(ApiClient.appContext())
        .setListener(this)
        .enablePendingPurchases()
        .build()
        .also { it.startConnection(this) }

    /**
     * The loader also fires an async purchase query, whose answer comes to
     * onQueryPurchasesResponse. It then asks Play for details of every server product id as an
     * in-app product.
     */
    val products: UiResource<List<SubscriptionProduct>> = UiResource(
        attachProps = UiResource.Props(true, true),
        loader = {
            val products = SubscriptionClient.fetchProducts()
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build(),
                this@PurchaseSubscriptionViewModel
            )
            val productList = products
                .map { it.productId() }
                .map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                }

            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
            val response = billingClient.queryProductDetails(params)
            if (response.billingResult.responseCode == BillingResponseCode.OK) {
                // Runs only on an OK response; otherwise productDetails stay as they were. A
                // product whose id Play does not return gets null, e.g. ids a and b with only a
                // returned leaves b null.
                products.forEach { product -> product.productDetails = response.productDetailsList?.find { it.productId == product.productId() } }
            }
            products
        }
    )
    val productsFlow = products.flow
    val purchase = MutableLiveData<Purchase?>(null)
    /**
     * Returns true whether or not a purchase is held; only a held purchase triggers the server
     * restore and subscription recheck.
     */
    val restoreState : UiResource<Boolean> = UiResource(attachProps = UiResource.Props(), loader = {
        val purchase = purchase.value
        if(purchase != null) {
            val sku = purchase.products.first()
            val purchaseToken = purchase.purchaseToken
            SubscriptionClient.googlePlayRestore(sku, purchaseToken, ApiClient.packageName())
            SubscriptionClient.checkForSubscription(true)
            true
        }else{
            true
        }
    })


    /** A Play purchase the sheet asked for; the plans page starts its billing flow in its activity. */
    val purchaseRequest = MutableLiveData<SubscriptionProduct?>(null)

    /**
     * Only records the request; the billing flow itself needs an activity, supplied through
     * launchBillingFlow.
     */
    fun purchase(product: SubscriptionProduct) {
        purchaseRequest.value = product
    }

    /** Opens Play's purchase screen for [productDetails]; the result comes to [onPurchasesUpdated]. */
    suspend fun launchBillingFlow(productDetails: ProductDetails, activity: Activity) = withContext(Dispatchers.Main) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
    }

    /**
     * Releases the Play connection when the model is discarded.
     */
    override fun onCleared() {
        billingClient.endConnection()
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // The billingResult is not checked. After the 2500 ms wait a null list becomes empty,
        // which posts null to purchase; a cancelled scope skips processing.
        viewModelScope.launch {
            delay(2500)
            if (this.isActive) {
                processPurchases(purchases ?: emptyList())
            }
        }
    }

    /**
     * An OK setup is the point at which products are first loaded.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            billingReady = true
            viewModelScope.launch {
                queryPurchases()
            }
            products.load(viewModelScope)
        } else {
            // Retry the connection after a short delay
            viewModelScope.launch(Dispatchers.Main) {
                delay(2500)
                if (this.isActive) {
                    billingClient.startConnection(this@PurchaseSubscriptionViewModel)
                }
            }
        }
    }

    /**
     * Uses the suspending query, unlike the callback form used in the products loader.
     */
    suspend fun queryPurchases() {
        withContext(Dispatchers.IO) {
            val result = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            processPurchases(result.purchasesList)
        }
    }

    /**
     * Pending purchases are skipped: [PENDING, PURCHASED] posts the second entry. An empty list
     * posts null, replacing any earlier value. postValue is used because this runs on the IO
     * dispatcher.
     */
    private fun processPurchases(purchases: List<Purchase>) {
        viewModelScope.launch(Dispatchers.IO) {
            purchase.postValue(purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        }
    }

    /**
     * Receives the products loader's async query result; billingResult is not checked.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        processPurchases(purchases)
    }

    override fun onBillingServiceDisconnected() {
        billingReady = false
        // Reconnects on the main looper after 2500 ms through a Handler rather than
        // viewModelScope.
        Handler(Looper.getMainLooper()).postDelayed({
            billingClient.startConnection(this)
        }, 2500)
    }
}
