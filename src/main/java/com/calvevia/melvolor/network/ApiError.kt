/*
 * Closed set of API failure types, each an Exception with a user-facing message, so a when over
 * ApiError can be exhaustive. Most subtypes use fixed text. RateLimited, ServerError, ClientError,
 * ParseError and Unknown build their message from their arguments, and ParseError never carries a
 * cause.
 */
package com.calvevia.melvolor.network

import retrofit2.HttpException

sealed class ApiError(
    override val message: String,
    override val cause: Throwable? = null
) : Exception(message, cause) {

    class NetworkUnavailable(
        cause: Exception? = null
    ) : ApiError(
        message = "Network unavailable. Please check your internet connection.",
        cause = cause
    )

    class Timeout(
        cause: Exception? = null
    ) : ApiError(
        message = "Request timed out. Please try again.",
        cause = cause
    )

    class Unauthorized(
        cause: HttpException? = null
    ) : ApiError(
        message = "Authentication failed. Please check API credentials.",
        cause = cause
    )

    class Forbidden(
        cause: HttpException? = null
    ) : ApiError(
        message = "Access denied. API may not be enabled or quota exceeded.",
        cause = cause
    )

    class NotFound(
        cause: HttpException? = null
    ) : ApiError(
        message = "Resource not found.",
        cause = cause
    )

    class RateLimited(
        retryAfterSeconds: Int? = null,
        cause: HttpException? = null
    ) : ApiError(
        message = buildString {
            append("Rate limit exceeded.")
            /**
             * Adds the wait hint only when it is known: RateLimited(30) reads "Rate limit
             * exceeded. Try again in 30 seconds.", while RateLimited() keeps just the first
             * sentence.
             */
            if (retryAfterSeconds != null) {
                append(" Try again in $retryAfterSeconds seconds.")
            }
        },
        cause = cause
    )

    class ServerError(
        message: String,
        cause: Throwable?
    ) : ApiError(
        message = message,
        cause = cause
    )

    class ClientError(
        message: String,
        cause: Throwable?
    ) : ApiError(
        message = message,
        cause = cause
    )

    class ParseError(
        apiName: String
    ) : ApiError(
        message = "Failed to parse $apiName response.",
        cause = null
    )

    class Unknown(
        cause: Exception? = null
    ) : ApiError(
        message = cause?.message ?: "An unknown error occurred.",
        cause = cause
    )
}
