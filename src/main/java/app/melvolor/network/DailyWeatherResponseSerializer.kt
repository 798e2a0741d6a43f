/*
 * Converts DailyWeatherResponse to and from a structured format. Date, temperature and condition
 * are required and always written; precipitation and wind are optional and nullable. Decoding
 * collects elements in any order into local variables and tracks the ones seen in a bitmask. It
 * refuses to build the object when a required bit is missing. Nested values go through the
 * temperature, condition, precipitation and wind serializers, whose order in childSerializers
 * matches the descriptor indices.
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
object DailyWeatherResponseSerializer : GeneratedSerializer<DailyWeatherResponse> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calvevia.melvolor.network.DailyWeatherResponse", this, 5).apply {
        // The boolean marks whether the element may be absent. It is false for date, temperature
        // and condition, and true for precipitation and wind.
        addElement("date", false)
        addElement("temperature", false)
        addElement("condition", false)
        addElement("precipitation", true)
        addElement("wind", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Precipitation and wind are wrapped as nullable, so an explicit null decodes to null
        // instead of failing.
        val precipitationSerializer = PrecipitationResponseSerializer.nullable
        val windSerializer = WindResponseSerializer.nullable
        return arrayOf(
            String.serializer(),
            DailyTemperatureResponse.serializer(),
            WeatherConditionResponseSerializer,
            precipitationSerializer,
            windSerializer
        )
    }

    override fun serialize(encoder: Encoder, value: DailyWeatherResponse) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.date)
            encodeSerializableElement(descriptor, 1, DailyTemperatureResponse.serializer(), value.temperature)
            encodeSerializableElement(descriptor, 2, WeatherConditionResponseSerializer, value.condition)
            // Precipitation and wind are omitted when null unless the format is set to write
            // defaults.
            if (shouldEncodeElementDefault(descriptor, 3) || value.precipitation != null) encodeNullableSerializableElement(
                descriptor,
                3,
                PrecipitationResponseSerializer,
                value.precipitation
            )
            if (shouldEncodeElementDefault(descriptor, 4) || value.wind != null
            ) {
                encodeNullableSerializableElement(descriptor, 4, WindResponseSerializer, value.wind)
            }
        }
    }

    override fun deserialize(decoder: Decoder): DailyWeatherResponse = decoder.decodeStructure(descriptor) {
        var date: String? = null
        var temperature: DailyTemperatureResponse? = null
        var condition: WeatherConditionResponse? = null
        var precipitation: PrecipitationResponse? = null
        var wind: Wind? = null
        // Bit 0x1 marks date, 0x2 temperature, 0x4 condition, 0x8 precipitation and 0x10 wind.
        var i = 0
        while (true) {
            // Any index other than 0 to 4 or DECODE_DONE throws UnknownFieldException.
            val index = decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    date = decodeStringElement(descriptor, index); i = i or 0x1
                }

                1 -> {
                    temperature = decodeSerializableElement(descriptor, index, DailyTemperatureResponse.serializer(), temperature); i = i or 0x2
                }

                2 -> {
                    condition = decodeSerializableElement(descriptor, index, WeatherConditionResponseSerializer, condition); i = i or 0x4
                }

                3 -> {
                    precipitation = decodeNullableSerializableElement(descriptor, index, PrecipitationResponseSerializer, precipitation); i = i or 0x8
                }

                4 -> {
                    wind = decodeNullableSerializableElement(descriptor, index, WindResponseSerializer, wind); i = i or 0x10
                }

                CompositeDecoder.DECODE_DONE -> break

                else -> throw UnknownFieldException(index)
            }
        }
        // The mask of decoded fields is checked against the required ones before construction
        if (i and 0x7 != 0x7) throwMissingFieldException(i, 0x7, descriptor)
        // Example: a payload without condition gives i = 0x1 | 0x2 | 0x8 = 0xB, and 0xB and 0x7 is
        // 0x3, so the check above throws before this line. Reaching here means all three required
        // bits are set, so each !! has an assigned value behind it; precipitation and wind may
        // still be null.
        DailyWeatherResponse(date!!, temperature!!, condition!!, precipitation, wind)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
