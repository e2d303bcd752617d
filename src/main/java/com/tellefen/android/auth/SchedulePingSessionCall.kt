/*
 * Sends a ping through the auth API and returns the API's result.
 */
package com.tellefen.android.auth

suspend fun schedulePingSessionCall() =
         EGAuth.api().ping()
