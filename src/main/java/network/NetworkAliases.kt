package network

/** The app's Retrofit client base, as the practice client names it. */
typealias ApiClient<T> = app.ApiClient<T>

/** An error body: the envelope with no data. */
typealias ErrorResponse = ApiResponse<Any>
