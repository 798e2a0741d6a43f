/*
 * Converts WeatherRequest to and from a structured format, with a required location and an
 * optional languageCode string. Writing skips languageCode when it equals "en". Reading leaves the
 * constructor to fill it in when the key is absent. Location goes through
 * LocationRequestSerializer.
 */
package app.melvolor.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object WeatherRequestSerializer : GeneratedSerializer<WeatherRequest> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calvevia.melvolor.network.WeatherRequest", this, 2).apply {
        addElement("location", false)
        addElement("languageCode", true)
    }

    /**
     * Location comes first, then the non-null string serializer for languageCode, in descriptor
     * index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(LocationRequestSerializer, String.serializer())

    override fun serialize(encoder: Encoder, value: WeatherRequest) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, LocationRequestSerializer, value.location)
            // Example: languageCode "de" is written, while "en" is left out unless the format
            // writes defaults.
            if (shouldEncodeElementDefault(descriptor, 1) || value.languageCode != "en") {
                encodeStringElement(descriptor, 1, value.languageCode)
            }
        }
    }

    override fun deserialize(decoder: Decoder): WeatherRequest = decoder.decodeStructure(descriptor) {
        var location: LocationRequest? = null
        var languageCode: String? = null
        // Bit 0x1 marks location and 0x2 languageCode; only location is required.
        var i = 0
        while (true) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    location = decodeSerializableElement(descriptor, index, LocationRequestSerializer, location); i = i or 0x1
                }

                1 -> {
                    languageCode = decodeStringElement(descriptor, index); i = i or 0x2
                }

                CompositeDecoder.DECODE_DONE -> break

                else -> throw UnknownFieldException(index)
            }
        }
        // The mask of decoded fields is checked against the required ones before construction
        if (i and 0x1 != 0x1) throwMissingFieldException(i, 0x1, descriptor)
        // An absent languageCode leaves the variable null, so the one-argument constructor runs
        // and WeatherRequest's own default applies. For example, input with only location gives i
        // = 0x1, passes the check and takes that path.
        if (languageCode == null) WeatherRequest(location!!) else WeatherRequest(location!!, languageCode)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
