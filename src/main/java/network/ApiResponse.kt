package network

/** The servers' response envelope (api.ApiResponse). */
typealias ApiResponse<T> = api.ApiResponse<T>
