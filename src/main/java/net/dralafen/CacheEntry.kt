/*
 * Keeps an HTTP response's request and response times, TLS flag and headers. These come either
 * from an OkHttp Response or from the line text that writeTo emits, so the reader and the writer
 * must keep the same order.
 */
package net.dralafen

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource

/**
 * Cached response metadata: request/response times, TLS flag and headers.
 */
class CacheEntry {
    val receivedResponseMillis: Long
    val sentRequestMillis: Long
    val headers: Headers
    /**
     * Parsed on first access, without locking.
     */
    val cacheControl by lazy(LazyThreadSafetyMode.NONE) { CacheControl.parse(headers) }
    val contentType by lazy(LazyThreadSafetyMode.NONE) { headers["Content-Type"] }
    val isTls: Boolean

    constructor(response: Response) {
        this.sentRequestMillis = response.sentRequestAtMillis
        this.receivedResponseMillis = response.receivedResponseAtMillis
        this.isTls = response.handshake != null
        this.headers = response.headers
    }

    constructor(source: BufferedSource) {
        sentRequestMillis = source.readUtf8LineStrict().toLong()
        receivedResponseMillis = source.readUtf8LineStrict().toLong()
        // Any positive number reads as TLS; writeTo only emits 1 or 0.
        this.isTls = source.readUtf8LineStrict().toInt() > 0
        val size = source.readUtf8LineStrict().toInt()
        val builder = Headers.Builder()
        for (i in 0..<size) {
            val line = source.readUtf8LineStrict()
            val index = line.indexOf(':')
            // A header line without a colon aborts reading with IllegalArgumentException.
            require(index != -1) { "Unexpected header: $line" }
            builder.addUnsafeNonAscii(line.substring(0, index).trim(), line.substring(index + 1))
        }
        headers = builder.build()
    }

    /**
     * For times 100 and 150, TLS and one Content-Type header, writes 100, 150, 1, 1 and
     * Content-Type: text/html, each followed by a newline.
     */
    fun writeTo(sink: BufferedSink) {
        sink.let {
            it.writeDecimalLong(sentRequestMillis).writeByte('\n'.toInt())
            it.writeDecimalLong(receivedResponseMillis).writeByte('\n'.toInt())
            it.writeDecimalLong(if (isTls) 1L else 0L).writeByte('\n'.toInt())
            headers.run {
                it.writeDecimalLong(size.toLong()).writeByte('\n'.toInt())
                for (i in 0..<size) {
                    it.writeUtf8(name(i)).writeUtf8(": ").writeUtf8(value(i)).writeByte('\n'.toInt())
                }
            }
        }
    }
}
