/*
 * Reads and writes ListMemosResponse as a two-element structure, memos and nextPageToken, through
 * kotlinx.serialization. deserialize records which elements appeared as bits in seen, then passes
 * that mask with the decoded values to the ListMemosResponse constructor; serialize writes both
 * elements every time.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

// ListMemosResponse is a Java class, so its serializer is written out here.

class ListMemosResponseCompanion {
  fun serializer(): KSerializer<ListMemosResponse> = ListMemosResponseSerializer
}

object ListMemosResponseSerializer : KSerializer<ListMemosResponse> {
  @Suppress("UNCHECKED_CAST")
  private val memosSerializer get() = ListMemosResponse.childSerializers[0].value as KSerializer<List<NoteDto>>
  private val tokenSerializer = serializer<String?>()

  override val descriptor: SerialDescriptor =
    buildClassSerialDescriptor("unnamed.ListMemosResponse") {
      element("memos", memosSerializer.descriptor)
      // Marked nullable so an explicit null token decodes.
      element("nextPageToken", tokenSerializer.descriptor.nullable)
    }

  override fun deserialize(decoder: Decoder): ListMemosResponse =
    decoder.decodeStructure(descriptor) {
      // Bit 1 marks memos and bit 2 the token; for example, input with only memos leaves seen at 1
      // and token null.
      var seen = 0
      var memos: List<NoteDto>? = null
      var token: String? = null
      while (true) {
        when (val index = decodeElementIndex(descriptor)) {
          0 -> { memos = decodeSerializableElement(descriptor, 0, memosSerializer); seen = seen or 1 }
          1 -> { token = decodeNullableSerializableElement(descriptor, 1, tokenSerializer); seen = seen or 2 }
          // Any other index throws IllegalStateException through error.
          CompositeDecoder.DECODE_DONE -> break
          else -> error("Unexpected index $index")
        }
      }
      ListMemosResponse(seen, memos, token)
    }

  override fun serialize(encoder: Encoder, value: ListMemosResponse) =
    encoder.encodeStructure(descriptor) {
      encodeSerializableElement(descriptor, 0, memosSerializer, value.memos)
      encodeNullableSerializableElement(descriptor, 1, tokenSerializer, value.nextPageToken)
    }
}
