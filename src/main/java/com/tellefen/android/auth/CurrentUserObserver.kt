/*
 * Forwards every user change, including null, to onAuthStateChangedLambda.
 */
package com.tellefen.android.auth

import androidx.lifecycle.Observer
import user.UserProfile

class CurrentUserObserver : Observer<UserProfile?> {
    override fun onChanged(value: UserProfile?)  = onAuthStateChangedLambda(value)

}
