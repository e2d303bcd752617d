package api

/** The envelope with one value in `data`, as the goals client names it. */
typealias ApiResponse2<T> = ApiResponse<T>

/** An error body: the envelope with no data. */
typealias ApiError = ApiResponse<Any>

/** The app's Retrofit client base. */
typealias ApiClient<T> = app.ApiClient<T>

/** A reply that carries no data, only the code. */
typealias ApiEmptyResult = ApiResponse<Any>
