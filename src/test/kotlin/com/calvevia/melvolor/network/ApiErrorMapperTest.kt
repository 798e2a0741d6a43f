/*
 * Unit tests of ApiErrorMapper.toApiError for the "Weather" service: Retrofit HttpExceptions with
 * a chosen status code and headers, and plain IO exceptions, are each mapped to an ApiError
 * subtype or message.
 */
package com.calvevia.melvolor.network

import okhttp3.Headers.Companion.headersOf
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiErrorMapperTest {
    /**
     * Retrofit's error Response needs a raw OkHttp response with code, message, protocol and
     * request; the body "bad" is not checked.
     */
    private fun http(code: Int, vararg headers: String) =
        HttpException(Response.error<Any>("bad".toResponseBody(), okhttp3.Response.Builder()
            .code(code).message("x").protocol(okhttp3.Protocol.HTTP_1_1).headers(headersOf(*headers))
            .request(okhttp3.Request.Builder().url("http://127.0.0.1/").build()).build()))

    private fun map(e: Exception) = ApiErrorMapper.toApiError("Weather", e)

    @Test
    fun exactHttpCodesComeBeforeTheirRanges() {
        assertTrue(map(http(401)) is ApiError.Unauthorized)
        assertTrue(map(http(403)) is ApiError.Forbidden)
        assertTrue(map(http(404)) is ApiError.NotFound)
        // 418 has no exact case and falls into the 4xx range as ClientError, and 503 into the 5xx
        // range as ServerError.
        assertTrue(map(http(418)) is ApiError.ClientError)
        assertTrue(map(http(503)) is ApiError.ServerError)
    }

    @Test
    fun rateLimitKeepsOnlyAnIntegerRetryAfter() {
        assertEquals("Rate limit exceeded. Try again in 30 seconds.", map(http(429, "Retry-After", "30")).message)
        // The HTTP-date form of Retry-After is dropped and only the plain message is left.
        assertEquals("Rate limit exceeded.", map(http(429, "Retry-After", "Wed, 21 Oct 2026 07:28:00 GMT")).message)
    }

    @Test
    fun ioErrorsByKind() {
        assertTrue(map(SocketTimeoutException()) is ApiError.Timeout)
        assertTrue(map(UnknownHostException()) is ApiError.NetworkUnavailable)
        assertTrue(map(IOException("connection reset")) is ApiError.NetworkUnavailable)
        // For plain IOExceptions the message decides: "connection reset" counts as network loss,
        // "Network down" does not.
        assertTrue(map(IOException("Network down")) is ApiError.Unknown)
    }
}
