package model

/** The service envelope, under the names the tests client reads it by. */
typealias ApiResponse = api.ApiResponse<Any>
typealias ApiResponse2<T> = api.ApiResponse<T>
