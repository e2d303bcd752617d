/*
 * Requests a new verification email for the address, passing the recaptcha value along.
 */
package com.tellefen.android.auth

suspend fun resendEmailVerificationCall(email: String, recaptcha: String) =
        EGAuth.api().requestEmailVerification(email,recaptcha)
