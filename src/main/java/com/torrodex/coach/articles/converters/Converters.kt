/*
 * Converts between the plain values stored in columns (ints, longs and strings) and the app's
 * enums, Joda date and time types, id lists and measure bundles. It does this with one pair of
 * static functions per type, and most pairs return null for null input. Enum pairs store the
 * ordinal, so each stored number depends on the order in which the constants are declared. Measure
 * bundles use a text form of semicolon-separated id:value or id:sum:weight entries, which
 * parseBundle reads and bundleToString writes. Date and time formatters are kept per thread, and
 * the nested DateTimeConverters reads the offset from the string itself to choose the parsing
 * zone.
 */
package com.torrodex.coach.articles.converters

import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.activity3.SessionKind
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.domain.entities.math.AverageNumber
import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.content2.ItemStatus
import com.torrodex.coach.articles.converter.BrandResolver
import com.torrodex.coach.articles.highlights.HighlightType
import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.model.SimpleMeasureBundle
import com.torrodex.coach.articles.personalized.SubGoals
import com.torrodex.coach.articles.programplan.SessionStatus
import com.torrodex.coach.articles.support.lazyLogger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object Converters {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, created on its
     * first get() and shared by stringToLocalDate and localDateToString.
     */
    private val dateFormat = object : ThreadLocal<DateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        }
    }

    private val timeFormat = object : ThreadLocal<DateTimeFormatter>() {
        override fun initialValue(): DateTimeFormatter {
            return DateTimeFormat.forPattern("HH:mm:ss")
        }
    }

    private val logger by lazyLogger("Converters")

    @JvmStatic
    fun intToKind(value: Int?): MetaName? {
        // Any int outside 0 until the number of constants throws ArrayIndexOutOfBoundsException,
        // and reordering or inserting MetaName constants changes what stored numbers map to; the
        // same holds for every ordinal-based pair below.
        return if (value == null) null else MetaName.values()[value]
    }

    @JvmStatic
    fun kindToInteger(value: MetaName?): Int? {
        return value?.ordinal
    }

    /**
     * Blank pieces are skipped and the others must be whole longs, or toLong throws
     * NumberFormatException: "4, ,7" gives ids [4, 7] and "" gives an empty SubGoals.
     */
    @JvmStatic
    fun stringToIds(value: String?): SubGoals? {
        return if (value == null) null else {
            val split = value.split(',')
            val longs: List<Long> = ArrayList<Long>().apply {
                split.forEach {
                    val stripped = it.trim()

                    val l = if (stripped.isBlank()) null else {
                        stripped.toLong()
                    }

                    l?.let {
                        add(l)
                    }

                }
            }
            SubGoals(longs)
        }
    }

    @JvmStatic
    fun idsToString(value: SubGoals?): String? {
        // joinToString separates with ", ", so [4, 7] becomes "4, 7", which stringToIds reads back
        // because it trims each piece.
        return value?.ids?.joinToString()
    }

    @JvmStatic
    fun intToType(value: Int?): SessionKind? {
        return if (value == null) null else SessionKind.values()[value]
    }

    @JvmStatic
    fun typeToInteger(type: SessionKind?): Int? {
        return type?.ordinal
    }

    @JvmStatic
    fun stringToStatus(value: String?): DCActivityStatus? {
        return if (value == null) null else DCActivityStatus.valueOf(value)
    }

    @JvmStatic
    fun statusToString(status: DCActivityStatus?): String? {
        return status?.name
    }

    @JvmStatic
    fun longToDateTime(value: Long?): DateTime? {
        return if (value == null) null else DateTime(value)
    }

    @JvmStatic
    fun dateTimeToLong(value: DateTime?): Long? {
        return value?.millis
    }

    @JvmStatic
    fun intToBrand(value: Int): SportType {
        // Unlike the enum pairs, this takes a non-null int, and the reverse direction stores the
        // brand's id rather than an ordinal.
        return BrandResolver.resolveBrand(value)
    }

    @JvmStatic
    fun brandToCode(brand: SportType): Int {
        return brand.id
    }

    @JvmStatic
    fun intToTypeB(value: Int?): ItemStatus? {
        return if (value == null) null else ItemStatus.values()[value]
    }

    @JvmStatic
    fun typeBToInteger(type: ItemStatus?): Int? {
        return type?.ordinal
    }

    @JvmStatic
    fun intToTypeC(value: Int?): ContentType? {
        return if (value == null) null else ContentType.values()[value]
    }

    @JvmStatic
    fun typeCToInteger(type: ContentType?): Int? {
        return type?.ordinal
    }

    @JvmStatic
    fun parseValues(value: String?): DCMeasureBundle {
        // A null string gives an empty bundle, never null.
        val map = parseBundle(value) ?: LinkedHashMap<Short, Number>()
        // When the duration metric is present, its value truncated by toLong is passed as a second
        // argument, so a stored 12.7 becomes 12.
        return map[Metric.DURATION.code]?.run {
            SimpleMeasureBundle.ofValues(map, toLong())
        } ?: SimpleMeasureBundle.ofValues(map)
    }

    @JvmStatic
    fun parseBundle(serializedBundle: String?): HashMap<Short, Number>? =
        serializedBundle?.split(";")
            ?.map { it.split(":") }
            ?.mapNotNull<List<String>, Pair<Short, Number>> { result ->
                try {
                    // For empty input, split gives [""] at both levels, so toShort throws here;
                    // the entry is logged and dropped, and the result is an empty map.
                    val metricId = result[0].toShort()
                    when (result.size) {
                        // The value stays an Int when it parses as one and otherwise becomes a
                        // Double: "5:30" gives 30 as Int, "5:4.5" gives 4.5, and "5:abc" throws
                        // and is dropped.
                        2 -> metricId to result[1].run { toIntOrNull() ?: toDouble() }
                        // Three parts become an AverageNumber of sum and long weight, the same
                        // form bundleToString writes; any other part count returns null and the
                        // entry is dropped.
                        3 -> metricId to AverageNumber.ofSumWithValue(result[1].toDouble(), result[2].toLong())
                        else -> null
                    }
                } catch (e: Exception) {
                    logger.warn("can't parse measure of {}", result.joinToString(), e)
                    null
                }
            }?.let { HashMap(it.toMap()) }

    @JvmStatic
    fun valuesToString(value: DCMeasureBundle?): String? {
        return value?.let {
            val map = HashMap<Short, Number>()
            // Metrics whose numberOf is null are left out, and if none remain, bundleToString
            // returns null.
            value.metricIds().forEach { metricId ->
                value.numberOf(metricId)?.let { map.put(metricId, it) }
            }
            bundleToString(map)
        }
    }

    @JvmStatic
    fun bundleToString(bundle: HashMap<Short, Number>?): String? {
        // The empty check also guards reduce, which needs at least one entry; for example, 5
        // mapped to 30 and 7 mapped to an AverageNumber with sum 10.0 and weight 2 give
        // "5:30;7:10.0:2", in the map's iteration order.
        return if (bundle.isNullOrEmpty()) null else
            bundle.map {
                val shortValue = it.key.toShort()
                when (val value = it.value) {
                    is AverageNumber -> "$shortValue:${value.sum}:${value.weight}"
                    else -> "$shortValue:$value"
                }
            }.reduce { acc, s ->
                "$acc;$s"
            }
    }

    @JvmStatic
    fun unitToInteger(status: SessionStatus?): Int? {
        return status?.ordinal
    }

    @JvmStatic
    fun intToStatusType(value: Int?): SessionStatus? {
        return if (value == null) null else SessionStatus.values()[value]
    }

    @JvmStatic
    fun toCategory(value: Int?): HighlightType? {
        return if (value == null) null else HighlightType.values()[value]
    }

    @JvmStatic
    fun categoryToInteger(value: HighlightType?): Int? {
        return value?.ordinal
    }

    @JvmStatic
    fun stringToLocalDate(value: String?): LocalDate? {
        var date: LocalDate? = null
        if (value != null) {
            try {
                // The text is parsed in the default time zone and converted in that same zone, so
                // the day written in the string is kept; a ParseException is logged and leaves the
                // result null.
                date = LocalDate(
                    dateFormat.get()?.parse(value), DateTimeZone.forTimeZone(TimeZone.getDefault())
                )
            } catch (e: ParseException) {
                logger.error("Can't parse $value. Returning null.", e)
            }
        }
        return date
    }

    @JvmStatic
    fun localDateToString(localDate: LocalDate?): String? {
        // toDate gives the start of that day in the default zone, which the shared formatter
        // prints back as yyyy-MM-dd.
        return localDate?.let { dateFormat.get()?.format(it.toDate()) }
    }

    @JvmStatic
    fun stringToLocalTime(value: String?): LocalTime? {
        var date: LocalTime? = null
        if (value != null) {
            try {
                date = LocalTime(timeFormat.get()?.i(value))
            } catch (e: ParseException) {
                logger.error("Can't parse $value. Returning null.", e)
            }
        }
        return date
    }

    @JvmStatic
    fun localTimeToString(localTime: LocalTime?): String? {
        // Prints 24-hour HH:mm:ss with zero padding, so a quarter past seven in the morning gives
        // "07:15:00".
        return localTime?.let { timeFormat.get()?.print(it) }
    }

    @JvmStatic
    fun splitToStrings(value: String?) = value?.split(",")

    /**
     * An empty list gives null rather than "", and items join with "" and a comma, no space, the
     * separator splitToStrings uses; splitToStrings does not trim, so "a, b" gives "a" and " b".
     */
    @JvmStatic
    fun joinStrings(list: List<String>?) = list?.takeIf { it.isNotEmpty() }?.reduce { acc, s -> "$acc,$s" }

    object DateTimeConverters {
        /** Convert dates from string to DateTime object */
        @JvmStatic
        fun stringToDateTime(value: String?): DateTime? {
            return value?.let {
                // ZZ reads an offset with a colon, such as +02:00, and the zone built from that
                // offset makes the result carry it instead of the default zone.
                DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ssZZ")
                    .withZone(zoneOf(value))
                    .parseDateTime(value)
            }
        }

        /** Convert DateTime object to string */
        @JvmStatic
        fun dateTimeToString(value: DateTime?): String? {
            // Prints in the value's own zone, so the written offset is that zone's offset at that
            // instant.
            return value?.toString("yyyy-MM-dd HH:mm:ssZZ")
        }

        // Collects the trailing offset, from the last '+' or '-' to the end, as a GMT zone
        private fun zoneOf(date: String): DateTimeZone {
            val timeZone = StringBuilder()
            // For a string ending in "-03:00", the loop prepends characters until it reaches "-",
            // which gives "GMT-03:00"; with no sign, the whole string is collected, and
            // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise.
            for (ch in date.reversed()) {
                timeZone.insert(0, ch)
                if (ch == '+' || ch == '-') break
            }
            return DateTimeZone.forTimeZone(TimeZone.getTimeZone("GMT$timeZone"))
        }
    }
}
