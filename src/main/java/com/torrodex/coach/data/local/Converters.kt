/*
 * Converts Room column values to and from domain types. Most enums are stored as ordinals and
 * activity status by name. Timestamps and dates are stored as formatted strings or epoch millis,
 * and measure bundles and lists as delimited strings. SimpleDateFormat instances are held per
 * thread in ThreadLocal pools, so concurrent queries never share one. Null inputs map to null, and
 * the date parsers log a ParseException and return null instead of failing the query.
 */
package com.torrodex.coach.data.local

import androidx.room.TypeConverter
import com.torrodex.coach.data.local.personalized.db.ListOfLongs
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.ActivityType
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.domain.entities.math.AverageNumber
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle
import com.torrodex.coach.domain.extensions.lazyLogger
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.slf4j.Logger

object Converters {

    private val log: Logger by lazyLogger("Converters")

    /**
     * Measures are joined with ';' and the parts of one measure with ':', for example
     * "3:12;5:100.0:4".
     */
    private const val DELIMITER_MEASURES = ";"
    private const val DELIMITER_PARTS_OF_NUMBER = ":"

    /**
     * Z writes a signed offset such as +0200, and getTimeZone reads that suffix back.
     */
    private const val TIME_STAMP_FORMAT = "yyyy-MM-dd HH:mm:ssZ"
    private const val LOCAL_DATE_FORMAT = "yyyy-MM-dd"
    private const val LOCAL_TIME_FORMAT = "HH:mm:ss"
    /**
     * SimpleDateFormat keeps mutable parse state, so initialValue gives each thread its own
     * instance.
     */
    private val dateFormatPool = object : ThreadLocal<DateFormat>() {
        override fun initialValue() = SimpleDateFormat(TIME_STAMP_FORMAT, Locale.ENGLISH)
    }

    private val localDateFormatPool = object : ThreadLocal<DateFormat>() {
        override fun initialValue() = SimpleDateFormat(LOCAL_DATE_FORMAT, Locale.ENGLISH)
    }
    private val localTimeFormatPool = object : ThreadLocal<DateTimeFormatter>() {
        override fun initialValue() = DateTimeFormat.forPattern(LOCAL_TIME_FORMAT)
    }

    /**
     * Holds the string form of DateTime apart from the epoch-millis form in dateTimeFromLong and
     * dateTimeToLong, since both convert DateTime.
     */
    object DateTimeToStringConverter {

        @TypeConverter
        @JvmStatic
        fun dateTimeFromString(value: String?) = value?.let {
            DateTimeFormat.forPattern(TIME_STAMP_FORMAT)
                .withZone(getTimeZone(it))
                .parseDateTime(it)
        }

        @TypeConverter
        @JvmStatic
        fun dateTimeToString(value: DateTime?): String? =
            value?.toString(TIME_STAMP_FORMAT)

        /**
         * Scans the reversed string and inserts each char at the front until a sign is found. For
         * "…10:00:00+0200" this rebuilds "+0200", which becomes the id "GMT+0200" and resolves to
         * GMT+02:00.
         */
        private fun getTimeZone(date: String): DateTimeZone =
            StringBuilder().apply {
                date.reversed().run {
                    for (c in this) {
                        insert(0, c)

                        if (c == '+' || c == '-') break
                    }
                }
            }.run {
                TimeZone.getTimeZone("GMT$this").let { DateTimeZone.forTimeZone(it) }
            }
    }

    @TypeConverter
    @JvmStatic
    fun toActivityType(value: Int?) = value?.let { ActivityType.values()[it] }

    @TypeConverter
    @JvmStatic
    fun fromActivityType(type: ActivityType?) = type?.ordinal

    @TypeConverter
    @JvmStatic
    fun toProgramSessionStatus(value: Int?) =
        value?.let { ProgramSessionStatus.values()[it] }

    @TypeConverter
    @JvmStatic
    fun fromProgramSessionStatus(status: ProgramSessionStatus?) = status?.ordinal

    @TypeConverter
    @JvmStatic
    fun toDate(value: String?) =
        try {
            // The Z suffix makes parse return the absolute instant, whatever zone the thread's
            // formatter uses.
            value?.let { dateFormatPool.get()?.parse(it) }
        } catch (e: ParseException) {
            log.error("Can't parse $value. Returning null.", e)
            null
        }

    @TypeConverter
    @JvmStatic
    fun fromDate(date: Date?): String? =
        date?.let { dateFormatPool.get()?.format(date) }

    @TypeConverter
    @JvmStatic
    fun toLocalDate(value: String?) =
        try {
            value?.let {
                // The formatter parses midnight in the default zone, and LocalDate(Date) reads the
                // fields in that same zone, so the day matches the stored text.
                LocalDate(localDateFormatPool.get()?.parse(it))
            }
        } catch (e: ParseException) {
            log.error("Can't parse $value. Returning null.", e)
            null
        }

    @TypeConverter
    @JvmStatic
    fun fromLocalDate(localDate: LocalDate?): String? =
        localDate?.let {
            localDateFormatPool.get()?.format(it.toDate())
        }

    @TypeConverter
    @JvmStatic
    fun toLocalTime(value: String?) =
        try {
            value?.let {
                LocalTime(localTimeFormatPool.get()?.parseLocalTime(it))
            }
        } catch (e: ParseException) {
            log.error("Can't parse $value. Returning null.", e)
            null
        }

    @TypeConverter
    @JvmStatic
    fun fromLocalTime(localTime: LocalTime?): String? =
        localTime?.let {
            localTimeFormatPool.get()?.print(it)
        }

    @TypeConverter
    @JvmStatic
    fun toActivityStatus(value: String?) =
        value?.let { DCActivityStatus.valueOf(it) }

    @TypeConverter
    @JvmStatic
    fun fromActivityStatus(status: DCActivityStatus?) = status?.name

    @TypeConverter
    @JvmStatic
    fun toMeasureBundleContent(serializedBundle: String?): HashMap<Short, Number>? =
        serializedBundle
            ?.split(DELIMITER_MEASURES)
            ?.map { it.split(DELIMITER_PARTS_OF_NUMBER) }
            ?.mapNotNull {
                // "3:12;7:9.5;5:100.0:4" yields 3→12 (Int), 7→9.5 (Double) and 5→AverageNumber(sum
                // 100.0, weight 4). Other part counts are dropped, entries that throw are logged
                // and dropped, and a repeated id keeps its last value. An empty string fails
                // toShort and so gives an empty map.
                try {
                    val metricId = it[0].toShort()
                    when (it.size) {
                        2 -> metricId to it[1].let {
                            it.toIntOrNull() ?: it.toDouble()
                        }

                        3 -> metricId to
                                AverageNumber.ofSumWithValue(it[1].toDouble(), it[2].toLong())

                        else -> null
                    }
                } catch (e: Exception) {
                    log.warn("can't parse measure of {}", it.joinToString(), e)
                    null
                }
            }
            ?.toMap()
            ?.let { HashMap(it) }

    @TypeConverter
    @JvmStatic
    fun fromMeasureBundleContent(bundle: HashMap<Short, Number>?): String? =
        if (bundle.isNullOrEmpty()) null
        else bundle
            .map {
                when (val value = it.value) {
                    is AverageNumber ->
                        "${it.key.toInt()}${DELIMITER_PARTS_OF_NUMBER}${value.sum}${DELIMITER_PARTS_OF_NUMBER}${value.weight}"

                    else -> "${it.key.toInt()}${DELIMITER_PARTS_OF_NUMBER}${it.value}"
                }
            }
            .joinToString(DELIMITER_MEASURES)

    @TypeConverter
    @JvmStatic
    fun toMeasureBundle(value: String?): DCMeasureBundle =
        (toMeasureBundleContent(value) ?: LinkedHashMap<Short, Number>())
            .let {

                // When the duration metric is present, its value is passed on truncated by toLong,
                // so 125.7 becomes 125.
                val durationById = it[Metric.DURATION.id]
                if (durationById != null)
                    SimpleMeasureBundle.ofValues(it, durationById.toLong())
                else
                    SimpleMeasureBundle.ofValues(it)
            }

    @TypeConverter
    @JvmStatic
    fun fromMeasureBundle(value: DCMeasureBundle?): String? =
        value?.run {
            val measures = HashMap<Short, Number>()

            // Only ids that have a non-null value are copied, so a bundle with no values is stored
            // as null by fromMeasureBundleContent.
            metricIds.forEach {
                getValueById(it)?.let { value ->
                    measures[it] = value
                }
            }

            fromMeasureBundleContent(measures)
        }

    @TypeConverter
    @JvmStatic
    fun toStringList(value: String?) = value?.split(",")

    @TypeConverter
    @JvmStatic
    fun fromStringList(list: List<String>?) =
        if (list.isNullOrEmpty()) null else list.joinToString(",")

    @TypeConverter
    @JvmStatic
    fun toPersonalizedSection(value: Int?) =
        value?.let { DCPersonalizedSection.values()[it] }

    @TypeConverter
    @JvmStatic
    fun fromPersonalizedSection(value: DCPersonalizedSection?) = value?.ordinal

    @TypeConverter
    @JvmStatic
    fun toPersonalizedContentType(value: Int?) =
        value?.let { DCPersonalizedContentType.values()[it] }

    @TypeConverter
    @JvmStatic
    fun fromPersonalizedContentType(value: DCPersonalizedContentType?) = value?.ordinal

    @TypeConverter
    @JvmStatic
    fun to24CacheEntry(value: Int?) =
        value?.let { DC24CacheEntry.values()[it] }

    @TypeConverter
    @JvmStatic
    fun from24CacheEntry(value: DC24CacheEntry?) = value?.ordinal

    @TypeConverter
    @JvmStatic
    fun dateTimeFromLong(value: Long?) =
        value?.let { DateTime(it) }

    @TypeConverter
    @JvmStatic
    fun dateTimeToLong(value: DateTime?) =
        value?.millis

    @TypeConverter
    @JvmStatic
    fun toListOfLongs(value: String?): ListOfLongs? =
        value?.let {
            // Blank pieces are skipped, so "1, 2,,3" gives [1, 2, 3], while a non-numeric piece
            // throws NumberFormatException.
            ListOfLongs(
                it.split(',')
                    .mapNotNull { s ->
                        s.trim().takeIf { s -> s.isNotBlank() }?.toLong()
                    }
            )
        }

    @TypeConverter
    @JvmStatic
    fun fromListOfLongs(value: ListOfLongs?): String? =
        value?.run { longs?.joinToString() }

    @TypeConverter
    @JvmStatic
    fun toFavoriteType(value: Int?) =
        value?.let { FavoriteType.values()[it] }

    @TypeConverter
    @JvmStatic
    fun fromFavoriteType(type: FavoriteType?) = type?.ordinal
}
