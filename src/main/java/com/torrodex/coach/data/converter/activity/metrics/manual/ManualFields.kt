/*
 * Decides which session fields a manual activity entry offers for a sport, split into optional
 * fields and additional fields. Each subclass of the sealed class covers one DCSportType category
 * and can vary its lists by the sport's numeric id. getManualFieldsConfig is the only public entry
 * point. It calls both hooks with the same DCSport and packs the two lists into a
 * ManualFieldsConfig. Subclasses hold no mutable state, so one instance can be cached per category
 * and reused.
 */
package com.torrodex.coach.data.converter.activity.metrics.manual

import com.torrodex.coach.domain.entities.sport.DCSport
import com.torrodex.coach.domain.entities.sport.DCSportType
import com.torrodex.coach.domain.entities.sport.DCSportType.IMMERSION
import com.torrodex.coach.domain.entities.sport.DCSportType.INDOOR
import com.torrodex.coach.domain.entities.sport.DCSportType.MOUNTAIN
import com.torrodex.coach.domain.entities.sport.DCSportType.OTHER
import com.torrodex.coach.domain.entities.sport.DCSportType.RIDING
import com.torrodex.coach.domain.entities.sport.DCSportType.RUN_AND_WALK
import com.torrodex.coach.domain.entities.sport.DCSportType.SEA
import com.torrodex.coach.domain.entities.sport.DCSportType.UNCATEGORIZED
import com.torrodex.coach.domain.entities.sport.SportFieldType
import com.torrodex.coach.domain.entities.sport.SportFieldType.CALORIES
import com.torrodex.coach.domain.entities.sport.SportFieldType.CUMUL_MINUS
import com.torrodex.coach.domain.entities.sport.SportFieldType.CUMUL_PLUS
import com.torrodex.coach.domain.entities.sport.SportFieldType.DISTANCE
import com.torrodex.coach.domain.entities.sport.SportFieldType.HEART_RATE
import com.torrodex.coach.domain.manual_session.model.ManualFieldsConfig

/**
 * category records the DCSportType each subclass serves; SportFieldProvider builds the matching
 * subclass from sport.type.
 */
sealed class ManualFields(val category: DCSportType) {
    protected abstract fun getOptionalFields(dcSport: DCSport): List<SportFieldType>
    /**
     * Indoor, Immersion, Other and Uncategorized do not override this, so they always get CALORIES
     * and HEART_RATE as additional fields; Mountain and Sea fall back to it for ids they do not
     * list.
     */
    protected open fun getAdditionalFields(dcSport: DCSport): List<SportFieldType> = listOf(CALORIES, HEART_RATE)

    /**
     * The optional list goes first and the additional list second, matching ManualFieldsConfig's
     * constructor order.
     */
    fun getManualFieldsConfig(dcSport: DCSport): ManualFieldsConfig =
        ManualFieldsConfig(getOptionalFields(dcSport), getAdditionalFields(dcSport))

    /**
     * The sport id is ignored here: every running or walking sport gets the same two lists.
     */
    class RunningWalking : ManualFields(RUN_AND_WALK) {
        // These lists are built once per instance and the same list objects are returned on every
        // call.
        private val optionalFields = listOf(DISTANCE)
        private val additionalFields = listOf(CALORIES, HEART_RATE, CUMUL_PLUS, CUMUL_MINUS)

        override fun getOptionalFields(dcSport: DCSport): List<SportFieldType> = optionalFields
        override fun getAdditionalFields(dcSport: DCSport): List<SportFieldType> = additionalFields
    }

    class Mountain : ManualFields(MOUNTAIN) {
        private val optionalFields = listOf(DISTANCE, CUMUL_PLUS, CUMUL_MINUS)

        /**
         * Ids 161 and 7 split the Mountain fields differently between the two lists, e.g. id 161
         * gives optional [CUMUL_PLUS, CUMUL_MINUS] and additional [DISTANCE, CALORIES,
         * HEART_RATE].
         */
        override fun getOptionalFields(dcSport: DCSport): List<SportFieldType> =
            when (dcSport.id) {
                161 -> listOf(CUMUL_PLUS, CUMUL_MINUS)
                7 -> listOf(DISTANCE)
                else -> optionalFields
            }

        override fun getAdditionalFields(dcSport: DCSport): List<SportFieldType> =
            when (dcSport.id) {
                // For id 7, the additional list holds only CUMUL_PLUS and CUMUL_MINUS, without the
                // default CALORIES and HEART_RATE.
                7 -> listOf(CUMUL_PLUS, CUMUL_MINUS)
                161 -> listOf(DISTANCE, CALORIES, HEART_RATE)
                else -> super.getAdditionalFields(dcSport)
            }
    }

    class Indoor : ManualFields(INDOOR) {
        /**
         * Only the five listed ids get DISTANCE as an optional field; any other indoor sport gets
         * none, and additional fields stay at the default.
         */
        override fun getOptionalFields(dcSport: DCSport): List<SportFieldType> =
            when (dcSport.id) {
                // The comma after the last id is a trailing comma, which Kotlin accepts in when
                // branch conditions.
                110,
                395,
                401,
                397,
                398,
                -> listOf(DISTANCE)
                else -> emptyList()
            }
    }

    class Riding : ManualFields(RIDING) {
        private val additionalFields = listOf(CALORIES, HEART_RATE, CUMUL_PLUS, CUMUL_MINUS)

        /**
         * Id 374 moves DISTANCE from the optional list into the additional list; every other
         * riding sport keeps DISTANCE as optional.
         */
        override fun getOptionalFields(dcSport: DCSport): List<SportFieldType> =
            when (dcSport.id) {
                374 -> emptyList()
                else -> listOf(DISTANCE)
            }

        override fun getAdditionalFields(dcSport: DCSport): List<SportFieldType> =
            when (dcSport.id) {
                374 -> listOf(DISTANCE, CALORIES, HEART_RATE)
                else -> additionalFields
            }
    }

    class Sea : ManualFields(SEA) {
        /**
         * Ids 273 and 280 get no optional fields, and DISTANCE moves into their additional list
         * below.
         */
        override fun getOptionalFields(dcSport: DCSport): List<SportFieldType> =
            when (dcSport.id) {
                273,
                280,
                -> emptyList()
                else -> listOf(DISTANCE)
            }

        override fun getAdditionalFields(dcSport: DCSport): List<SportFieldType> =
            when (dcSport.id) {
                273,
                280
                -> listOf(DISTANCE, CALORIES, HEART_RATE)
                else -> super.getAdditionalFields(dcSport)
            }
    }

    class Immersion : ManualFields(IMMERSION) {
        /**
         * Id 274 gets DISTANCE and id 284 gets DISTANCE, CUMUL_PLUS and CUMUL_MINUS; other ids get
         * no optional fields.
         */
        override fun getOptionalFields(dcSport: DCSport): List<SportFieldType> =
            when (dcSport.id) {
                274 -> listOf(DISTANCE)
                284 -> listOf(DISTANCE, CUMUL_PLUS, CUMUL_MINUS)
                else -> emptyList()
            }
    }

    class Other : ManualFields(OTHER) {
        /**
         * Ids 12 and 320 get DISTANCE as optional; every other sport in this category gets none.
         */
        override fun getOptionalFields(dcSport: DCSport): List<SportFieldType> =
            when (dcSport.id) {
                12,
                320,
                -> listOf(DISTANCE)
                else -> emptyList()
            }
    }

    class Uncategorized : ManualFields(UNCATEGORIZED) {
        override fun getOptionalFields(dcSport: DCSport): List<SportFieldType> = emptyList()
    }
}
