package com.torrodex.coach.sportstrackingdata.manager.param

import org.joda.time.LocalDate

/**
 * Possible criteria for activities filtering
 */
class ActivityFilter private constructor(

        internal val queryMap: Map<String, String>,

        val sports: List<Int>?,

        val dcmSessionIds: List<String>?,

        val connectors: List<Int>?
) {

    class Builder {
        private var sports: List<Int>? = null
        private var dcmSessionIds: List<String>? = null
        private var connectors: List<Int>? = null

        private val queryMap = mutableMapOf<String, String>()

        /**
         * Activity must contain track data
         * @param containTrak Value is true the activity must contain track data, if false the
         * activity must not contain tract data
         */
        fun containsTrackData( containTrak : Boolean) : Builder {
            // Stored as the text "true" or "false", so both values are sent as a filter; leaving
            // this unset means track data is not filtered at all.
            queryMap["trackFlag"] = containTrak.toString()
            return this
        }

        /**
         * Activity start date must be equal or lesser than given date
         * @date Date
         */
        fun endDateInclusive( date: LocalDate) : Builder {
            // Uses the end of the given day with "before", so activities starting at any time on
            // that day still match.
            queryMap["startdate[before]"] = date.toDateTimeAtEndOfDay().toString()
            // Only one upper bound is kept: the inclusive and exclusive forms remove each other,
            // so whichever is called last applies.
            queryMap.remove("startdate[strictly_before]")
            return this
        }

        /**
         * Activity start date must be strictly lesser than given date
         * @date Date
         */
        fun endDateExclusive( date: LocalDate) : Builder {
            // Uses the start of the given day with "strictly_before", so nothing from that day or
            // later matches.
            queryMap["startdate[strictly_before]"] = date.toDateTimeAtStartOfDay().toString()
            queryMap.remove("startdate[before]")
            return this
        }

        /**
         * Activity connectors
         * @connectors List of connector ids
         */
        fun connectors( connectors : List<Int>) : Builder {
            this.connectors = connectors
            return this
        }

        /**
         * Activity coach model-sessions
         * @modelIds List of session model Id
         */
        fun dcmSessionIds( modelIds : List<String>) : Builder {
            dcmSessionIds = modelIds
            return this
        }

        /**
         * Activity sort date
         * @param order Sort order
         */
        fun sortDate( order : FilterOrder) : Builder {
            // Calling a sort again replaces its value. The map keeps insertion order, so the key
            // stays where it was first added.
            queryMap["order[startdate]"] = order.param
            return this
        }

        /**
         * Activity duration sort
         * @param order Sort order
         */
        fun sortDuration( order : FilterOrder) : Builder {
            queryMap["order[duration]"] = order.param
            return this
        }

        /**
         * Activity id sort
         * @param order Sort order
         */
        fun sortId( order : FilterOrder) : Builder {
            queryMap["order[id]"] = order.param
            return this
        }

        /**
         * Activity start date filter, the date is included in the result (after)
         * @param date Date used for comparison
         */
        fun startDateInclusive( date: LocalDate) : Builder {
            // Uses the start of the given day with "after", so the whole day is included.
            queryMap["startdate[after]"] = date.toDateTimeAtStartOfDay().toString()
            // Only one lower bound is kept: the inclusive and exclusive forms remove each other,
            // so whichever is called last applies.
            queryMap.remove("startdate[strictly_after]")
            return this
        }

        /**
         * Activity start date filter, using a strict comparison (strictly after)
         * @param date Date used for comparison
         */
        fun startDateExclusive( date: LocalDate) : Builder {
            // Uses the end of the given day with "strictly_after", so the given day itself is
            // excluded.
            queryMap["startdate[strictly_after]"] = date.toDateTimeAtEndOfDay().toString()
            queryMap.remove("startdate[after]")
            return this
        }

        /**
         * Activity sports
         * @sports List of sport ids
         */
        fun sports( sports : List<Int>) : Builder {
            this.sports = sports
            return this
        }

        /**
         * Sports, session ids and connectors are held as separate fields rather than in queryMap;
         * each stays null unless its setter was called.
         */
        fun build() = ActivityFilter(queryMap.toMap(), sports, dcmSessionIds, connectors)
    }
    companion object {
        /**
         * Runs the block on a new builder and builds at once, e.g. ActivityFilter.builder {
         * sports(listOf(1)) }.
         */
        fun builder(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
