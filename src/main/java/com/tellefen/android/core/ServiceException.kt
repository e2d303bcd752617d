package com.tellefen.android.core

open class ServiceException(val code: String, message: String? = null) : Exception(message, null) {
    private var errorMessage = message
    private var causeValue: Throwable? = null
    /**
     * The message is mutable so that setConnectionErrorMessage can replace it after construction.
     */
    override var message: String?
        get() = errorMessage
        set(value) { errorMessage = value }
    /**
     * The cause starts null and is only set by assignment.
     */
    override var cause: Throwable?
        get() = causeValue
        set(value) { causeValue = value }
    /** The numeric status that came with the error, when there was one. */
    var status: Int = 0

    constructor(code: String, message: String?, status: Int) : this(code, message) {
        this.status = status
    }

    constructor(status: Int, message: String?) : this("service/http", message) {
        this.status = status
    }

    companion object ErrorFactory {
        fun unknownError(): ServiceException {
            return ServiceException("service/http", "Unknown Error Occurred! Try Again")
        }

        fun generic(): ServiceException = unknownError()
    }

    fun markOffline() = setConnectionErrorMessage()

    fun attachCause(cause: Throwable) {
        this.cause = cause
    }

    fun setConnectionErrorMessage() {
        message = "Connection error! Check your internet connection"
    }
}
