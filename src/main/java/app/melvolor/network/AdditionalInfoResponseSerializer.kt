/*
 * Converts AdditionalInfoResponse to and from a structured format such as JSON. It has two
 * optional, nullable string elements: sources and effects. The descriptor fixes the element order.
 * serialize, deserialize and childSerializers all rely on index 0 meaning sources and index 1
 * meaning effects.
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

@OptIn(InternalSerializationApi::class)
object AdditionalInfoResponseSerializer : GeneratedSerializer<AdditionalInfoResponse> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calvevia.melvolor.network.AdditionalInfoResponse", this, 2).apply {
            addElement("sources", true)
            addElement("effects", true)
        }

    /**
     * Both entries are nullable string serializers. They are listed in descriptor index order, so
     * position 0 matches sources and position 1 matches effects.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer.nullable, stringSerializer.nullable)
    }

    override fun serialize(encoder: Encoder, value: AdditionalInfoResponse) {
        encoder.encodeStructure(descriptor) {
            // A null field is left out of the output unless the format is set to write defaults; a
            // non-null value is always written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.sources != null)
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.sources)
            if (shouldEncodeElementDefault(descriptor, 1) || value.effects != null)
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.effects)
        }
    }

    override fun deserialize(decoder: Decoder): AdditionalInfoResponse =
        decoder.decodeStructure(descriptor) {
            var sources: String? = null
            var effects: String? = null
            // i records which indices were seen, one bit each. Neither element is required, so the
            // mask is never checked, and an absent key leaves its variable null.
            var i = 0
            while (true) {
                // Elements arrive in any order until DECODE_DONE, and an index other than 0 or 1
                // throws UnknownFieldException. A repeated key reassigns the variable, so the
                // later value is kept.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        sources = decodeNullableSerializableElement(descriptor, index, String.serializer(), sources); i = i or 0x1
                    }

                    1 -> {
                        effects = decodeNullableSerializableElement(descriptor, index, String.serializer(), effects); i = i or 0x2
                    }

                    CompositeDecoder.DECODE_DONE -> break

                    else -> throw UnknownFieldException(index)
                }
            }
            // The constructor receives the decoded fields
            AdditionalInfoResponse(sources, effects)
        }

    /**
     * Empty because AdditionalInfoResponse takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
