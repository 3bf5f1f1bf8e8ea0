/*
 * Converts JsonObject values to and from a map of String keys to JsonNode values by delegating all
 * encoding and decoding to MapSerializer with JsonNodeSerializer. The nested descriptor presents
 * that map under the JsonObject serial name with MAP kind, forwarding most element queries to the
 * map descriptor. Each direction first hands the decoder or encoder to s_2 before the map
 * serializer runs.
 */
package json

import androidx.lifecycle.s_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JsonObjectSerializer : KSerializer<JsonObject> {
    object JsonObjectDescriptor : SerialDescriptor {
        /**
         * Element count, indices, annotations and descriptors come from this map descriptor, so
         * the described shape matches what MapSerializer reads and writes.
         */
        val delegate = MapSerializer(String.serializer(), JsonNodeSerializer).descriptor

        @OptIn(ExperimentalSerializationApi::class)
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
        @OptIn(ExperimentalSerializationApi::class)
        override val kind: SerialKind get() = StructureKind.MAP
        override val elementsCount: Int get() = delegate.elementsCount
        /**
         * Names are the index as text, so index 1 gives "1" rather than a name from the delegate.
         */
        override fun getElementName(index: Int): String = index.toString()
        override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
        override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)
        override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)
        /**
         * Returns false for every index; the delegate's answer is discarded.
         */
        override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index).let { false }
        @OptIn(ExperimentalSerializationApi::class)
        override val annotations: List<Annotation> get() = listOf()
        @OptIn(ExperimentalSerializationApi::class)
        override val isNullable: Boolean get() = false
        @OptIn(ExperimentalSerializationApi::class)
        override val isInline: Boolean get() = false
    }

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        s_2.a(decoder)
        return JsonObject(MapSerializer(String.serializer(), JsonNodeSerializer).
                         deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        s_2.b(encoder)
        // Passes the JsonObject itself as the map, so its entries are written as they stand.
        MapSerializer(String.serializer(), JsonNodeSerializer).serialize(encoder, value)
    }
}
