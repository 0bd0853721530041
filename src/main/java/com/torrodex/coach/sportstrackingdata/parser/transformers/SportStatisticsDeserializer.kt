/*
 * Reads a two-level JSON object with numeric string keys into a map from outer key (Int) to
 * StdMetricStatistics, each built from an inner map of Short key to Int value. It walks tokens
 * with nextValue, opens a fresh inner map at each nested START_OBJECT and stores it when that
 * object closes. The loop ends at the END_OBJECT whose name equals the field name seen on entry,
 * or when tokens run out.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdMetricStatistics
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdStatisticsBySport
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

// Deserializes the backend stats payload according to its structure:
//
//"sport_stats": {
//    "1": {
//        "1": 26077700,
//        "2": 28067067,
//        "3": 26257625
//    },
//    "2": {
//        "1": 0,
//        "2": 0,
//        "3": 14
//    }
//}
internal class SportStatisticsDeserializer : StdDeserializer<StdStatisticsBySport>(StdStatisticsBySport::class.java) {

    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): StdStatisticsBySport {
        // The END_OBJECT that reports this same name marks the end of the whole payload.
        val currentField = jp.currentName
        val statisticsBySport = mutableMapOf<Int, StdMetricStatistics>()
        var currentSportStatistics: MutableMap<Short, Int>? = null
        // nextValue skips FIELD_NAME tokens, so each step lands on a value or structural token
        // whose currentName is its key.
        var token = jp.nextValue()
        while (token != null) {
            when (token) {
                JsonToken.START_OBJECT -> currentSportStatistics = mutableMapOf()
                JsonToken.END_OBJECT -> {
                    // This check runs before storing, so the outer close is never added as an
                    // entry.
                    if (currentField == jp.currentName) {
                        break
                    }
                    currentSportStatistics?.let {
                        // After an inner object closes, currentName is its key, e.g. "2" becomes
                        // 2; a non-numeric key makes toInt throw NumberFormatException.
                        statisticsBySport[jp.currentName.toInt()] = StdMetricStatistics(it)
                    }
                    // Reset so that an END_OBJECT with no fresh map stores nothing.
                    currentSportStatistics = null
                }
                JsonToken.VALUE_NUMBER_INT -> {
                    // Zero values are dropped, so in the sample entry 2 keeps only 3 -> 14.
                    // Numbers read while no inner map is open are ignored, and a key outside Short
                    // range makes toShort throw.
                    if (jp.intValue != 0) {
                        currentSportStatistics?.set(jp.currentName.toShort(), jp.intValue)
                    }
                }
                else -> Unit
            }
            token = jp.nextValue()
        }
        return StdStatisticsBySport(statisticsBySport)
    }
}
