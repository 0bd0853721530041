/*
 * Builds the Jackson ObjectMapper used to read coaching files: it binds the package's hand-written
 * deserializers to URIs, dates, message, target zone, value and media types, medias, events,
 * highlights and device types, adds Kotlin support and sets lenient reading rules. The
 * token-walking deserializers here call back into the deserialization context for nested types, so
 * they depend on these bindings being in place.
 */
package com.torrodex.coach.coaching.transformer

import android.net.Uri
import com.torrodex.coach.coaching.output.coaching.CoachMessageType
import com.torrodex.coach.coaching.output.coaching.DeviceTypeContainer
import com.torrodex.coach.coaching.output.coaching.Event
import com.torrodex.coach.coaching.output.coaching.EventContainer
import com.torrodex.coach.coaching.output.coaching.MediaType
import com.torrodex.coach.coaching.output.coaching.Medias
import com.torrodex.coach.coaching.output.coaching.TargetZoneType
import com.torrodex.coach.coaching.output.coaching.ValueType
import com.torrodex.coach.coaching.output.highlight.Highlight
import com.torrodex.coach.coaching.output.highlight.HighlightsContainer
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.util.Date
import java.util.Locale

/**
 * Jackson mapper focus to read coaching files
 */
class CoachingObjectMapper : ObjectMapper() {

    init {
        val simpleModule = SimpleModule()
        simpleModule.addDeserializer(Uri::class.java, UriDeserializer())
        simpleModule.addDeserializer(Date::class.java, CoachingDateDeserializer())
        simpleModule.addDeserializer(
            CoachMessageType::class.java,
            CoachMessageTypeDeserializer()
        )
        simpleModule.addDeserializer(
            TargetZoneType::class.java,
            TargetZoneTypeDeserializer()
        )
        simpleModule.addDeserializer(Medias::class.java, MediasDeserializer())
        simpleModule.addDeserializer(ValueType::class.java, ValueTypeDeserializer())
        // EventsDeserializer reads each nested event and its datatype id through the context, so
        // the Event and ValueType bindings decide how event lists are read.
        simpleModule.addDeserializer(Event::class.java, EventDeserializer())
        simpleModule.addDeserializer(EventContainer::class.java, EventsDeserializer())
        simpleModule.addDeserializer(Highlight::class.java, HighlightDeserializer())
        simpleModule.addDeserializer(HighlightsContainer::class.java, HighlightsContainerDeserializer())
        simpleModule.addDeserializer(DeviceTypeContainer::class.java, DeviceTypeContainerDeserializer())
        simpleModule.addDeserializer(MediaType::class.java, MediaTypeDeserializer())

        registerModule(simpleModule)
        registerModule(KotlinModule.Builder().build())
        setLocale(Locale.ENGLISH)
        // A JSON null for an Int, Float or other primitive field raises an error instead of
        // becoming zero.
        enable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
        // Bean properties match regardless of case, e.g. "milestone" and "MILESTONE", like the
        // ignoreCase checks in the hand-written deserializers.
        enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
        // A creator parameter absent from the JSON does not by itself fail reading, and fields
        // with no matching property are skipped rather than raising an error.
        disable(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES)
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

    }
}
