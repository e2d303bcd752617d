package api

/** The envelope of a list endpoint: the items come in `results`. */
open class ApiListResponse<T>(val results: List<T>? = null) : ApiResponse<List<T>>() {
    val items get() = results
}
