/*
 * Gives EGAuth a second name; both refer to one type.
 */
package com.tellefen.android.auth

typealias AuthManager = EGAuth
