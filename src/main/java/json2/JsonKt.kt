/*
 * Builds Json instances from a builder seeded with the default configuration after checking that
 * its options fit together. It also reports missing required fields from a bitmask of seen fields,
 * and appends a value to an Appendable through an optional transform. Two symbol tokens are
 * declared alongside.
 */
package json2

import json2.Json
import json.JsonBuilder
import json.JsonConfiguration
import json.JsonImpl
import se.Symbol
import ye.MissingFieldException
import ze.SerialDescriptor

val closedEmptyToken = Symbol("CLOSED_EMPTY")

val removedTaskToken = Symbol("REMOVED_TASK")

/**
 * Creates an instance of [Json] configured from [Json.Default] and adjusted with [builderAction].
 */
public fun createJson(builderAction: JsonBuilder.() -> Unit): Json {
  val default = Json.Default
  val builder = JsonBuilder(default).apply(builderAction)

  // Any discriminator other than "type" combined with array polymorphism is rejected here.
  if (builder.useArrayPolymorphism && builder.classDiscriminator != "type") {
    throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified".toString())
  }

  // The four-space indent counts as unset, so a different indent is accepted only when pretty
  // printing is on.
  if (!builder.prettyPrint) {
    if (builder.prettyPrintIndent != "    ") {
      throw IllegalArgumentException("Indent should not be specified when default printing mode is used".toString())
    }
  } else if (builder.prettyPrintIndent != "    ") {
    // An empty indent passes, since all() is true for an empty string.
    val isWhitespace = builder.prettyPrintIndent.all { it == ' ' || it == '\t' || it == '\r' || it == '\n' }
    require(isWhitespace) { "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${builder.prettyPrintIndent}" }
  }

  val conf = JsonConfiguration(
    encodeDefaults = builder.encodeDefaults,
    ignoreUnknownKeys = builder.ignoreUnknownKeys,
    isLenient = builder.isLenient,
    allowStructuredMapKeys = builder.allowStructuredMapKeys,
    prettyPrint = builder.prettyPrint,
    explicitNulls = builder.explicitNulls,
    prettyPrintIndent = builder.prettyPrintIndent,
    coerceInputValues = builder.coerceInputValues,
    useArrayPolymorphism = builder.useArrayPolymorphism,
    classDiscriminator = builder.classDiscriminator,
    allowSpecialFloatingPointValues = builder.allowSpecialFloatingPointValues,
    useAlternativeNames = builder.useAlternativeNames
  )

  return JsonImpl(conf, builder.serializersModule)
}

fun throwMissingFields(seenFields: Int, expectedFields: Int, descriptor: SerialDescriptor) {
  val missingFields = mutableListOf<String>()
  // Bits set in expected but clear in seen mark missing elements, e.g. seen 0b101 and expected
  // 0b111 give 0b010, so element 1 is reported.
  var bitField = seenFields.inv() and expectedFields
  for (i in 0 until 32) {
    if (bitField and 0b1 != 0) {
      missingFields.add(descriptor.getElementName(i))
    }
    // The unsigned shift fills with zeros, so each of the 32 positions is tested once and a set
    // top bit is not carried down.
    bitField = bitField ushr 1
  }
  val hasOnlyOneMissingField = missingFields.size == 1
  // One missing field gets a singular message naming it; any other count lists them all.
  val message = if (hasOnlyOneMissingField) {
    "Field '${missingFields[0]}' is required for type with serial name '${descriptor.serialName}', but it was missing"
  } else {
    "Fields $missingFields are required for type with serial name '${descriptor.serialName}', but they were missing"
  }
  throw MissingFieldException(missingFields, message, null)
}

fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
  when {
    transform != null -> append(transform(element))
    // A null element goes through the CharSequence overload, which Appendable writes as "null".
    element == null || element is CharSequence -> append(element as CharSequence?)
    element is Char -> append(element)
    else -> append(element.toString())
  }
}
