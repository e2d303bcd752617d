/*
 * Gson type token for ApiResponse, used to parse submit error bodies.
 */
package com.tellefen.android.tests.impl

import com.google.gson.reflect.TypeToken
import responses.ApiResponse

class SubmitTestResponseTypeToken : TypeToken<ApiResponse>()
