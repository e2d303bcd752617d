package network

/** The envelope of a list endpoint, as the tracking client names it. */
typealias ApiListResponse<T> = api.ApiListResponse<T>

/** The envelope with one value in `data`. */
typealias ApiResponse2<T> = api.ApiResponse<T>

/** Whether the device has a network, as the tracker's chapter screen asks it. */
typealias Connectivity = util.Connectivity
