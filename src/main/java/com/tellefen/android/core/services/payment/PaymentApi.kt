/*
 * Retrofit GET request for the payment gateway, wrapped in ApiResponse.
 */
package com.tellefen.android.core.services.payment

import api.ApiResponse
import retrofit2.http.GET as o_2

interface PaymentApi {
    @o_2("payment-gateway")
    suspend fun paymentGateway(): ApiResponse<String>
}
