/*
 * Gson type token for ApiResponse, used to parse the list request's error bodies.
 */
package com.tellefen.android.tests.impl

import com.google.gson.reflect.TypeToken
import responses.ApiResponse

class LoadListResponseTypeToken : TypeToken<ApiResponse>()
