/*
 * Converts CurrentWeatherResponse to and from any kotlinx.serialization format by walking a fixed
 * eight-element descriptor. Element indices 0 to 7 tie together the descriptor, the
 * childSerializers order, the branches in deserialize and the index arguments in serialize, so
 * adding or reordering a field means changing all four together. Decoding collects each element
 * into a local and records the indices it has seen in a bit mask. It then requires temperature and
 * condition before building the result. Encoding always writes those two fields and writes each
 * optional one only when it is non-null or the format asks for defaults.
 */
package app.melvolor.network

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CurrentWeatherResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<CurrentWeatherResponse> {
    /**
     * Declaration order fixes each field's index. The boolean marks an element as optional, so
     * only temperature and condition must be present in the input.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.calvevia.melvolor.network.CurrentWeatherResponse", this, 8).apply {
            addElement("temperature", false)
            addElement("condition", false)
            addElement("humidity", true)
            addElement("wind", true)
            addElement("precipitation", true)
            addElement("pressure", true)
            addElement("visibility", true)
            addElement("uvIndex", true)
        }

    /**
     * CurrentWeatherResponse has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
        return emptyArray()
    }

    /**
     * One serializer per descriptor index, in the same order. The optional fields use nullable
     * wrappers, so an explicit null in the input decodes to null instead of failing.
     */
    override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = kotlin.arrayOf(
        TemperatureResponse.serializer(),
        WeatherConditionResponse.serializer(),
        Double.serializer().nullable,
        WindResponseSerializer.nullable,
        PrecipitationResponseSerializer.nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Int.serializer().nullable
    )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): CurrentWeatherResponse {
        // Bit n is set once element n has been read. For example, input holding only temperature
        // and humidity leaves 1 or 4 = 5.
        var bitMask0 = 0
        // Every local starts as null, so an optional field that never appears stays null in the
        // result.
        var temperature: TemperatureResponse? = null
        var condition: WeatherConditionResponse? = null
        var humidity: Double? = null
        var wind: WindResponse? = null
        var precipitation: PrecipitationResponse? = null
        var pressure: Double? = null
        var visibility: Double? = null
        var uvIndex: Int? = null
        val cmp = decoder.beginStructure(descriptor)
        var decoding = true
        while (decoding) {
            // decodeElementIndex yields the index of the next element found in the input, or
            // DECODE_DONE at the end. Any index outside 0 to 7 ends decoding with
            // UnknownFieldException.
            when (val code = cmp.decodeElementIndex(descriptor)) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    // The current value is passed as the previous value, which the decoder may use
                    // if the same element appears more than once.
                    temperature = cmp.decodeSerializableElement(
                        descriptor, 0, TemperatureResponse.serializer(), temperature
                    )
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    condition = cmp.decodeSerializableElement(
                        descriptor, 1, WeatherConditionResponse.serializer(), condition
                    )
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    humidity = cmp.decodeNullableSerializableElement(
                        descriptor, 2, Double.serializer(), humidity
                    )
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    wind = cmp.decodeNullableSerializableElement(
                        descriptor, 3, WindResponseSerializer, wind
                    )
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    precipitation = cmp.decodeNullableSerializableElement(
                        descriptor, 4, PrecipitationResponseSerializer, precipitation
                    )
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    pressure = cmp.decodeNullableSerializableElement(
                        descriptor, 5, Double.serializer(), pressure
                    )
                    bitMask0 = bitMask0 or 32
                }
                6 -> {
                    visibility = cmp.decodeNullableSerializableElement(
                        descriptor, 6, Double.serializer(), visibility
                    )
                    bitMask0 = bitMask0 or 64
                }
                7 -> {
                    uvIndex = cmp.decodeNullableSerializableElement(
                        descriptor, 7, Int.serializer(), uvIndex
                    )
                    bitMask0 = bitMask0 or 128
                }
                else -> throw kotlinx.serialization.UnknownFieldException(code)
            }
        }
        // The structure is closed before the required-field check, so a missing field is reported
        // only after all input for this object has been consumed.
        cmp.endStructure(descriptor)
        // temperature and condition are required
        if (bitMask0 and 3 != 3) {
            // Masking with 3 keeps the bits for indices 0 and 1. For example, with bitMask0 = 5, 5
            // and 3 gives 1, so the exception names condition as missing.
            throwMissingFieldException(bitMask0, 3, descriptor)
        }
        // Both bits being set means both locals were assigned by non-null serializers, so the
        // assertions hold here.
        return CurrentWeatherResponse(
            temperature!!, condition!!, humidity, wind, precipitation, pressure, visibility, uvIndex
        )
    }

    override fun serialize(
        encoder: kotlinx.serialization.encoding.Encoder, value: CurrentWeatherResponse
    ) {
        val output = encoder.beginStructure(descriptor)
        // The required elements are always written, in index order, ahead of the optional ones.
        output.encodeSerializableElement(
            descriptor, 0, TemperatureResponse.serializer(), value.temperature
        )
        output.encodeSerializableElement(
            descriptor, 1, WeatherConditionResponse.serializer(), value.condition
        )
        // A null optional field is skipped unless shouldEncodeElementDefault reports that the
        // format wants defaults written, in which case an explicit null is emitted.
        if (output.shouldEncodeElementDefault(
                descriptor, 2
            ) || value.humidity != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                2,
                Double.serializer(),
                value.humidity
            )
        }
        if (output.shouldEncodeElementDefault(
                descriptor, 3
            ) || value.wind != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                3,
                WindResponseSerializer,
                value.wind
            )
        }
        if (output.shouldEncodeElementDefault(
                descriptor, 4
            ) || value.precipitation != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                4,
                PrecipitationResponseSerializer,
                value.precipitation
            )
        }
        if (output.shouldEncodeElementDefault(
                descriptor, 5
            ) || value.pressure != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                5,
                Double.serializer(),
                value.pressure
            )
        }
        if (output.shouldEncodeElementDefault(
                descriptor, 6
            ) || value.visibility != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                6,
                Double.serializer(),
                value.visibility
            )
        }
        // uvIndex uses the Int serializer, matching index 7 in childSerializers. The other
        // optional elements follow the same skip-or-write rule.
        if (output.shouldEncodeElementDefault(
                descriptor, 7
            ) || value.uvIndex != null
        ) {
            output.encodeNullableSerializableElement(
                descriptor,
                7,
                Int.serializer(),
                value.uvIndex
            )
        }
        // Closing the structure after the last optional element completes the encoded object.
        output.endStructure(descriptor)
    }
}
