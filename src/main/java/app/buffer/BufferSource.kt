package app.buffer

import dc.d_2
import gd.b_2
import gd.i0_2
import gd.k
import java.io.EOFException
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import kotlin.math.min

class BufferSource(val buffer: k) : d_2() {
    override fun G(byteCount: Int): d_2 {
        val result = k()
        result.write(buffer, byteCount.toLong())
        return BufferSource(result)
    }

    /**
     * Loops because read may return fewer bytes than asked: for count 10, reads of 6 then 4
     * advance o by 6 and then by 4. A -1 before all bytes arrive throws IndexOutOfBoundsException.
     */
    override fun H(offset: Int, count: Int, readDestination: ByteArray) {
        var o = offset
        var c = count
        while (c > 0) {
            when (val read = buffer.read(readDestination, o, c)) {
                -1 -> throw IndexOutOfBoundsException("EOF trying to read $c bytes")
                else -> {
                    c -= read
                    o += read
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun I(stream: OutputStream, byteCount: Int) {
        var remaining = byteCount.toLong()
        b_2.e(buffer.b, 0L, remaining)
        var segment = buffer.a

        // Writes segment by segment, releasing each segment once it has been fully consumed
        while (remaining > 0L) {
            // Each segment writes its bytes from index b up to c, and b advances by the amount
            // written. If the chain ends while bytes are still owed, the !! throws
            // NullPointerException.
            val current = segment!!
            val toWrite = min(remaining, (current.c - current.b).toLong()).toInt()
            stream.write(current.a, current.b, toWrite)
            current.b += toWrite
            // Keeps buffer.b in step with the bytes taken out, which is the value L reports.
            buffer.b -= toWrite
            remaining -= toWrite
            if (current.b == current.c) {
                val next = current.a()
                buffer.a = next
                i0_2.a(current)
                segment = next
            }
        }
    }

    override fun J(buffer: ByteBuffer) {
        throw UnsupportedOperationException()
    }

    override fun K(): Int = try {
        // Masks the signed byte to 0..255, so a byte of -1 reads as 255.
        buffer.readByte().toInt().and(0xff)
    } catch (e: EOFException){
        throw IndexOutOfBoundsException(e.message)
    }

    override fun L(): Int = buffer.b.toInt()

    override fun M(offset: Int) {
        try {
            buffer.skip(offset.toLong())
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun close() {
        buffer.m()
    }
}
