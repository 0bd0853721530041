/*
 * Configures a Jackson ObjectMapper for API payloads, binding them onto the article and coaching
 * model types. The init block builds one module that maps each target class to its custom
 * deserializer, then registers it together with the Kotlin module. It sets an English locale and
 * loosens binding so that property names match regardless of case. Unknown properties and missing
 * creator properties do not fail, but a JSON null for a primitive still throws.
 */
package com.torrodex.coach.articles.deserializers

import android.net.Uri
import com.torrodex.coach.articles.highlight.Highlight2
import com.torrodex.coach.articles.highlight.LanguageMap
import com.torrodex.coach.articles.model2.CoachMessageType
import com.torrodex.coach.articles.model2.DataType
import com.torrodex.coach.articles.model2.DeviceTypeContainer
import com.torrodex.coach.articles.model2.Event2
import com.torrodex.coach.coaching.output.coaching.EventContainer
import com.torrodex.coach.articles.model2.MediaContainer
import com.torrodex.coach.articles.model2.MediaType2
import com.torrodex.coach.articles.model2.ValueType
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.util.Date
import java.util.Locale

internal class ApiObjectMapper : ObjectMapper() {
    init{
        // Each entry routes one target class to its deserializer. Because String is included,
        // every String property read through this mapper goes through StringDeserializer instead
        // of Jackson's default.
        val module = SimpleModule().apply {
            addDeserializer(Uri::class.java, UriDeserializer())
            addDeserializer(Date::class.java, DateDeserializer())
            addDeserializer(CoachMessageType::class.java, SessionTypeDeserializer())
            addDeserializer(DataType::class.java, MetricTypeDeserializer())
            addDeserializer(MediaContainer::class.java, MetricMapDeserializer())
            addDeserializer(ValueType::class.java, MeasureTypeDeserializer())
            addDeserializer(Event2::class.java, MilestoneDeserializer())
            addDeserializer(EventContainer::class.java, EventListDeserializer())
            addDeserializer(Highlight2::class.java, ResourceDeserializer())
            addDeserializer(LanguageMap::class.java, LanguagesDeserializer())
            addDeserializer(DeviceTypeContainer::class.java, DeviceListDeserializer())
            addDeserializer(MediaType2::class.java, ContentTypeDeserializer())
            addDeserializer(String::class.java, StringDeserializer())
        }
        registerModule(module)
        registerModule(KotlinModule())

        setLocale(Locale.ENGLISH)

        // A JSON null for a primitive such as Int or Float throws instead of silently becoming 0.
        enable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
        // Lets a JSON field such as "ID" bind to a Kotlin property named id.
        enable(
            MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
        disable(
            DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES
        )
        disable(
            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES
        )
    }
}
