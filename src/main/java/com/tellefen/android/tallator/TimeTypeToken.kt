/*
 * Empty TypeToken subclass over ApiResponse, declared beside the server-time call.
 */
package com.tellefen.android.tallator

import k6.ApiResponse
import xe.TypeToken

class TimeTypeToken: TypeToken<ApiResponse>()
