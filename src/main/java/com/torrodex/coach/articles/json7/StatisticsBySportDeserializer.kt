/*
 * Streams a two-level JSON object of sport keys, each holding an object of metric keys to integer
 * values. It builds a map from sport (Int) to StdMetricStatistics wrapping a map from metric
 * (Short) to value. It walks values with nextValue and uses field names to tell inner object ends
 * from the outer end. For example, {"1":{"10":5,"11":0}} yields {1: {10:5}}.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdMetricStatistics
import com.torrodex.coach.sportstrackingdata.entities.user.stats.StdStatisticsBySport
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class StatisticsBySportDeserializer : StdDeserializer<StdStatisticsBySport>(StdStatisticsBySport::class.java) {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): StdStatisticsBySport {
        val result = mutableMapOf<Int, StdMetricStatistics>()
        var mapBySport: MutableMap<Short, Int>? = null
        // This is the name of the field holding this object. An END_OBJECT that reports the same
        // name is the outer object's close.
        val firstKey = jp.currentName
        var token: JsonToken? = jp.nextValue()

        loop@
        while (token != null) {
            when (token) {
                JsonToken.START_OBJECT -> {
                    // Each inner object starts a fresh map. Numbers seen outside an inner object
                    // find mapBySport null and are ignored.
                    mapBySport = mutableMapOf()
                }
                JsonToken.VALUE_NUMBER_INT -> {
                    val intValue = jp.intValue
                    // Zero values are dropped, so "11":0 leaves no entry for metric 11.
                    if (intValue != 0) {
                        mapBySport?.let {
                            // The metric key must parse as a Short; otherwise toShort throws
                            // NumberFormatException.
                            it[jp.currentName.toShort()] = intValue
                        }
                    }
                }
                JsonToken.END_OBJECT -> {
                    // At END_OBJECT, Jackson reports the name of the field whose object just
                    // closed, which is the sport key for inner objects.
                    val currentName = jp.currentName
                    if (firstKey == currentName) break@loop
                    mapBySport?.let {
                        val sport = jp.currentName
                        // The sport key must parse as an Int. Non-integer values, such as floats
                        // or strings, never reach here because they fall to the else branch.
                        result[sport.toInt()] = StdMetricStatistics(it)
                    }
                    mapBySport = null
                }
                else -> {
                }
            }
            token = jp.nextValue()
        }
        return StdStatisticsBySport(result)
    }
}
