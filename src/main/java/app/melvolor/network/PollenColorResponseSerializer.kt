/*
 * Hand-written kotlinx.serialization serializer that maps a structure of red, green, blue and
 * optional alpha onto IndexColor. Decoding reads elements in whatever order the format reports
 * them and records each one in a bit set, then checks that the three channels arrived before
 * building the result. Encoding writes the channels by index and skips a null alpha unless the
 * format asks for defaults.
 */
package app.melvolor.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PollenColorResponseSerializer : KSerializer<IndexColor> {
    /**
     * Element indices follow this declaration order (red 0, green 1, blue 2, alpha 3), and the
     * branches in deserialize and serialize rely on it.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calvevia.melvolor.network.PollenColorResponse") {
        element<Float>("red")
        element<Float>("green")
        element<Float>("blue")
        element<Float?>("alpha", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): IndexColor {
        // Bit 1 marks red, 2 green, 4 blue and 8 alpha; the zero defaults only stand until the
        // missing-field check passes.
        var seen = 0
        var red = 0f
        var green = 0f
        var blue = 0f
        var alpha: Float? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        red = decodeFloatElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        green = decodeFloatElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        blue = decodeFloatElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        alpha = decodeNullableSerializableElement(descriptor, 3, Float.serializer(), alpha)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // red, green and blue are required
        if ((seen and 7) != 7) {
            // With only red and blue in the input, seen is 5, and 5 and 7 gives 5, so this throws
            // for green; alpha's bit is never checked.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return IndexColor(
            red = red,
            green = green,
            blue = blue,
            alpha = alpha,
        )
    }

    override fun serialize(encoder: Encoder, value: IndexColor) {
        encoder.encodeStructure(descriptor) {
            encodeFloatElement(descriptor, 0, value.red)
            encodeFloatElement(descriptor, 1, value.green)
            encodeFloatElement(descriptor, 2, value.blue)

            // A null alpha is left out entirely unless the format is configured to encode default
            // values.
            if (shouldEncodeElementDefault(descriptor, 3) || value.alpha != null) {
                encodeNullableSerializableElement(descriptor, 3, Float.serializer(), value.alpha)
            }
        }
    }
}
