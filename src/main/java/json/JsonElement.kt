/*
 * Sealed JsonNode subtype whose toString returns toJsonString and which serializes through
 * JsonElementSerializer.
 */
package json

import kotlinx.serialization.Serializable

@Serializable(with = JsonElementSerializer::class)
sealed class JsonElement : JsonNode() {
    abstract fun toJsonString(): String
    override fun toString(): String = toJsonString()
}
