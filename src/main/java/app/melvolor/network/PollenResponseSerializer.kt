/*
 * Converts PollenResponse to and from a structured format, with regionCode and dailyInfo required
 * and nextPageToken optional and nullable. The serializer for the dailyInfo list comes from
 * element 1 of PollenResponse.childSerializers rather than being built here. childSerializers,
 * serialize and deserialize all read that same entry. Decoding gathers elements in any order,
 * tracks them in a bitmask and throws when a required one is missing.
 */
package app.melvolor.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
object PollenResponseSerializer : GeneratedSerializer<PollenResponse> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calvevia.melvolor.network.PollenResponse", this, 3).apply {
        addElement("regionCode", false)
        addElement("dailyInfo", false)
        addElement("nextPageToken", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = PollenResponse.childSerializers
        // Element 1 is read through .value and placed at descriptor index 1. Indices 0 and 2 get a
        // plain and a nullable string serializer.
        return arrayOf(String.serializer(), childSerializers[1].value, String.serializer().nullable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PollenResponse) {
        encoder.encodeStructure(descriptor) {
            val childSerializers = PollenResponse.childSerializers
            encodeStringElement(descriptor, 0, value.regionCode)
            // The entry is typed only as KSerializer<*>, so it is cast to a list serializer to
            // match dailyInfo; the unchecked warning is suppressed on the method.
            encodeSerializableElement(descriptor, 1, childSerializers[1].value as KSerializer<List<*>>, value.dailyInfo)
            // A null token leaves no key in the output unless the format writes defaults.
            if (shouldEncodeElementDefault(descriptor, 2) || value.nextPageToken != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.nextPageToken)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PollenResponse = decoder.decodeStructure(descriptor) {
        val childSerializers = PollenResponse.childSerializers
        var regionCode: String? = null
        var dailyInfo: List<*>? = null
        var nextPageToken: String? = null
        // Bit 0x1 marks regionCode, 0x2 dailyInfo and 0x4 nextPageToken; only the first two are
        // required.
        var i = 0
        while (true) {
            val index = decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    regionCode = decodeStringElement(descriptor, index); i = i or 0x1
                }

                1 -> {
                    dailyInfo = decodeSerializableElement(descriptor, index, childSerializers[1].value as KSerializer<List<*>>, dailyInfo); i = i or 0x2
                }

                2 -> {
                    nextPageToken = decodeNullableSerializableElement(descriptor, index, String.serializer(), nextPageToken); i = i or 0x4
                }

                CompositeDecoder.DECODE_DONE -> break

                else -> throw UnknownFieldException(index)
            }
        }
        // The mask of decoded fields is checked against the required ones before construction
        if (i and 0x3 != 0x3) throwMissingFieldException(i, 0x3, descriptor)
        // Example: input holding only nextPageToken gives i = 0x4, and 0x4 and 0x3 is 0, so the
        // check throws. Here both required bits are set, and the cast does not check the list's
        // element type.
        PollenResponse(regionCode!!, dailyInfo as List<DailyInfoResponse>, nextPageToken)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
