package network

import api.ApiResponse

/** The envelope of an endpoint that answers with no data: only its code, error and message. */
class ApiEmptyResult : ApiResponse<Any>()
