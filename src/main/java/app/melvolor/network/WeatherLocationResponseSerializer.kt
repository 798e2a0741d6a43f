/*
 * Hand-written kotlinx.serialization serializer that turns a structure of latitude, longitude and
 * optional name into WeatherLocation2 and back. Decoding loops over element indices, stores each
 * value and sets a bit in seen, then requires both coordinates before constructing the object.
 * Encoding writes the coordinates by index and omits a null name unless defaults are requested.
 */
package app.melvolor.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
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
object WeatherLocationResponseSerializer : KSerializer<WeatherLocation2> {
    /**
     * Indices 0 latitude, 1 longitude and 2 name come from this declaration order and must match
     * the branches in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calvevia.melvolor.network.WeatherLocationResponse") {
        element<Double>("latitude")
        element<Double>("longitude")
        element<String?>("name", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): WeatherLocation2 {
        // Bit 1 marks latitude, 2 longitude and 4 name; lat and long stay 0.0 only until the
        // required-field check.
        var seen = 0
        var lat = 0.0
        var long = 0.0
        var name: String? = null

        decoder.decodeStructure(descriptor) {
            loop@ while (true) {
                // DECODE_DONE ends the loop once the format has no more elements, and any index
                // above 2 throws.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        lat = decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        long = decodeDoubleElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // An explicit null in the input is accepted here and leaves name null, the
                        // same as an absent field.
                        name = decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            name
                        )
                        seen = seen or 4
                    }

                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // latitude and longitude are required
        if ((seen and 3) != 3) {
            // With only latitude present, seen is 1, and 1 and 3 gives 1, so this throws for
            // longitude; a missing name never fails.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return WeatherLocation2(
            latitude = lat,
            longitude = long,
            name = name,
        )
    }

    override fun serialize(encoder: Encoder, value: WeatherLocation2) {
        encoder.encodeStructure(descriptor) {
            // identify indices using their declaration order
            encodeDoubleElement(descriptor, 0, value.latitude)
            encodeDoubleElement(descriptor, 1, value.longitude)
            // A null name is written only when the format is configured to encode default values.
            if (shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.name)
            }
        }
    }
}
