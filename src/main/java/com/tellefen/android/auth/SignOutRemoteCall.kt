/*
 * Calls logout on the auth API; signOut runs it on the IO dispatcher.
 */
package com.tellefen.android.auth

suspend fun signOutRemoteCall() =
         EGAuth.api().logout()
