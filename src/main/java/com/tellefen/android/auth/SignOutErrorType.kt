/*
 * Gson type token that signOut uses to parse HTTP error bodies as an ApiResponse.
 */
package com.tellefen.android.auth

import com.google.gson.reflect.TypeToken
import api.ApiResponse

class SignOutErrorType : TypeToken<ApiResponse<Any>>()
