package com.torrodex.coach.articles.login2

import com.torrodex.login.data.model.Identity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for handling Gender enum values with consistent
 * lowercase string representation.
 *
 * Implements [KSerializer] to provide custom serialization logic that:
 * - Serializes Gender enum values to lowercase strings
 * - Deserializes strings back to Gender enum values (case-insensitive)
 * - Defaults to NOT_KNOWN for unrecognized or invalid values
 */
object GenderSerializer : KSerializer<Identity.Gender> {
    override fun serialize(encoder: Encoder, value: Identity.Gender) {
        // Kotlin's lowercase() is locale-independent, so NOT_KNOWN is always written as
        // "not_known".
        val lowercase = value.name.lowercase()
        encoder.encodeString(lowercase)
    }

    override fun deserialize(decoder: Decoder): Identity.Gender {
        return try {
            // Uppercasing makes matching case-insensitive. Unknown names make valueOf throw, and
            // the broad catch also covers decoding failures. Every such case maps to NOT_KNOWN.
            Identity.Gender.valueOf(decoder.decodeString().uppercase())
        } catch (e: Exception) {
            Identity.Gender.NOT_KNOWN
        }
    }

    /**
     * Defines the serialized form of Gender as a primitive string type.
     *
     * @return Descriptor for serialization of Gender values
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("gender", PrimitiveKind.STRING)
}
