/*
 * Wraps token, email and otp in a VerifyEmailRequest and sends it to the API's verifyEmail call.
 */
package com.tellefen.android.auth

import app.auth.dto.VerifyEmailRequest

suspend fun verifyEmailCall(
                token: String,
                email: String,
                otp: String,
        )= EGAuth.api().verifyEmail(VerifyEmailRequest(token, email, otp))
