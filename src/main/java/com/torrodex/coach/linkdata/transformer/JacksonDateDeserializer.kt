/*
 * Jackson deserializer that turns JSON date strings into Date, accepting zone offsets with or
 * without a colon and a trailing literal Z. Below Android N the main format uses the RFC 822
 * offset pattern Z, otherwise the ISO 8601 XXX pattern. Every path first tries the main format,
 * then a literal-Z and a literal-X fallback parsed as UTC. Before N a last try strips the colon
 * from the offset. Failures travel as Pair values rather than thrown exceptions until a single
 * final throw.
 */
package com.torrodex.coach.linkdata.transformer

import android.os.Build

import com.torrodex.coach.linkdata.LinkDataManager
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class JacksonDateDeserializer : StdDeserializer<Date>(Date::class.java) {
    companion object {
        const val preNougatPattern = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val nougatPattern = "yyyy-MM-dd'T'HH:mm:ssXXX"
        const val patternZ = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val patternX = "yyyy-MM-dd'T'HH:mm:ss'X'"
        val utc: TimeZone = TimeZone.getTimeZone("UTC")
        val lang: Locale = Locale.ENGLISH
    }

    private val isPreNougat: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
    private val format: SimpleDateFormat = if (isPreNougat) {
        SimpleDateFormat(preNougatPattern, lang)
    } else {
        SimpleDateFormat(nougatPattern, lang)
    }
    /**
     * Lazy, so the fallback formats are only built once the main format first fails.
     */
    private val formatZ by lazy {
        SimpleDateFormat(patternZ, lang).apply { timeZone = utc }
    }
    private val formatX by lazy {
        SimpleDateFormat(patternX, lang).apply { timeZone = utc }
    }

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): Date {
        val text = p.text
        return if (isPreNougat) {
            deserializePreNougat(text)
        } else {
            deserializeNougat(text)
        }
    }

    private fun deserializePreNougat(input: String): Date {
        return try {
            deserializeNougat(input)
        } catch (throwable: Throwable) {
            LinkDataManager.logger.warn("Deserialize Pre Nougat error", throwable)
            // Drop the colon from the zone offset ("+01:00" -> "+0100")
            val newInput =
                input.substring(0, input.length - 1 - 2) + input.substring(input.length - 1 - 1, input.length)
            // Throws the reparse error when there is one, otherwise the error from the first
            // attempt.
            val (result, exception) = format.safeParse(newInput)
            return result ?: throw (exception ?: throwable)
        }
    }

    private fun deserializeNougat(input: String): Date {
        val (result, throwable) = format.safeParse(input)
        result?.let { return it }
        val (resultFallback, throwableFallback) = deserializeFallback(input)
        resultFallback?.let { return it }
        // The main format's error wins over the fallback's, so callers see why the expected
        // pattern failed.
        throw throwable ?: throwableFallback ?: RuntimeException("Deserialize nougat error")
    }

    /**
     * test is inline, so each return inside its lambda leaves deserializeFallback at once with the
     * parsed date. Reaching the end means both formats failed, and formatZ's error is preferred.
     */
    private fun deserializeFallback(input: String): Pair<Date?, Exception?> =
        formatZ.safeParse(input).test { return it to null }
            .let { (_, throwable) ->
                formatX.safeParse(input).test { return it to null }
                    .let { (_, throwableFallback) -> null to (throwable ?: throwableFallback ?: RuntimeException("Deserialize fallback error")) }
            }

    private infix fun SimpleDateFormat.safeParse(value: String): Pair<Date?, Exception?> =
        try {
            parse(value) to null
        } catch (throwable: Exception) {
            null to throwable
        }

    private inline infix fun Pair<Date?, Exception?>.test(body: (Date) -> Unit): Pair<Date?, Exception?> =
        this
            .also { (result, _) -> result?.run(body) }
}
