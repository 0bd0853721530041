/*
 * Builds the analytics events the app reports. The events are grouped into one nested object per
 * feature area, and each object has its own Key enum mapping constants to the event names sent
 * out. Every builder ends in one of the two companion eventOf overloads, which take an event-level
 * endpoint list plus parameters made by the private companion helpers. A parameter carries its own
 * endpoint list, which can be narrower than its event's, so one event can hold fields meant for
 * only some destinations. The companion's init must run before any builder that names a sport,
 * because sportOf and sportNameOf read lateinit state set there. Some flows return a list of two
 * events: one for the Firebase-side endpoints and a labelled one for the batch endpoint.
 */
package com.torrodex.coach.domain.analytics

import com.torrodex.coach.domain.analytics.AnalyticsEndpointType.Companion.FIREBASE_ADJUST_BATCH
import com.torrodex.coach.domain.analytics.AnalyticsEndpointType.Companion.FIREBASE_AND_ADJUST
import com.torrodex.coach.domain.analytics.AnalyticsEndpointType.Companion.FIREBASE_AND_BATCH
import com.torrodex.coach.domain.analytics.AnalyticsEndpointType.Companion.ONLY_BATCH
import com.torrodex.coach.domain.analytics.AnalyticsEndpointType.Companion.ONLY_FIREBASE
import com.torrodex.coach.domain.dashboard.DashboardActivityType
import com.torrodex.coach.domain.dashboard.DashboardSessionData
import com.torrodex.coach.domain.entities.base.DCAdviceBasic
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.domain.entities.weight.model.WeightSource
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import java.util.Locale
import org.joda.time.DateTime

/**
 * Factory of analytic events. Client classes should use this factory to get instances of [AnalyticsEvent].
 */
class AnalyticsEventFactory private constructor() {

    /**
     * Events not tied to a single screen. logIn and guestUser stamp the moment they are built, so
     * each call gives a new event.
     */
    object General {
        /**
         * The paired flag goes out as a raw Boolean under hr_sensor_paired, and only to
         * ONLY_FIREBASE.
         */
        fun userHrSensor(isHrSensorPaired: Boolean): AnalyticsEvent =
            eventOf(Key.USER_HR_SENSOR.key, ONLY_FIREBASE,
                paramOf("hr_sensor_paired", isHrSensorPaired, ONLY_FIREBASE))

        /**
         * Reads the clock once and hands that one instant to both dateOf and dateTimeOf, so the
         * formatted date and the millisecond value describe the same moment. Two separate now()
         * calls could let them differ.
         */
        fun logIn(): AnalyticsEvent = DateTime.now().let {
            eventOf(Key.LOG_IN.key, ONLY_FIREBASE, dateOf(it, ONLY_FIREBASE), dateTimeOf(it, ONLY_FIREBASE))
        }

        /**
         * The event targets FIREBASE_ADJUST_BATCH, but both time parameters are tagged
         * FIREBASE_AND_ADJUST, so the batch destination receives the event without them.
         */
        fun guestUser() = DateTime.now().let {
            eventOf(
                Key.GUEST_USER.key,
                FIREBASE_ADJUST_BATCH,
                dateOf(it, FIREBASE_AND_ADJUST),
                dateTimeOf(it, FIREBASE_AND_ADJUST)
            )
        }

        /**
         * The constant names are used only in code; the key string is the name actually sent.
         */
        enum class Key(val key: String) {
            USER_HR_SENSOR("dc_user_hr_sensor"),
            LOG_IN("dc_log_in"),
            GUEST_USER("dc_guest_user")
        }
    }

    /**
     * Registration step events. The three step events take no parameters, so each is built once
     * and shared.
     */
    object Registration {
        @JvmField
        val FavoriteSports: AnalyticsEvent = eventOf(Key.REGISTRATION_FAVORITES_SPORTS.key, FIREBASE_AND_ADJUST)

        @JvmField
        val UserHeight: AnalyticsEvent = eventOf(Key.REGISTRATION_USER_HEIGHT.key, FIREBASE_AND_ADJUST)

        @JvmField
        val UserWeight: AnalyticsEvent = eventOf(Key.REGISTRATION_USER_WEIGHT.key, FIREBASE_AND_ADJUST)

        /**
         * Uses the same single-instant pattern as guestUser: the event also reaches the batch
         * list, while its time parameters stay with FIREBASE_AND_ADJUST.
         */
        fun finished() = DateTime.now().let {
            eventOf(
                Key.REGISTRATION_FINISHED.key,
                FIREBASE_ADJUST_BATCH,
                dateOf(it, FIREBASE_AND_ADJUST),
                dateTimeOf(it, FIREBASE_AND_ADJUST)
            )
        }

        /**
         * Wire names of the registration events.
         */
        enum class Key(val key: String) {
            REGISTRATION_FAVORITES_SPORTS("dc_registration_favorites_sports"),
            REGISTRATION_USER_HEIGHT("dc_registration_user_height"),
            REGISTRATION_USER_WEIGHT("dc_registration_user_weight"),
            REGISTRATION_FINISHED("dc_registration_finished")
        }
    }

    /**
     * Program catalog and lifecycle events. The two property events are built once when Program is
     * first accessed; the builders create new events on each call.
     */
    object Program {
        val entering = eventOf(
            Key.PROGRAM_CATALOG_ENTERING.key, ONLY_FIREBASE
        )

        val catalogList = eventOf(
            Key.PROGRAM_CATALOG_LIST.key, ONLY_FIREBASE
        )

        /**
         * sportOf reads the lateinit sport resources, so this throws if the companion init has not
         * run yet.
         */
        fun sportSelected(sport: SportBrandHolder) = eventOf(
            Key.PROGRAM_CATALOG_SPORT_SELECTED.key,
            ONLY_FIREBASE,
            sportOf(sport.sportId, ONLY_FIREBASE)
        )

        /**
         * goal_id keeps the Int itself as its value rather than a string.
         */
        fun goalSelected(goalId: Int) = eventOf(
            Key.PROGRAM_CATALOG_GOAL_SELECTED.key,
            ONLY_FIREBASE,
            paramOf("goal_id", goalId, ONLY_FIREBASE)
        )

        fun subGoalSelected(subGoalId: Int) = eventOf(
            Key.PROGRAM_CATALOG_SUBGOAL_SELECTED.key,
            ONLY_FIREBASE,
            paramOf("sub_goal_id", subGoalId, ONLY_FIREBASE)
        )

        /**
         * Returns two events. The first goes to ONLY_FIREBASE with no label. The second goes to
         * ONLY_BATCH under a different key, uses the sport id as its label text (4 becomes "4"),
         * and also carries sport_name in the app locale. Callers must dispatch both events to
         * reach both destinations.
         */
        fun planificationStarted(modelId: String, title: String, sportId: Int) = listOf(
            eventOf(
                Key.PROGRAM_PLANIFICATION_STARTED.key,
                ONLY_FIREBASE,
                programOf(modelId, ONLY_FIREBASE),
                programNameOf(title, ONLY_FIREBASE)
            ),
            eventOf(
                Key.PROGRAM_PLANIFICATION_START.key, sportId.toString(), ONLY_BATCH,
                programOf(modelId, ONLY_BATCH),
                programNameOf(title, ONLY_BATCH),
                sportNameOf(sportId, ONLY_BATCH)
            )
        )

        /**
         * Follows the same pattern as planificationStarted, but the first event also targets
         * Adjust and carries the time pair from one clock read; the batch event carries no time
         * fields.
         */
        fun planificationSaved(modelId: String, title: String, sportId: Int) = DateTime.now().let {
            listOf(
                eventOf(
                    Key.PROGRAM_PLANIFICATION_SAVED.key,
                    FIREBASE_AND_ADJUST,
                    dateOf(it, FIREBASE_AND_ADJUST),
                    dateTimeOf(it, FIREBASE_AND_ADJUST),
                    programOf(modelId, FIREBASE_AND_ADJUST),
                    programNameOf(title, FIREBASE_AND_ADJUST)
                ),
                eventOf(
                    Key.PROGRAM_PLANIFICATION_SAVED_BATCH.key, sportId.toString(), ONLY_BATCH,
                    programOf(modelId, ONLY_BATCH),
                    programNameOf(title, ONLY_BATCH),
                    sportNameOf(sportId, ONLY_BATCH)
                )
            )
        }

        @JvmStatic
        fun deleted(modelId: String, title: String, sportId: Int) = DateTime.now().let {
            // One event serves two destinations. The date fields go only to ONLY_FIREBASE, the
            // program fields go to both, and sport_name goes only to ONLY_BATCH. The label is the
            // sport id as text.
            eventOf(
                Key.PROGRAM_DELETED.key,
                sportId.toString(),
                FIREBASE_AND_BATCH,
                dateOf(it, ONLY_FIREBASE),
                dateTimeOf(it, ONLY_FIREBASE),
                programOf(modelId, FIREBASE_AND_BATCH),
                programNameOf(title, FIREBASE_AND_BATCH),
                sportNameOf(sportId, ONLY_BATCH)
            )
        }

        @JvmStatic
        fun finished(modelId: String, title: String, sportId: Int) = DateTime.now().let {
            // Three-destination form of deleted: time fields go to Firebase and Adjust, program
            // fields go to all three, and sport_name goes only to the batch destination.
            eventOf(
                Key.PROGRAM_FINISHED.key,
                sportId.toString(),
                FIREBASE_ADJUST_BATCH,
                dateOf(it, FIREBASE_AND_ADJUST),
                dateTimeOf(it, FIREBASE_AND_ADJUST),
                programOf(modelId, FIREBASE_ADJUST_BATCH),
                programNameOf(title, FIREBASE_ADJUST_BATCH),
                sportNameOf(sportId, ONLY_BATCH)
            )
        }

        /**
         * PROGRAM_PLANIFICATION_SAVED and PROGRAM_PLANIFICATION_SAVED_BATCH hold different
         * strings, so the two events from planificationSaved are sent under separate names.
         */
        enum class Key(val key: String) {
            PROGRAM_CATALOG_ENTERING("dc_program_catalog_entering"),
            PROGRAM_CATALOG_SPORT_SELECTED("dc_program_catalog_sport_selected"),
            PROGRAM_CATALOG_GOAL_SELECTED("dc_program_catalog_goal_selected"),
            PROGRAM_CATALOG_SUBGOAL_SELECTED("dc_program_catalog_subgoal_selected"),
            PROGRAM_CATALOG_LIST("dc_program_catalog_list"),
            PROGRAM_PLANIFICATION_STARTED("dc_program_planication_started"),
            PROGRAM_PLANIFICATION_START("dc_program_planification_start"),
            PROGRAM_PLANIFICATION_SAVED("dc_program_planication_saved"),
            PROGRAM_PLANIFICATION_SAVED_BATCH("dc_program_planification_saved"),
            PROGRAM_DELETED("dc_program_deleted"),
            PROGRAM_FINISHED("dc_program_finished")
        }
    }

    /**
     * Catalog events for simple sessions, shaped like the catalog part of Program but with their
     * own keys. All of them go only to ONLY_FIREBASE.
     */
    object SimpleSession {
        val enteringCatalog = eventOf(
            Key.SIMPLE_SESSION_ENTERING_CATALOG.key,
            ONLY_FIREBASE
        )

        val catalogList = eventOf(
            Key.SIMPLE_SESSION_CATALOG_LIST.key,
            ONLY_FIREBASE
        )

        fun sportSelected(sport: SportBrandHolder) = eventOf(
            Key.SIMPLE_SESSION_CATALOG_SPORT_SELECTED.key,
            ONLY_FIREBASE,
            sportOf(sport.sportId, ONLY_FIREBASE)
        )

        fun goalSelected(goalId: Int) = eventOf(
            Key.SIMPLE_SESSION_CATALOG_GOAL_SELECTED.key,
            ONLY_FIREBASE,
            paramOf("goal_id", goalId, ONLY_FIREBASE)
        )

        /**
         * Sends the same sub_goal_id parameter as Program.subGoalSelected under this group's key.
         */
        fun subGoalSelected(subGoalId: Int) = eventOf(
            Key.SIMPLE_SESSION_CATALOG_SUBGOAL.key,
            ONLY_FIREBASE,
            paramOf("sub_goal_id", subGoalId, ONLY_FIREBASE)
        )

        /**
         * Wire names of the simple session catalog events.
         */
        enum class Key(val key: String) {
            SIMPLE_SESSION_ENTERING_CATALOG("dc_simple_session_entering_catalog"),
            SIMPLE_SESSION_CATALOG_SPORT_SELECTED("dc_simple_session_catalog_sport_selected"),
            SIMPLE_SESSION_CATALOG_GOAL_SELECTED("dc_simple_session_catalog_goal_selected"),
            SIMPLE_SESSION_CATALOG_SUBGOAL("dc_simple_session_catalog_subgoal"),
            SIMPLE_SESSION_CATALOG_LIST("dc_simple_session_catalog_list")
        }
    }

    object SessionDetail {
        /**
         * All three identifiers are passed through exactly as given, with no lookup or formatting.
         */
        fun markAsDone(sessionId: String, programId: String, programName: String) = eventOf(
            Key.SESSION_DETAIL_MARK_AS_DONE_CTA.key,
            ONLY_FIREBASE,
            paramOf("session_id", sessionId, ONLY_FIREBASE),
            paramOf("program_id", programId, ONLY_FIREBASE),
            paramOf("program_name", programName, ONLY_FIREBASE)
        )

        enum class Key(val key: String) {
            SESSION_DETAIL_MARK_AS_DONE_CTA("dc_session_detail_mark_as_done_cta")
        }
    }

    /**
     * Advice list and advice detail events. enteringList is built once and shared.
     */
    object Advices {
        val enteringList = eventOf(
            Key.ADVICES_ENTERING_LIST.key,
            ONLY_FIREBASE
        )

        /**
         * Reads adviceUid and title straight from the advice. Both the event and its parameters go
         * to Firebase and Adjust.
         */
        fun adviceOpen(advice: DCAdviceBasic) = eventOf(
            Key.ADVICES_ADVICE_OPEN.key,
            FIREBASE_AND_ADJUST,
            paramOf("advice_id", advice.adviceUid, FIREBASE_AND_ADJUST),
            paramOf("advice_name", advice.title, FIREBASE_AND_ADJUST)
        )

        enum class Key(val key: String) {
            ADVICES_ENTERING_LIST("dc_advices_entering_list"),
            ADVICES_ADVICE_OPEN("dc_advices_advice_open")
        }
    }

    object Reviews {
        /**
         * The resource type becomes a fixed string through resourceTypeOf. The id comes from the
         * resource, while the displayed name comes from the caller.
         */
        fun opened(resource: OpinionsResourceDto, resourceTitle: String) = eventOf(
            Key.REVIEWS_OPENED.key,
            ONLY_FIREBASE,
            resourceTypeOf(resource.type, ONLY_FIREBASE),
            paramOf("resource_id", resource.resourceId, ONLY_FIREBASE),
            paramOf("resource_name", resourceTitle, ONLY_FIREBASE)
        )

        /**
         * The when is the expression body, so it must cover every DCResourceType; adding a type
         * breaks compilation here until it is mapped. SESSION is reported as simple_session.
         */
        private fun resourceTypeOf(type: DCResourceType, endpoints: List<AnalyticsEndpointType>) = when (type) {
            DCResourceType.ARTICLE -> paramOf("reviews_resource_type", "article", endpoints)
            DCResourceType.PROGRAM -> paramOf("reviews_resource_type", "program", endpoints)
            DCResourceType.SESSION -> paramOf("reviews_resource_type", "simple_session", endpoints)
        }

        enum class Key(val key: String) {
            REVIEWS_OPENED("dc_reviews_openned")
        }
    }

    /**
     * Session lifecycle events built from dashboard session data. started, saved, cancelled and
     * the Firebase half of finished carry the same four parameters and differ only in key and
     * endpoints.
     */
    object Session {
        /**
         * Maps the activity type to a session_type string. Both program session kinds report
         * coaching, so the last session of a program looks the same as a normal one in this field.
         * Because the when is an expression, every DashboardActivityType must be covered.
         */
        private fun sessionTypeOf(data: DashboardSessionData, endpoints: List<AnalyticsEndpointType>) =
            data.activityType.let { type ->
                when (type) {
                    DashboardActivityType.FREE_SESSION ->
                        paramOf("session_type", "free", endpoints)
                    DashboardActivityType.SIMPLE_SESSION ->
                        paramOf("session_type", "simple", endpoints)
                    DashboardActivityType.PROGRAM_SESSION_NORMAL,
                    DashboardActivityType.PROGRAM_SESSION_LAST ->
                        paramOf("session_type", "coaching", endpoints)
                    DashboardActivityType.PERSONALIZED_INTERVAL_TRAINING ->
                        paramOf("session_type", "personnalised", endpoints)
                }
            }

        /**
         * Returns null when trainingData is null or when none of its three sources is set. The
         * checks run in order, so if both a simple session and a program are present, the simple
         * session's id is used.
         */
        private fun idOf(data: DashboardSessionData, endpoints: List<AnalyticsEndpointType>) = data.trainingData?.let {
            when {
                it.simpleSession != null -> paramOf("session_id", it.simpleSession.sessionId, endpoints)
                it.program != null -> paramOf(
                    "session_id",
                    it.program.programSessionId,
                    endpoints
                )
                it.personalizedSessionData != null -> paramOf(
                    "session_id",
                    it.personalizedSessionData.sessionId,
                    endpoints
                )
                else -> null
            }
        }

        /**
         * The device slot is null when no sensor is connected. It is also null when a sensor is
         * connected but the sensor argument is null, because deviceOf returns null in that case.
         * Null entries stay in the event's parameter list as they are.
         */
        @JvmStatic
        fun started(sport: SportBrandHolder, data: DashboardSessionData, sensorConnected: Boolean, sensor: HrSensor?) =
            eventOf(
                Key.SESSION_STARTED.key,
                FIREBASE_AND_ADJUST,
                sessionTypeOf(data, FIREBASE_AND_ADJUST),
                idOf(data, FIREBASE_AND_ADJUST),
                sportOf(sport.sportId, FIREBASE_AND_ADJUST),
                if (sensorConnected) deviceOf(
                    sensor,
                    FIREBASE_AND_ADJUST
                ) else null
            )

        /**
         * Returns the Firebase/Adjust event first and the batch event second. The batch event uses
         * a key chosen per activity type and a different set of parameters.
         */
        fun finished(sport: SportBrandHolder, data: DashboardSessionData, sensorConnected: Boolean, sensor: HrSensor?) =
            listOf(
                createFirebaseFinishedEvent(sport, data, sensorConnected, sensor),
                createBatchFinishedEvent(sport, data)
            )

        /**
         * Same parameters and endpoints as started, sent under SESSION_SAVED.
         */
        fun saved(sport: SportBrandHolder, data: DashboardSessionData, sensorConnected: Boolean, sensor: HrSensor?) =
            eventOf(
                Key.SESSION_SAVED.key,
                FIREBASE_AND_ADJUST,
                sessionTypeOf(data, FIREBASE_AND_ADJUST),
                idOf(data, FIREBASE_AND_ADJUST),
                sportOf(sport.sportId, FIREBASE_AND_ADJUST),
                if (sensorConnected) deviceOf(
                    sensor,
                    FIREBASE_AND_ADJUST
                ) else null
            )

        /**
         * Same shape as started, but the event and every parameter go only to ONLY_FIREBASE.
         */
        fun cancelled(sport: SportBrandHolder, data: DashboardSessionData, sensorConnected: Boolean, sensor: HrSensor?) =
            eventOf(
                Key.SESSION_CANCELLED.key,
                ONLY_FIREBASE,
                sessionTypeOf(data, ONLY_FIREBASE),
                idOf(data, ONLY_FIREBASE),
                sportOf(sport.sportId, ONLY_FIREBASE),
                if (sensorConnected) deviceOf(
                    sensor,
                    ONLY_FIREBASE
                ) else null
            )

        /**
         * Takes the program and advice ids as plain strings. The sport is resolved through
         * sportOf, so init must have run.
         */
        fun openAdviceAfterSession(sport: SportBrandHolder, programId: String, adviceId: String) = eventOf(
            Key.SESSION_OPEN_ADVICE_AFTER_SESSION.key,
            ONLY_FIREBASE,
            paramOf("advice_id", adviceId, ONLY_FIREBASE),
            paramOf("program_id", programId, ONLY_FIREBASE),
            sportOf(sport.sportId, ONLY_FIREBASE)
        )

        /**
         * Static for Java callers. It records only the new sport, in the "id - English name" form.
         */
        @JvmStatic
        fun sportUpdate(sportId: Int) = eventOf(
            Key.SESSION_SPORT_UPDATED.key,
            ONLY_FIREBASE,
            sportOf(sportId, ONLY_FIREBASE)
        )

        /**
         * Chooses the batch event name from the activity type. For example, PROGRAM_SESSION_LAST
         * gives dc_program_session_finished, the same name as PROGRAM_SESSION_NORMAL. These names
         * depend on the data, so they live here rather than in Key.
         */
        private fun keyOf(data: DashboardSessionData) = when (data.activityType) {
            DashboardActivityType.FREE_SESSION -> "dc_free_session_finished"
            DashboardActivityType.SIMPLE_SESSION -> "dc_simple_session_finished"
            DashboardActivityType.PROGRAM_SESSION_NORMAL,
            DashboardActivityType.PROGRAM_SESSION_LAST -> "dc_program_session_finished"
            DashboardActivityType.PERSONALIZED_INTERVAL_TRAINING -> "dc_custom_session_finished"
        }

        /**
         * Builds the batch parameter list in a fixed order: type-specific fields first, with
         * sport_name always last.
         */
        private fun analyticsParametersOf(
            sport: SportBrandHolder,
            data: DashboardSessionData,
            endpoints: List<AnalyticsEndpointType>
        ): MutableList<AnalyticsParameter> {
            val parameters = mutableListOf<AnalyticsParameter>()

            when (data.activityType) {
                // A simple session adds session_id only when trainingData, simpleSession and its
                // id are all non-null; otherwise nothing is added for it.
                DashboardActivityType.SIMPLE_SESSION -> {
                    data.trainingData?.simpleSession?.sessionId?.let { parameters.add(paramOf("session_id", it, endpoints)) }
                }
                DashboardActivityType.PROGRAM_SESSION_NORMAL,
                DashboardActivityType.PROGRAM_SESSION_LAST -> {
                    // Program sessions add program_id and then program_name when the program data
                    // is present. A missing program adds neither.
                    data.trainingData?.program?.let {
                        parameters.add(programOf(it.programId, endpoints))
                        parameters.add(programNameOf(it.programTitle, endpoints))
                    }
                }
                else -> {
                }
            }

            // Added for every activity type, so a free or personalized session still yields a list
            // with exactly one entry, sport_name. The name is in the app locale, unlike sportOf.
            parameters.add(sportNameOf(sport.sportId, endpoints))

            return parameters
        }

        /**
         * The Firebase/Adjust half of finished: the same four parameters as started, under
         * SESSION_FINISHED.
         */
        private fun createFirebaseFinishedEvent(
            sport: SportBrandHolder,
            data: DashboardSessionData,
            sensorConnected: Boolean,
            sensor: HrSensor?
        ) = eventOf(
            Key.SESSION_FINISHED.key,
            FIREBASE_AND_ADJUST,
            sessionTypeOf(data, FIREBASE_AND_ADJUST),
            idOf(data, FIREBASE_AND_ADJUST),
            sportOf(sport.sportId, FIREBASE_AND_ADJUST),
            if (sensorConnected) deviceOf(
                sensor,
                FIREBASE_AND_ADJUST
            ) else null
        )

        /**
         * Combines keyOf, the sport id as the label and analyticsParametersOf for ONLY_BATCH,
         * converting the list to an array so it can be spread into the vararg. For example, a
         * simple session on sport 121 with its id set gives dc_simple_session_finished, label
         * "121", and the parameters session_id then sport_name.
         */
        private fun createBatchFinishedEvent(sport: SportBrandHolder, data: DashboardSessionData): AnalyticsEvent {
            val key = keyOf(data)
            val label = sport.sportId.toString()
            val parameters = analyticsParametersOf(
                sport,
                data,
                ONLY_BATCH
            ).toTypedArray()

            return eventOf(key, label, ONLY_BATCH, *parameters)
        }

        /**
         * Only the Firebase-side session names live here; the batch finished names come from
         * keyOf.
         */
        enum class Key(val key: String) {
            SESSION_STARTED("dc_session_started"),
            SESSION_FINISHED("dc_session_finished"),
            SESSION_SAVED("dc_session_saved"),
            SESSION_CANCELLED("dc_session_cancelled"),
            SESSION_OPEN_ADVICE_AFTER_SESSION("dc_session_open_advice_after_session"),
            SESSION_SPORT_UPDATED("dc_session_sport_updated")
        }
    }

    /**
     * Manual session events that carry only the sport, in the English "id - name" form.
     */
    object ManualSession {
        fun created(sport: SportBrandHolder) = eventOf(
            Key.DC_MANUAL_SESSION_CREATED.key,
            ONLY_FIREBASE,
            sportOf(sport.sportId, ONLY_FIREBASE)
        )

        fun edited(sport: SportBrandHolder) = eventOf(
            Key.DC_MANUAL_SESSION_EDITED.key,
            ONLY_FIREBASE,
            sportOf(sport.sportId, ONLY_FIREBASE)
        )

        enum class Key(val key: String) {
            DC_MANUAL_SESSION_CREATED("dc_manual_session_created"),
            DC_MANUAL_SESSION_EDITED("dc_manual_session_edited")
        }
    }

    /**
     * openList is a function, so each call builds a fresh event rather than reusing a shared
     * instance.
     */
    object DiscoverAlso {
        fun openList() = eventOf(
            Key.DISCOVER_ALSO_LIST.key,
            ONLY_FIREBASE
        )

        /**
         * The partner name is sent as given.
         */
        fun detailView(partnerName: String) = eventOf(
            Key.DISCOVER_ALSO_DETAIL_VIEW.key,
            ONLY_FIREBASE,
            paramOf("partner_name", partnerName, ONLY_FIREBASE)
        )

        fun detailViewButtonClick(partnerName: String) = eventOf(
            Key.DISCOVER_ALSO_DETAIL_CTA.key,
            ONLY_FIREBASE,
            paramOf("partner_name", partnerName, ONLY_FIREBASE)
        )

        enum class Key(val key: String) {
            DISCOVER_ALSO_LIST("dc_discover_also_list"),
            DISCOVER_ALSO_DETAIL_VIEW("dc_discover_also_detail_view"),
            DISCOVER_ALSO_DETAIL_CTA("dc_discover_also_detail_cta")
        }
    }

    /**
     * Settings events for paired products and the help screens.
     */
    object Settings {
        /**
         * sensor is non-null here, so deviceOf always returns a device parameter.
         */
        fun hr500Connect(sensor: HrSensor) = eventOf(
            Key.SETTINGS_PRODUCTS_HR500_CONNECT.key,
            ONLY_FIREBASE,
            deviceOf(sensor, ONLY_FIREBASE)
        )

        fun hr500DiscoverWatch() = eventOf(
            Key.SETTINGS_PRODUCTS_HR500_WATCH.key,
            ONLY_FIREBASE
        )

        fun hrSensorConnect(sensor: HrSensor) =
            eventOf(Key.SETTINGS_PRODUCTS_HR_SENSOR_CONNECT.key, ONLY_FIREBASE, deviceOf(sensor, ONLY_FIREBASE))

        fun hrSensorCompatibleSensors() =
            eventOf(Key.SETTINGS_PRODUCTS_HR_SENSOR_LIST.key, ONLY_FIREBASE)

        /**
         * openFaq and faqCreateTicket take no parameters.
         */
        fun openFaq() = eventOf(Key.SETTINGS_FAQ.key, ONLY_FIREBASE)

        fun faqCreateTicket() =
            eventOf(Key.SETTINGS_FAQ_TICKET_OPEN.key, ONLY_FIREBASE)

        enum class Key(val key: String) {
            SETTINGS_PRODUCTS_HR500_CONNECT("dc_settings_products_hr500_connect"),
            SETTINGS_PRODUCTS_HR500_WATCH("dc_settings_products_hr500_watch"),
            SETTINGS_PRODUCTS_HR_SENSOR_CONNECT("dc_settings_products_hr_sensor_connect"),
            SETTINGS_PRODUCTS_HR_SENSOR_LIST("dc_settings_products_hr_sensor_list"),
            SETTINGS_FAQ("dc_settings_faq"),
            SETTINGS_FAQ_TICKET_OPEN("dc_settings_faq_ticket_open")
        }
    }

    /**
     * Both version strings are sent exactly as the caller passes them.
     */
    object ForceUpdatePopup {
        fun displayForceUpdate(currentAppVersion: String, targetAppVersion: String) = eventOf(
            Key.FORCE_UPDATE_DISPLAY.key,
            ONLY_FIREBASE,
            paramOf("current_app_version", currentAppVersion, ONLY_FIREBASE),
            paramOf("target_app_version", targetAppVersion, ONLY_FIREBASE)
        )

        enum class Key(val key: String) {
            FORCE_UPDATE_DISPLAY("dc_force_update_display")
        }
    }

    /**
     * The source string becomes the value of Picture's source parameter.
     */
    enum class PictureSource(val source: String) {
        CAMERA("camera"),
        GALLERY("gallery")
    }

    /**
     * The screen string becomes the value of Picture's screen parameter.
     */
    enum class PictureScreen(val screen: String) {
        SUM_UP("sumUp"),
        SESSION_END("sessionEnd"),
        OVERLAY("overlay")
    }

    /**
     * pictureAdded and pictureReplaced send both source and screen; pictureDeleted and
     * pictureDownloaded send only screen.
     */
    object Picture {
        fun pictureAdded(source: PictureSource, screen: PictureScreen) = eventOf(
            Key.PICTURE_ADD.key,
            ONLY_FIREBASE,
            paramOf("source", source.source, ONLY_FIREBASE),
            paramOf("screen", screen.screen, ONLY_FIREBASE)
        )

        fun pictureReplaced(source: PictureSource, screen: PictureScreen) = eventOf(
            Key.PICTURE_REPLACE.key,
            ONLY_FIREBASE,
            paramOf("source", source.source, ONLY_FIREBASE),
            paramOf("screen", screen.screen, ONLY_FIREBASE)
        )

        fun pictureDeleted(screen: PictureScreen) = eventOf(
            Key.PICTURE_DELETE.key,
            ONLY_FIREBASE,
            paramOf("screen", screen.screen, ONLY_FIREBASE)
        )

        fun pictureDownloaded(screen: PictureScreen) = eventOf(
            Key.PICTURE_DOWNLOAD.key,
            ONLY_FIREBASE,
            paramOf("screen", screen.screen, ONLY_FIREBASE)
        )

        enum class Key(val key: String) {
            PICTURE_ADD("dc_picture_add"),
            PICTURE_REPLACE("dc_picture_replace"),
            PICTURE_DELETE("dc_picture_delete"),
            PICTURE_DOWNLOAD("dc_picture_download")
        }
    }

    /**
     * The type string becomes the value of the shareSession type parameter.
     */
    enum class ShareType(val type: String) {
        IMAGE("image"),
        LINK("link"),
        MORE("more")
    }

    /**
     * Session sharing events with a single type parameter.
     */
    object Share {
        fun shareSession(type: ShareType) = eventOf(
            Key.SHARE_SESSION.key,
            ONLY_FIREBASE,
            paramOf("type", type.type, ONLY_FIREBASE)
        )

        enum class Key(val key: String) {
            SHARE_SESSION("dc_share_session")
        }
    }

    /**
     * Tells Overlay.exit which event to build, and gives the step value recorded on cancel.
     */
    enum class OverlayStep(val step: String) {
        STYLES("styles"),
        VALUES("values"),
        SHARING("sharing")
    }

    /**
     * The orientation string becomes the value of the target parameter in Landscape events.
     */
    enum class Orientation(val orientation: String) {
        LANDSCAPE("landscape"),
        PORTRAIT("portrait")
    }

    object Landscape {
        /**
         * Turns a flag into an Orientation: true gives LANDSCAPE and false gives PORTRAIT.
         */
        fun convertToOrientation(isOrientationLandscape: Boolean): Orientation =
            if (isOrientationLandscape) Orientation.LANDSCAPE else Orientation.PORTRAIT

        /**
         * Besides the target orientation, it sends isIndoorSession as a raw Boolean under a
         * camelCase key.
         */
        fun sessionOrientationChanged(orientation: Orientation, isIndoorSession: Boolean) = eventOf(
            Key.SESSION_ORIENTATION_CHANGED.key,
            ONLY_FIREBASE,
            paramOf("target", orientation.orientation, ONLY_FIREBASE),
            paramOf("isIndoorSession", isIndoorSession, ONLY_FIREBASE)
        )

        fun settingsOrientationIndoorChanged(orientation: Orientation) = eventOf(
            Key.SESSION_SETTINGS_ORIENTATION_INDOOR.key,
            ONLY_FIREBASE,
            paramOf("target", orientation.orientation, ONLY_FIREBASE)
        )

        enum class Key(val key: String) {
            SESSION_ORIENTATION_CHANGED("dc_session_orientation_changed"),
            SESSION_SETTINGS_ORIENTATION_INDOOR("dc_session_settings_orientation_indoor")
        }
    }

    /**
     * Overlay editor events. Their parameter keys are camelCase, unlike most other groups.
     */
    object Overlay {
        /**
         * hasLocationData is sent as a raw Boolean under sessionWithLocation.
         */
        fun styleSelected(styleId: String, hasLocationData: Boolean) = eventOf(
            Key.OVERLAY_STYLE_SELECTED.key,
            ONLY_FIREBASE,
            paramOf("styleId", styleId, ONLY_FIREBASE),
            paramOf("sessionWithLocation", hasLocationData, ONLY_FIREBASE)
        )

        fun valuesSelected(styleId: String, values: String) = eventOf(
            Key.OVERLAY_VALUES_SELECTED.key,
            ONLY_FIREBASE,
            paramOf("styleId", styleId, ONLY_FIREBASE),
            paramOf("values", values, ONLY_FIREBASE)
        )

        /**
         * When media is null, the single parameter slot is null rather than left out.
         */
        fun share(media: String?) = eventOf(
            Key.OVERLAY_SHARING.key,
            ONLY_FIREBASE,
            media?.let { paramOf("media", it, ONLY_FIREBASE) }
        )

        fun download() = eventOf(
            Key.OVERLAY_DOWNLOAD.key,
            ONLY_FIREBASE
        )

        /**
         * Leaving at STYLES or VALUES counts as cancelled and records the step. Leaving at SHARING
         * counts as finished and carries no parameters.
         */
        fun exit(overlayStep: OverlayStep) = when (overlayStep) {
            OverlayStep.STYLES,
            OverlayStep.VALUES -> {
                eventOf(
                    Key.OVERLAY_CANCELLED.key,
                    ONLY_FIREBASE,
                    paramOf("step", overlayStep.step, ONLY_FIREBASE)
                )
            }
            OverlayStep.SHARING -> {
                eventOf(
                    Key.OVERLAY_FINISHED.key,
                    ONLY_FIREBASE
                )
            }
        }

        enum class Key(val key: String) {
            OVERLAY_STYLE_SELECTED("dc_overlay_style_selected"),
            OVERLAY_VALUES_SELECTED("dc_overlay_values_selected"),
            OVERLAY_SHARING("dc_overlay_sharing"),
            OVERLAY_DOWNLOAD("dc_overlay_download"),
            OVERLAY_CANCELLED("dc_overlay_cancelled"),
            OVERLAY_FINISHED("dc_overlay_finished")
        }
    }

    /**
     * Weight screen events. The private mappers turn domain enums into fixed parameter strings,
     * all for ONLY_FIREBASE.
     */
    object WEIGHT {
        fun openWeightScreen() = eventOf(
            Key.WEIGHT_DISPLAY.key,
            ONLY_FIREBASE
        )

        /**
         * The source is mapped by addedWeightSourceOf; options is passed through unchanged.
         */
        fun weightAdded(source: WeightSource, options: String) = eventOf(
            Key.WEIGHT_ADDED.key,
            ONLY_FIREBASE,
            addedWeightSourceOf(source),
            paramOf("options", options, ONLY_FIREBASE)
        )

        fun weightRemoved() = eventOf(
            Key.WEIGHT_REMOVED.key,
            ONLY_FIREBASE
        )

        fun weightEdited() = eventOf(
            Key.WEIGHT_EDITED.key,
            ONLY_FIREBASE
        )

        fun weightPeriodFilterChanged(weightRange: WeightRange) = eventOf(
            Key.WEIGHT_PERIOD_FILTER.key,
            ONLY_FIREBASE,
            weightPeriodFilterOf(weightRange)
        )

        fun weightTypeFilterChanged(weightDataType: WeightDataType) = eventOf(
            Key.WEIGHT_TYPE_FILTER.key,
            ONLY_FIREBASE,
            weightTypeFilterOf(weightDataType)
        )

        /**
         * This when assigns a value, so it must cover every WeightSource; a new source breaks
         * compilation until it gets a name.
         */
        private fun addedWeightSourceOf(source: WeightSource): AnalyticsParameter {
            val sourceName = when (source) {
                WeightSource.FOLLOW_UP -> "followup"
                WeightSource.WEIGHT_HISTORY -> "history"
                WeightSource.MY_PROFILE -> "myprofile"
            }

            return paramOf("source", sourceName, ONLY_FIREBASE)
        }

        /**
         * Exhaustive over WeightRange. For example, MONTH is sent as period "month".
         */
        private fun weightPeriodFilterOf(weightRange: WeightRange): AnalyticsParameter {
            val period = when (weightRange) {
                WeightRange.WEEK -> "week"
                WeightRange.MONTH -> "month"
                WeightRange.YEAR -> "year"
            }

            return paramOf("period", period, ONLY_FIREBASE)
        }

        /**
         * Exhaustive over WeightDataType, with the compound types written without separators, such
         * as fatmass.
         */
        private fun weightTypeFilterOf(weightDataType: WeightDataType): AnalyticsParameter {
            val type = when (weightDataType) {
                WeightDataType.WEIGHT -> "weight"
                WeightDataType.FAT_MASS -> "fatmass"
                WeightDataType.MUSCLE_MASS -> "musclemass"
            }

            return paramOf("type", type, ONLY_FIREBASE)
        }

        enum class Key(val key: String) {
            WEIGHT_DISPLAY("dc_weight_display"),
            WEIGHT_ADDED("dc_weight_added"),
            WEIGHT_REMOVED("dc_weight_removed"),
            WEIGHT_EDITED("dc_weight_edited"),
            WEIGHT_PERIOD_FILTER("dc_weight_period_filter"),
            WEIGHT_TYPE_FILTER("dc_weight_type_filter")
        }
    }

    /**
     * The source string becomes the value of the source parameter in Favorite events.
     */
    enum class FavoriteSource(val source: String) {
        SESSION_END("sessionEnd"),
        DETAILS_SCREEN("detailsScreen"),
        LIST("list")
    }

    object Favorite {
        fun displayFavorites() = eventOf(
            Key.FAVORITE_DISPLAY.key,
            ONLY_FIREBASE
        )

        /**
         * favorite_type uses FavoriteType.eventType. Adding and removing send the same four
         * parameters under different keys.
         */
        fun favoriteAdded(sportId: Int, favoriteType: FavoriteType, favoriteId: String, favoriteSource: FavoriteSource) =
            eventOf(
                Key.FAVORITE_ADD.key,
                ONLY_FIREBASE,
                sportOf(sportId, ONLY_FIREBASE),
                paramOf("favorite_type", favoriteType.eventType, ONLY_FIREBASE),
                paramOf("favorite_id", favoriteId, ONLY_FIREBASE),
                paramOf("source", favoriteSource.source, ONLY_FIREBASE)
            )

        fun favoriteRemoved(
            sportId: Int,
            favoriteType: FavoriteType,
            favoriteId: String,
            favoriteSource: FavoriteSource
        ) =
            eventOf(
                Key.FAVORITE_REMOVE.key,
                ONLY_FIREBASE,
                sportOf(sportId, ONLY_FIREBASE),
                paramOf("favorite_type", favoriteType.eventType, ONLY_FIREBASE),
                paramOf("favorite_id", favoriteId, ONLY_FIREBASE),
                paramOf("source", favoriteSource.source, ONLY_FIREBASE)
            )

        /**
         * Sends only the filter's eventType under filter_type.
         */
        fun filterFavorites(filterType: FavoriteType) = eventOf(
            Key.FAVORITE_FILTER.key,
            ONLY_FIREBASE,
            paramOf("filter_type", filterType.eventType, ONLY_FIREBASE)
        )

        enum class Key(val key: String) {
            FAVORITE_DISPLAY("dc_favorite_display"),
            FAVORITE_ADD("dc_favorite_add"),
            FAVORITE_REMOVE("dc_favorite_remove"),
            FAVORITE_FILTER("dc_favorite_filter")
        }
    }

    /**
     * Shared state and helpers for all groups. resources and CURRENT_APP_LOCALE are lateinit, so
     * reading either before init throws UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * Positional format with the id as a decimal, then the name. For example, id 121 with
         * resolved name N gives "121 - N".
         */
        private const val SPORT_FORMAT = "%1\$d - %2\$s"

        /**
         * Set only by init, and read by sportOf and sportNameOf.
         */
        private lateinit var resources: SportResourcesGatewayApi
        /**
         * Locale for sport_name, so batch events show the sport in the user's language.
         */
        private lateinit var CURRENT_APP_LOCALE: Locale
        /**
         * Fixed English locale used for both the name lookup and the formatting in sportOf, so the
         * sport value stays the same whatever the device language.
         */
        private val ANALYTICS_LOCALE = Locale.ENGLISH

        /**
         * Must run before any builder that calls sportOf or sportNameOf. Calling it again replaces
         * both values for events built afterwards; events already built keep their values.
         */
        fun init(resourcesProvider: SportResourcesGatewayApi, currentLocale: Locale) {
            this.resources = resourcesProvider
            this.CURRENT_APP_LOCALE = currentLocale
        }

        /**
         * Builds an event without a label. Parameters may include nulls; asList wraps the vararg
         * array, and the list goes to AnalyticsEvent together with the event-level endpoints.
         */
        fun eventOf(
            key: String,
            endpoints: List<AnalyticsEndpointType>,
            vararg parameters: AnalyticsParameter?
        ): AnalyticsEvent {
            return AnalyticsEvent(key, parameters.asList(), endpoints)
        }

        /**
         * Labelled form, used by the batch events with the sport id text as the label.
         */
        fun eventOf(
            key: String,
            label: String,
            endpoints: List<AnalyticsEndpointType>,
            vararg parameters: AnalyticsParameter?
        ): AnalyticsEvent {
            return AnalyticsEvent(key, label, parameters.asList(), endpoints)
        }

        /**
         * value is Any?, so Booleans, Ints and Strings keep their own type inside the parameter.
         */
        private fun paramOf(key: String, value: Any?, endpoints: List<AnalyticsEndpointType>): AnalyticsParameter {
            return AnalyticsParameter(key, value, endpoints)
        }

        /**
         * The pattern yields eight date digits, a space, then hours, minutes and seconds in
         * 24-hour form, in the DateTime's own zone.
         */
        private fun dateOf(dateTime: DateTime, endpoints: List<AnalyticsEndpointType>): AnalyticsParameter {
            val date = dateTime.toString("YYYYMMdd HH:mm:ss")
            return paramOf("date", date, endpoints)
        }

        /**
         * Epoch milliseconds as a decimal string, which does not depend on any zone.
         */
        private fun dateTimeOf(dateTime: DateTime, endpoints: List<AnalyticsEndpointType>): AnalyticsParameter {
            return paramOf("date_time", dateTime.millis.toString(), endpoints)
        }

        /**
         * Looks up the name in the fixed English locale and formats it with SPORT_FORMAT. For
         * example, sport 121 whose English name is N gives sport "121 - N".
         */
        private fun sportOf(sportId: Int, endpoints: List<AnalyticsEndpointType>): AnalyticsParameter {
            val sportName = resources.getSportNameLocalized(sportId, ANALYTICS_LOCALE)
            val param = String.format(ANALYTICS_LOCALE, SPORT_FORMAT, sportId, sportName)
            return paramOf("sport", param, endpoints)
        }

        /**
         * Unlike sportOf, this returns only the name, in the app locale, with no id prefix.
         */
        private fun sportNameOf(sportId: Int, endpoints: List<AnalyticsEndpointType>): AnalyticsParameter {
            val sportName = resources.getSportNameLocalized(sportId, CURRENT_APP_LOCALE)
            return paramOf("sport_name", sportName, endpoints)
        }

        /**
         * Returns null for a null sensor. Otherwise it picks one of two fixed device labels,
         * depending on whether the sensor's watch check returns true.
         */
        private fun deviceOf(sensor: HrSensor?, endpoints: List<AnalyticsEndpointType>): AnalyticsParameter? {
            return if (sensor == null) null else paramOf(
                "device",
                if (sensor.isKalenjiWatch()) "HR 500" else "HR sensor",
                endpoints
            )
        }

        /**
         * Fixes the key program_id so every program event uses the same name.
         */
        private fun programOf(programId: String, endpoints: List<AnalyticsEndpointType>): AnalyticsParameter =
            paramOf("program_id", programId, endpoints)

        /**
         * Fixes the key program_name, used by both Program events and batch session events.
         */
        private fun programNameOf(programTitle: String, endpoints: List<AnalyticsEndpointType>): AnalyticsParameter =
            paramOf("program_name", programTitle, endpoints)
    }
}
