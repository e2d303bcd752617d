/*
 * Declares the subscription backend's HTTP endpoints for Retrofit as suspend functions, each
 * decoding its reply into a wrapper: ApiResponse for one item, ApiListResponse for lists, and
 * ApiEmptyResult where only success matters. In the code shown, startShift is called just before
 * fetchSubscription, and the Play acknowledge call precedes the on-device acknowledgement.
 */
package com.tellefen.android.core.services.subscription

import models.GiftCardRedeemRequest
import models.GiftCardRedeemResponse
import billing.OrderPlacedResponse
import request.OrderRequest
import billing.OrderResponse
import subscriptions.SubscriptionDetails
import model.GiftCardProduct
import products.SubscriptionProduct
import network.ApiEmptyResult
import api.ApiListResponse
import api.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SubscriptionApi {
    @GET("products")
    suspend fun fetchProducts(
        @Query("currency") currency: String
    ): ApiListResponse<SubscriptionProduct>

    @GET("subscription")
    suspend fun fetchSubscription(): ApiResponse<SubscriptionDetails>

    /**
     * Posts to the same orders path as placeOrder but decodes the reply as OrderResponse rather
     * than OrderPlacedResponse.
     */
    @POST("orders")
    suspend fun createOrder(@Body request: OrderRequest): ApiResponse<OrderResponse>

    /**
     * The body is a plain string map, so its keys are set by the caller rather than by a typed
     * request class.
     */
    @POST("google-play-inapp-acknowledge")
    suspend fun acknowledgeInAppPurchase(
        @Body body: Map<String, String>
    ): ApiEmptyResult

    /**
     * The app query parameter is sent alongside the string map body.
     */
    @POST("google-play-restore")
    suspend fun restoreGooglePlayPurchases(
        @Body body: Map<String, String>,
        @Query("app") app: String
    ): ApiEmptyResult

    @GET("gift-cards")
    suspend fun fetchGiftCards(): ApiListResponse<GiftCardProduct>

    @POST("orders/gift-card")
    suspend fun createGiftCardOrder(
        @Body request: OrderRequest
    ): ApiResponse<OrderPlacedResponse>

    @POST("gift-cards/redeem")
    suspend fun redeemGiftCard(
        @Body request: GiftCardRedeemRequest
    ): ApiResponse<GiftCardRedeemResponse>

    /** Checks a card's code and PIN before redeeming: the plan it gives (no method for it in the tree). */
    @POST("gift-cards/verify")
    suspend fun verifyGiftCard(
        @Body request: GiftCardRedeemRequest
    ): ApiResponse<giftcard.GiftCardVerification>

    @POST("orders")
    suspend fun placeOrder(
        @Body request: OrderRequest
    ): ApiResponse<OrderPlacedResponse>

    @POST("shift")
    suspend fun startShift(): ApiEmptyResult
}
