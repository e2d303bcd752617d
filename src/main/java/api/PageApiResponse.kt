package api

/** The envelope of a paged list endpoint: the items in `results`, the neighbouring pages' tokens in `pageInfo`. */
class PageApiResponse<T>(val pageInfo: PageInfo? = null) : ApiListResponse<T>() {
    data class PageInfo(val previousKey: String? = null, val nextKey: String? = null)
}
