/*
 * Converts DateResponse to and from three integer elements, year, month and day, at indices 0, 1
 * and 2. Deserialize reads them in decoder order, ORs one bit per element into a mask and hands
 * the mask and values to the constructor. Serialize writes all three in index order.
 */
package app.melvolor.network

import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object DateResponseSerializer : kotlinx.serialization.internal.GeneratedSerializer<app.melvolor.network.DateResponse> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.descriptors.buildClassSerialDescriptor("app.melvolor.network.DateResponse") {
    element("year", kotlin.Int.Companion.serializer().descriptor)
    element("month", kotlin.Int.Companion.serializer().descriptor)
    element("day", kotlin.Int.Companion.serializer().descriptor)
  }
  
  override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> {
    // The same Int serializer is reused for all three entries, and their order matches the
    // descriptor.
    val intSerializer = kotlin.Int.Companion.serializer()
    return arrayOf(intSerializer, intSerializer, intSerializer)
  }
  
  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): app.melvolor.network.DateResponse {
    // Bit mask of the elements that were read
    var seen = 0
    // Each part starts at 0, so when only year and month are read, day stays 0 and the mask is 3.
    var year = 0
    var month = 0
    var day = 0
    val input = decoder.beginStructure(this.descriptor)
    var index = -1
    
    while ({ index = input.decodeElementIndex(this.descriptor);index }() != -1) {
      when (index) {
        0 -> {
          year = input.decodeIntElement(this.descriptor, 0)
          seen = seen or 1
        }
        
        1 -> {
          month = input.decodeIntElement(this.descriptor, 1)
          seen = seen or 2
        }
        
        2 -> {
          day = input.decodeIntElement(this.descriptor, 2)
          seen = seen or 4
        }
        
        else -> throw kotlinx.serialization.SerializationException("An unknown field for index $index")
      }
    }
    input.endStructure(this.descriptor)
    
    return app.melvolor.network.DateResponse(seen, year, month, day)
  }
  
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: app.melvolor.network.DateResponse) {
    val output = encoder.beginStructure(this.descriptor)
    // None of the elements is optional, so every date writes all three integers.
    output.encodeIntElement(this.descriptor, 0, value.year)
    output.encodeIntElement(this.descriptor, 1, value.month)
    output.encodeIntElement(this.descriptor, 2, value.day)
    output.endStructure(this.descriptor)
  }
}
