package com.calvevia.melvolor.network

import retrofit2.HttpException
import java.net.SocketTimeoutException
import timber.log.Timber

/**
 * Utility object for converting [Exception] instances to structured [ApiError] types.
 *
 * Extracts relevant information from HTTP responses and network errors.
 */
object ApiErrorMapper {

    /**
     * Converts a [Exception] to a typed [ApiError] instance.
     *
     * Handles various error types:
     * - HTTP errors with status codes (401, 403, 404, 429, 4xx, 5xx)
     * - Network connectivity issues
     * - Timeouts
     *
     * @param apiName The name of the API being called
     * @param e The exception to convert
     * @return A [ApiError] instance with appropriate details
     */
    fun toApiError(apiName: String, e: Exception): ApiError {
        // Existing ApiErrors pass through unchanged. Timeout and unknown-host must come before the
        // IOException branch because both are IOException subclasses.
        val error = when (e) {
            is ApiError -> e

            is HttpException -> {
                val code = e.code()
                // Reading the body can throw; null then shows as "Unknown error" in the 4xx
                // message.
                val errorBody = try {
                    e.response()?.errorBody()?.string()
                } catch (_: Exception) {
                    null
                }

                // Exact codes are checked before the 400..499 range, so 401, 403, 404 and 429
                // never become ClientError.
                when (code) {
                    401 -> ApiError.Unauthorized(e)
                    403 -> ApiError.Forbidden(e)
                    404 -> ApiError.NotFound(e)
                    429 -> {
                        val retryAfter = try {
                            // Only an integer Retry-After is kept; a date value or missing header
                            // gives null.
                            e.response()?.headers()?.get("Retry-After")?.toIntOrNull()
                        } catch (_: Exception) {
                            null
                        }
                        ApiError.RateLimited(retryAfter, e)
                    }
                    in 400..499 -> ApiError.ClientError("Request failed ($code): ${errorBody ?: "Unknown error"}", e)
                    in 500..599 -> ApiError.ServerError("Server error ($code). Please try again later.", e)
                    else -> ApiError.Unknown(e)
                }
            }

            is SocketTimeoutException -> ApiError.Timeout(e)

            is java.net.UnknownHostException -> ApiError.NetworkUnavailable(e)

            is java.io.IOException -> {
                // Other I/O errors (connection reset, etc.)
                if (e.message?.contains("network") == true ||
                    e.message?.contains("connection") == true) {
                    // The match is case-sensitive, so "Network" with a capital N falls through to
                    // Unknown.
                    ApiError.NetworkUnavailable(e)
                } else {
                    ApiError.Unknown(e)
                }
            }

            else -> {
                ApiError.Unknown(e)
            }
        }

        // Log level by kind: rate limit verbose, auth and server warning, connectivity info,
        // everything else error.
        if (error is ApiError.RateLimited) {
            Timber.v(e, "$error")
        } else if (error is ApiError.Unauthorized || error is ApiError.Forbidden) {
            Timber.w(e, "$error")
        } else if (error is ApiError.ServerError) {
            Timber.w(e, "$error")
        } else if (error is ApiError.NetworkUnavailable || error is ApiError.Timeout) {
            Timber.i(e, "$error")
        } else {
            Timber.e(e, "$error")
        }

        return error
    }
}
