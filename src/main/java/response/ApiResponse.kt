package response

/** An error body (the envelope with no data), as the tracker's chapter screen reads it. */
typealias ApiResponse = api.ApiResponse<Any>
