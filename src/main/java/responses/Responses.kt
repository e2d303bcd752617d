package responses

/** The service envelope, under the names the tests client reads it by. */
typealias ApiResponse = api.ApiResponse<Any>
typealias DataResponse<T> = api.ApiResponse<T>
typealias ListResponse<T> = api.ApiListResponse<T>
