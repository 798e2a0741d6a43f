/*
 * Converts AirQualityIndexResponse to and from any kotlinx.serialization format, one element at a
 * time by index. The descriptor fixes seven element indices. Deserialize reads elements in
 * whatever order the decoder reports them, records each one in a bit mask and passes the mask and
 * the values to the constructor. Serialize always writes the first six elements in index order and
 * writes the seventh only when it has a value or the format asks for defaults. The descriptor
 * order, childSerializers and both when branches must stay aligned, or values land in the wrong
 * fields.
 */
package app.melvolor.network

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object AirQualityIndexResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.melvolor.network.AirQualityIndexResponse> {
  /**
   * Element order here sets indices 0 to 6, which both deserialize and serialize use; only
   * dominantPollutant is optional.
   */
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.descriptors.buildClassSerialDescriptor("app.melvolor.network.AirQualityIndexResponse") {
    element("code", kotlin.String.Companion.serializer().descriptor)
    element("displayName", kotlin.String.Companion.serializer().descriptor)
    element("aqi", kotlin.Int.Companion.serializer().descriptor)
    element("aqiDisplay", kotlin.String.Companion.serializer().descriptor)
    element("color", app.melvolor.network.ColorResponse.Companion.serializer().descriptor)
    element("category", kotlin.String.Companion.serializer().descriptor)
    // Because this element is optional, input may omit it, and bit 64 then stays unset.
    element("dominantPollutant", kotlin.String.Companion.serializer().nullable.descriptor, isOptional = true)
  }
  
  /**
   * Returns one serializer per descriptor element in the same order; only index 6 is nullable.
   */
  override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
      arrayOf(
      kotlin.String.Companion.serializer(),
      kotlin.String.Companion.serializer(),
      kotlin.Int.Companion.serializer(),
      kotlin.String.Companion.serializer(),
      app.melvolor.network.ColorResponse.Companion.serializer(),
      kotlin.String.Companion.serializer(),
      kotlin.String.Companion.serializer().nullable)
  
  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.melvolor.network.AirQualityIndexResponse {
    // Bit mask of the elements that were read
    var seen = 0
    var code: kotlin.String? = null
    var displayName: kotlin.String? = null
    // An Int cannot start as null, so a missing aqi still arrives as 0; only bit 4 of the mask
    // shows whether it was read.
    var aqi = 0
    var aqiDisplay: kotlin.String? = null
    var color: app.melvolor.network.ColorResponse? = null
    var category: kotlin.String? = null
    var dominantPollutant: kotlin.String? = null
    val input = decoder.beginStructure(this.descriptor)
    var index = -1
    
    // The lambda stores the next index and returns it; -1 means the decoder has no more elements.
    while ({ index = input.decodeElementIndex(this.descriptor);index }() != -1) {
      when (index) {
        0 -> {
          code = input.decodeStringElement(this.descriptor, 0)
          // Element n sets bit 1 shl n, so reading only code, aqi and color gives 1 + 4 + 16 = 21.
          seen = seen or 1
        }
        
        1 -> {
          displayName = input.decodeStringElement(this.descriptor, 1)
          seen = seen or 2
        }
        
        2 -> {
          aqi = input.decodeIntElement(this.descriptor, 2)
          seen = seen or 4
        }
        
        3 -> {
          aqiDisplay = input.decodeStringElement(this.descriptor, 3)
          seen = seen or 8
        }
        
        4 -> {
          // The current color is passed as the previous value, so a repeated key hands the decoder
          // what was already read.
          color = input.decodeSerializableElement(this.descriptor, 4, app.melvolor.network.ColorResponse.Companion.serializer(), color)
          seen = seen or 16
        }
        
        5 -> {
          category = input.decodeStringElement(this.descriptor, 5)
          seen = seen or 32
        }
        
        6 -> {
          dominantPollutant = input.decodeNullableSerializableElement(this.descriptor, 6, kotlin.String.Companion.serializer(), dominantPollutant)
          seen = seen or 64
        }
        
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    input.endStructure(this.descriptor)
    
    // Fields that were never read still arrive here as null or 0, so the constructor can tell them
    // apart only by the mask.
    return app.melvolor.network.AirQualityIndexResponse(seen, code, displayName, aqi, aqiDisplay, color, category, dominantPollutant)
  }
  
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: app.melvolor.network.AirQualityIndexResponse) {
    val output = encoder.beginStructure(this.descriptor)
    output.encodeStringElement(this.descriptor, 0, value.code)
    output.encodeStringElement(this.descriptor, 1, value.displayName)
    output.encodeIntElement(this.descriptor, 2, value.aqi)
    output.encodeStringElement(this.descriptor, 3, value.aqiDisplay)
    output.encodeSerializableElement(this.descriptor, 4, app.melvolor.network.ColorResponse.Companion.serializer(), value.color)
    output.encodeStringElement(this.descriptor, 5, value.category)
    // With dominantPollutant null and default encoding off, the key is left out of the output
    // entirely.
    if (output.shouldEncodeElementDefault(this.descriptor, 6) || !(value.dominantPollutant == (null as kotlin.String?))) {
      output.encodeNullableSerializableElement(this.descriptor, 6, kotlin.String.Companion.serializer(), value.dominantPollutant)
    }
    output.endStructure(this.descriptor)
  }
}
