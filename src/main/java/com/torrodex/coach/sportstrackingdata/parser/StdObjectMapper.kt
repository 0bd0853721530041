/*
 * Configures the Jackson mapper this package uses for JSON. It adds Kotlin and Joda support first,
 * then one module of hand-written converters for SDK value types. It then sets reading to be
 * lenient about unknown or missing fields, but strict about nulls for primitives. Reading and
 * writing share this single configuration, so any change here alters how every payload handled by
 * this mapper is parsed and produced.
 */
package com.torrodex.coach.sportstrackingdata.parser

import android.net.Uri
import com.torrodex.coach.sportstrackingdata.entities.activities.post.StdUserSessionInner
import com.torrodex.coach.sportstrackingdata.entities.user.StdGender
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreementState
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.ranking.StdCoachingRankingType
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.session.StdUserSessionType
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipmentCategory
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoriteType
import com.torrodex.coach.sportstrackingdata.entities.user.hook.StdWebHookEvent
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdStatisticsBySport
import com.torrodex.coach.sportstrackingdata.entities.WeekDays
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey
import com.torrodex.coach.articles.json7.DateTimeDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.DateTimeSerializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.GenderDeserializer
import com.torrodex.coach.articles.json7.LocalDateDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.SportStatisticsDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdAgreementStateDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdCoachingRankingTypeDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdCoachingStatusDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdCoachingStatusSerializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdEquipmentCategoryDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdProviderTypeDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdProviderTypeSerializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdUserFavoriteTypeDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdUserSessionInnerSerializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdUserSessionTypeDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdUserSessionTypeSerializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdWebHookEventDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StdWebHookEventSerializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.StorageKeyDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.UriDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.WeekDaysDeserializer
import com.torrodex.coach.sportstrackingdata.parser.transformers.WeekDaysSerializer
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.util.Locale

/** custom [ObjectMapper] */
internal class StdObjectMapper : ObjectMapper() {
    /**
     * All setup runs in the constructor, so an instance is fully configured before its first read
     * or write.
     */
    init {
        // Lets Jackson build Kotlin classes through their constructors, using default parameter
        // values and Kotlin nullability.
        registerModule(KotlinModule.Builder().build())
        registerModule(JodaModule())

        // This module is registered after JodaModule. A module registered later is consulted
        // first, so these DateTime and LocalDate deserializers take precedence over Joda's own.
        val stdModule = SimpleModule().apply {
            addDeserializer(DateTime::class.java, DateTimeDeserializer())
            addDeserializer(StdGender::class.java, GenderDeserializer())
            addDeserializer(LocalDate::class.java, LocalDateDeserializer())
            addDeserializer(Uri::class.java, UriDeserializer())
            addDeserializer(StdStatisticsBySport::class.java, SportStatisticsDeserializer())
            addDeserializer(StorageKey::class.java, StorageKeyDeserializer())
            addDeserializer(StdUserSessionType::class.java, StdUserSessionTypeDeserializer())
            addDeserializer(StdWebHookEvent::class.java, StdWebHookEventDeserializer())
            addDeserializer(StdEquipmentCategory::class.java, StdEquipmentCategoryDeserializer())
            addDeserializer(StdAgreementState::class.java, StdAgreementStateDeserializer())
            addDeserializer(StdCoachingRankingType::class.java, StdCoachingRankingTypeDeserializer())
            addDeserializer(StdUserFavoriteType::class.java, StdUserFavoriteTypeDeserializer())
            addDeserializer(StdCoachingStatus::class.java, StdCoachingStatusDeserializer())
            addDeserializer(StdProviderType::class.java, StdProviderTypeDeserializer())
            addDeserializer(WeekDays::class.java, WeekDaysDeserializer())

            // Only some types have custom writers. StdUserSessionInner is converted in the write
            // direction only. Types with only a deserializer above are written with Jackson's
            // defaults. DateTime output must stay readable by DateTimeDeserializer for round trips
            // to work.
            addSerializer(DateTime::class.java, DateTimeSerializer())
            addSerializer(StdWebHookEvent::class.java, StdWebHookEventSerializer())
            addSerializer(StdUserSessionInner::class.java, StdUserSessionInnerSerializer())
            addSerializer(StdUserSessionType::class.java, StdUserSessionTypeSerializer())
            addSerializer(StdCoachingStatus::class.java, StdCoachingStatusSerializer())
            addSerializer(StdProviderType::class.java, StdProviderTypeSerializer())
            addSerializer(WeekDays::class.java, WeekDaysSerializer())
        }

        registerModule(stdModule)
        // Sets the locale Jackson uses for locale-sensitive formatting, such as date text.
        setLocale(Locale.ENGLISH)

        // Null properties are left out of output. For example, {"name":null,"age":3} is written as
        // {"age":3}.
        setSerializationInclusion(JsonInclude.Include.NON_NULL)

        // An empty JSON array found where an object is expected is read as null instead of
        // failing.
        enable(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT)
        // A JSON null for a primitive field, such as a non-null Kotlin Int, throws instead of
        // silently becoming 0.
        enable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
        // Property names match regardless of case, so "UserId" in JSON fills a userId property.
        enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)

        // A constructor parameter missing from the JSON does not fail the read. Kotlin defaults or
        // null are used where the class allows them.
        disable(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES)
        // JSON fields with no matching property are ignored, so extra fields in a response do not
        // break parsing.
        disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
        // Dates written by stock serializers, such as JodaModule's, come out as text rather than
        // numeric epoch timestamps.
        disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
    }
}
