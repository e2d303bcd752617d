/*
 * Same as the intercept call: clears only the local session, on the IO dispatcher.
 */
package com.tellefen.android.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun authenticatorRetryCall() =
         withContext(Dispatchers.IO) {
            signOut(false)
        }
