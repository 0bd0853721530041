package com.torrodex.coach.articles.analytics4

import com.torrodex.coach.domain.analytics.AnalyticsParameter

import com.torrodex.coach.articles.advice.AdviceModel
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.articles.content2.TrainingData
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.activity3.SessionMode
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.favorite.ContentType
import com.torrodex.coach.articles.rating.RatingState
import com.torrodex.coach.articles.review.Resource
import com.torrodex.coach.articles.review.ReviewResourceType
import com.torrodex.coach.articles.shops.CategoryType
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData
import com.torrodex.coach.articles.dashboard11.SessionType
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.articles.weight3.WeightScreen
import org.joda.time.DateTime
import java.util.Locale

/**
 * Builders of the analytics events, to be set up through [EventParams.setup] before use.
 */
class AnalyticsEvents {

    // HOMEVIEW SOURCE [START]

    object HomeviewEvents {

        /**
         * Each value is the recorded event name. Only the highlights event carries parameters.
         */
        enum class HomeviewEventKey(val value: String) {
            HOMEVIEW_DISPLAY("dc_homeview_display"),
            HOMEVIEW_WHATSNEW("dc_homeview_whatsnew"),
            HOMEVIEW_HIGHLIGHTS("dc_homeview_highlights"),
            HOMEVIEW_FREE_SESSION("dc_homeview_free_session")
        }

        /**
         * The value is sent as the type of the highlights event. Program and session catalog goals
         * use short cat_ prefixed strings.
         */
        enum class HighlightType(val value: String) {
            ADVICE("advice"),
            SESSION("session"),
            PROGRAM("program"),
            PROGRAM_CATALOG_GOAL("cat_programs"),
            SIMPLE_SESSION_CATALOG_GOAL("cat_sessions")
        }

        /**
         * This getter returns a fresh event on each read. The plain vals elsewhere, such as
         * catalogEntering, are built once when their object is first used, and that instance is
         * then shared.
         */
        val homeviewDisplay
            get() = EventParams.event(
                HomeviewEventKey.HOMEVIEW_DISPLAY.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * This is a getter for the same reason: a new event per read, with no parameters.
         */
        val homeviewFreeSession
            get() = EventParams.event(
                HomeviewEventKey.HOMEVIEW_FREE_SESSION.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * position is sent exactly as passed, with no one-based shift, unlike positionParam for
         * carousel sources.
         */
        fun homeviewHighlights(type: HighlightType, id: String, position: Int) =
            EventParams.event(
                HomeviewEventKey.HOMEVIEW_HIGHLIGHTS.value,
                AnalyticsEndpoint.firebaseOnly(),
                EventParams.keyValueParam("type", type.value, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("id", id, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("position", position, AnalyticsEndpoint.firebaseOnly())
            )
    }

    // HOMEVIEW SOURCE [END]


    // SIMPLE SESSION SOURCE [START]

    object SimpleSessionEvents {

        enum class SimpleSessionEventKey(val value: String) {
            SIMPLE_SESSION_ENTERING_CATALOG("dc_simple_session_entering_catalog"),
            SIMPLE_SESSION_CATALOG_SPORT_SELECTED("dc_simple_session_catalog_sport_selected"),
            SIMPLE_SESSION_CATALOG_GOAL_SELECTED("dc_simple_session_catalog_goal_selected"),
            SIMPLE_SESSION_CATALOG_SUBGOAL("dc_simple_session_catalog_subgoal"),
            SIMPLE_SESSION_CATALOG_LIST("dc_simple_session_catalog_list"),
            SIMPLE_SESSION_DETAILS("dc_simple_session_details")
        }

        /**
         * Event send at the time the user is entering the simple session catalog
         * Description :
         * event:dc_simple_session_entering_catalog
         */
        val catalogEntering = EventParams.event(
            SimpleSessionEventKey.SIMPLE_SESSION_ENTERING_CATALOG.value,
            AnalyticsEndpoint.firebaseOnly()
        )

        /**
         * Event send when a sport is selected in the catalog
         * Parameters :
         *  sport [id and name of the selected Sport]
         * Description :
         * event:dc_simple_session_catalog_sport_selected
         * parameter1:sport.NAME.value:SPORT_ID - SPORT_NAME
         */
        fun catalogSportSelected(sport: Sport) = EventParams.event(
            SimpleSessionEventKey.SIMPLE_SESSION_CATALOG_SPORT_SELECTED.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.sportParam(sport.sportId, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when a goal is selected in the catalog
         * Parameters :
         *  NAME = goal_id
         *  VALUE = ID of the goal
         * Description :
         * event:dc_simple_session_catalog_goal_selected
         * parameter1:goal_id.NAME.value:GOAL_ID
         */
        fun catalogGoalSelected(goalId: Int) = EventParams.event(
            SimpleSessionEventKey.SIMPLE_SESSION_CATALOG_GOAL_SELECTED.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("goal_id", goalId, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when a subgoal is selected in the catalog
         * Parameters :
         *  NAME = sub_goal_id
         *  VALUE = ID of the sub goal
         * Description :
         * event:dc_simple_session_catalog_subgoal
         * parameter1:sub_goal_id.NAME.value:SUBGOAL_ID
         */
        fun catalogSubgoal(subGoalId: Int) = EventParams.event(
            SimpleSessionEventKey.SIMPLE_SESSION_CATALOG_SUBGOAL.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("sub_goal_id", subGoalId, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when the user see the list of result in the catalog
         * Description :
         * event:dc_simple_session_catalog_list
         */
        val catalogList = EventParams.event(
            SimpleSessionEventKey.SIMPLE_SESSION_CATALOG_LIST.value, AnalyticsEndpoint.firebaseOnly()
        )

        /**
         * Event send when a simple session is selected
         * Parameters :
         *  NAME = session_id
         *  VALUE = ID of the session
         *  NAME = source
         *  VALUE = where the user came from to get this session
         *  NAME = 'position'
         *  VALUE = [index of simple session in the homeview carousel], only for the homeview source
         * Description :
         * event:dc_simple_session_details
         * parameter1:session_id.NAME.value:SESSION_ID
         * parameter2:source.NAME.value:SOURCE
         * parameter3:position.NAME.value:INDEX
         */
        fun simpleSessionDetails(sessionId: String, source: HomeViewEvent) = EventParams.event(
            SimpleSessionEventKey.SIMPLE_SESSION_DETAILS.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("session_id", sessionId, AnalyticsEndpoint.firebaseOnly()),
            EventParams.sourceParam(source, AnalyticsEndpoint.firebaseOnly()),
            EventParams.positionParam(source, AnalyticsEndpoint.firebaseOnly())
        )
    }

    // SIMPLE SESSION SOURCE [END]

    // PROGRAM TYPE [START]

    object ProgramEvents {

        enum class ProgramEventKey(val value: String) {
            PROGRAM_CATALOG_ENTERING("dc_program_catalog_entering"),
            PROGRAM_CATALOG_SPORT_SELECTED("dc_program_catalog_sport_selected"),
            PROGRAM_CATALOG_GOAL_SELECTED("dc_program_catalog_goal_selected"),
            PROGRAM_CATALOG_SUBGOAL_SELECTED("dc_program_catalog_subgoal_selected"),
            PROGRAM_CATALOG_LIST("dc_program_catalog_list"),
            PROGRAM_DETAILS("dc_program_details"),
            /**
             * STARTED and START are distinct recorded event names with different spellings.
             * planificationStarted uses one for the firebaseOnly() event and the other for the
             * batchOnly() event. Editing either string renames that event at its destination.
             */
            PROGRAM_PLANIFICATION_STARTED("dc_program_planication_started"),
            PROGRAM_PLANIFICATION_START("dc_program_planification_start"),
            /**
             * SAVED and SAVED_BATCH are also distinct names with different spellings.
             * planificationSaved uses the first for withoutBatch() endpoints and the second for
             * batchOnly() endpoints.
             */
            PROGRAM_PLANIFICATION_SAVED("dc_program_planication_saved"),
            PROGRAM_PLANIFICATION_SAVED_BATCH("dc_program_planification_saved"),
            PROGRAM_DELETED("dc_program_deleted"),
            PROGRAM_FINISHED("dc_program_finished")
        }

        /**
         * Event send at the time the user is entering the program catalog
         * Description :
         * event:dc_program_catalog_entering
         */
        val catalogEntering = EventParams.event(
            ProgramEventKey.PROGRAM_CATALOG_ENTERING.value, AnalyticsEndpoint.firebaseOnly()
        )

        /**
         * Event send when a sport is selected in the catalog
         * Parameters :
         *  sport [id and name of the selected Sport]
         * Description :
         * event:dc_program_catalog_sport_selected
         * parameter1:sport.NAME.value:SPORT_ID - SPORT_NAME
         */
        fun catalogSportSelected(sport: Sport) = EventParams.event(
            ProgramEventKey.PROGRAM_CATALOG_SPORT_SELECTED.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.sportParam(sport.sportId, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when a goal is selected in the catalog
         * Parameters :
         *  NAME = goal_id
         *  VALUE = ID of the goal
         * Description :
         * event:dc_program_catalog_goal_selected
         * parameter1:goal_id.NAME.value:GOAL_ID
         */
        fun catalogGoalSelected(goalId: Int) = EventParams.event(
            ProgramEventKey.PROGRAM_CATALOG_GOAL_SELECTED.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("goal_id", goalId, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when a subgoal is selected in the catalog
         * Parameters :
         *  NAME = sub_goal_id
         *  VALUE = ID of the sub goal
         * Description :
         * event:dc_program_catalog_subgoal_selected
         * parameter1:sub_goal_id.NAME.value:SUBGOAL_ID
         */
        fun catalogSubgoalSelected(subGoalId: Int) = EventParams.event(
            ProgramEventKey.PROGRAM_CATALOG_SUBGOAL_SELECTED.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("sub_goal_id", subGoalId, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when the user see the list of result in the catalog
         * Description :
         * event:dc_program_catalog_list
         */
        val catalogList = EventParams.event(
            ProgramEventKey.PROGRAM_CATALOG_LIST.value, AnalyticsEndpoint.firebaseOnly()
        )

        /**
         * Event send when a program is selected from various sources (catalog/favorites...)
         * Parameters :
         *  NAME = program_id
         *  VALUE = ID of the program
         *  NAME = source
         *  VALUE = where the user came from to get this program
         *  NAME = 'position'
         *  VALUE = [index of program in the homeview carousel], only for the homeview source
         * Description :
         * event:dc_program_details
         * parameter1:program_id.NAME.value:PROGRAM_ID
         * parameter2:source.NAME.value:SOURCE
         * parameter3:position.NAME.value:INDEX
         */
        fun programDetails(programId: String, source: HomeViewEvent) = EventParams.event(
            ProgramEventKey.PROGRAM_DETAILS.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("program_id", programId, AnalyticsEndpoint.firebaseOnly()),
            EventParams.sourceParam(source, AnalyticsEndpoint.firebaseOnly()),
            EventParams.positionParam(source, AnalyticsEndpoint.firebaseOnly())
        )


        /**
         * Events send when the program planning is started
         * Parameters :
         * NAME = program_id
         * VALUE = ID of the program
         * NAME = program_name
         * VALUE = NAME of the program
         * Description :
         * event:dc_program_planication_started
         * parameter1:program_id.NAME.value:PROGRAM_ID
         * parameter2:program_name.NAME.value:PROGRAM_NAME
         * The batch event dc_program_planification_start also carries the sport and sport name
         */
        fun planificationStarted(modelId: String, title: String, sportId: Int) =
            listOf(
                EventParams.event(
                    ProgramEventKey.PROGRAM_PLANIFICATION_STARTED.value,
                    AnalyticsEndpoint.firebaseOnly(),
                    EventParams.programIdParam(modelId, AnalyticsEndpoint.firebaseOnly()),
                    EventParams.programNameParam(title, AnalyticsEndpoint.firebaseOnly())
                ),
                EventParams.labeledEvent(
                    ProgramEventKey.PROGRAM_PLANIFICATION_START.value,
                    modelId,
                    AnalyticsEndpoint.batchOnly(),
                    EventParams.programIdParam(modelId, AnalyticsEndpoint.batchOnly()),
                    EventParams.programNameParam(title, AnalyticsEndpoint.batchOnly()),
                    EventParams.sportParam(sportId, AnalyticsEndpoint.batchOnly()),
                    EventParams.sportNameParam(sportId, AnalyticsEndpoint.batchOnly())
                )
            )

        /**
         * Events send when the program planning is saved
         * Parameters :
         * NAME = program_id
         * VALUE = ID of the program
         * NAME = program_name
         * VALUE = NAME of the program
         * Description :
         * event:dc_program_planication_saved
         * parameter1:program_id.NAME.value:PROGRAM_ID
         * parameter2:program_name.NAME.value:PROGRAM_NAME
         * The batch event dc_program_planification_saved also carries the sport and sport name
         */
        fun planificationSaved(modelId: String, title: String, sportId: Int): List<AnalyticsEvent> {
            // A single now() is shared by both date parameters, so date and date_time cannot fall
            // on either side of a second boundary. The batch-side event built below carries no
            // date at all.
            val dateTime = DateTime.now()
            // This returns two separate events. The first is for the withoutBatch() endpoints with
            // dates. The second is labelled with the program model id and is for batchOnly()
            // endpoints, adding sport and sport_name. Both must be sent for every endpoint to see
            // the save.
            return listOf(
                EventParams.event(
                    ProgramEventKey.PROGRAM_PLANIFICATION_SAVED.value,
                    AnalyticsEndpoint.withoutBatch(),
                    EventParams.dateParam(dateTime, AnalyticsEndpoint.withoutBatch()),
                    EventParams.dateTimeParam(dateTime, AnalyticsEndpoint.withoutBatch()),
                    EventParams.programIdParam(modelId, AnalyticsEndpoint.withoutBatch()),
                    EventParams.programNameParam(title, AnalyticsEndpoint.withoutBatch())
                ),
                EventParams.labeledEvent(
                    ProgramEventKey.PROGRAM_PLANIFICATION_SAVED_BATCH.value,
                    modelId,
                    AnalyticsEndpoint.batchOnly(),
                    EventParams.programIdParam(modelId, AnalyticsEndpoint.batchOnly()),
                    EventParams.programNameParam(title, AnalyticsEndpoint.batchOnly()),
                    EventParams.sportParam(sportId, AnalyticsEndpoint.batchOnly()),
                    EventParams.sportNameParam(sportId, AnalyticsEndpoint.batchOnly())
                )
            )
        }

        /**
         * Event send when the program planning is deleted
         * Parameters :
         * NAME = program_id
         * VALUE = ID of the program
         * NAME = program_name
         * VALUE = NAME of the program
         * Description :
         * event:dc_program_deleted
         * parameter1:program_id.NAME.value:PROGRAM_ID
         * parameter2:program_name.NAME.value:PROGRAM_NAME
         */
        @JvmStatic
        fun programDeleted(modelId: String, title: String, sportId: Int): AnalyticsEvent {
            // The event targets withoutAdjust(), but its parameters are narrower. The dates go to
            // firebaseOnly(), the program id and name to withoutAdjust(), and the sport id and
            // localized sport name to batchOnly(). Each parameter's own list decides where it is
            // meant to go. The label is the program model id.
            val dateTime = DateTime.now()
            // Dates are captured once above, so the firebase date and date_time match.
            return EventParams.labeledEvent(
                ProgramEventKey.PROGRAM_DELETED.value,
                modelId,
                AnalyticsEndpoint.withoutAdjust(),
                EventParams.dateParam(dateTime, AnalyticsEndpoint.firebaseOnly()),
                EventParams.dateTimeParam(dateTime, AnalyticsEndpoint.firebaseOnly()),
                EventParams.programIdParam(modelId, AnalyticsEndpoint.withoutAdjust()),
                EventParams.programNameParam(title, AnalyticsEndpoint.withoutAdjust()),
                EventParams.sportParam(sportId, AnalyticsEndpoint.batchOnly()),
                EventParams.sportNameParam(sportId, AnalyticsEndpoint.batchOnly())
            )
        }

        /**
         * Event send when a program is finished
         * Parameters :
         * NAME = program_id
         * VALUE = ID of the program
         * NAME = program_name
         * VALUE = NAME of the program
         * Description :
         * event:dc_program_finished
         * parameter1:program_id.NAME.value:PROGRAM_ID
         * parameter2:program_name.NAME.value:PROGRAM_NAME
         */
        @JvmStatic
        fun programFinished(modelId: String, title: String, sportId: Int): AnalyticsEvent {
            // The event targets all() endpoints. Dates carry withoutBatch(), program id and name
            // carry all(), and the sport pair carries batchOnly(). One now() serves both date
            // parameters.
            val dateTime = DateTime.now()
            return EventParams.labeledEvent(
                ProgramEventKey.PROGRAM_FINISHED.value,
                modelId,
                AnalyticsEndpoint.all(),
                EventParams.dateParam(dateTime, AnalyticsEndpoint.withoutBatch()),
                EventParams.dateTimeParam(dateTime, AnalyticsEndpoint.withoutBatch()),
                EventParams.programIdParam(modelId, AnalyticsEndpoint.all()),
                EventParams.programNameParam(title, AnalyticsEndpoint.all()),
                EventParams.sportParam(sportId, AnalyticsEndpoint.batchOnly()),
                EventParams.sportNameParam(sportId, AnalyticsEndpoint.batchOnly())
            )
        }

    }

    // PROGRAM TYPE [END]


    // SESSION TYPE [START]

    object SessionEvents {

        /**
         * The value is sent as the source parameter of sessionDeleted.
         */
        enum class SessionScreen(val value: String) {
            HISTORY("history"),
            SESSION_DETAIL("session_detail")
        }

        /**
         * Each value is the recorded event name. FIRST_ACTIVITY is sent twice, once per endpoint
         * group, by firstActivities.
         */
        enum class SessionEventKey(val value: String) {
            SESSION_STARTED("dc_session_started"),
            SESSION_FINISHED("dc_session_finished"),
            SESSION_SAVED("dc_session_saved"),
            SESSION_CANCELLED("dc_session_cancelled"),
            SESSION_OPEN_ADVICE_AFTER_SESSION("dc_session_open_advice_after_session"),
            SESSION_SPORT_UPDATED("dc_session_sport_updated"),
            FIRST_ACTIVITY("dc_first_activity"),
            SESSION_DELETED("dc_session_deleted");
        }

        /**
         * Event send when a session is started
         * Parameters :
         * NAME = session_type
         * VALUE = the type of the session
         * NAME = session_id
         * VALUE = id of the optional coached session
         * NAME = sport
         * VALUE = id and name of the sport of the session
         * NAME = device
         * VALUE = the model of the hr sensor, when one is connected
         * Description :
         * event:dc_session_started
         * parameter1:session_type.String.VALUE:SESSION_TYPE
         * parameter2:session_id.String.VALUE:SESSION_ID
         * parameter3:sport.String.VALUE:ID
         * parameter4:device.String.VALUE:DEVICE
         */
        @JvmStatic
        fun sessionStarted(
            sport: Sport, data: SessionData, sensorConnected: Boolean, sensor: HrSensor?
        ) = EventParams.event(
            SessionEventKey.SESSION_STARTED.value,
            AnalyticsEndpoint.withoutBatch(),
            sessionTypeParam(data.activityType.sessionType, AnalyticsEndpoint.withoutBatch()),
            coachingSessionParam(data.trainingData, AnalyticsEndpoint.withoutBatch()),
            EventParams.sportParam(sport.sportId, AnalyticsEndpoint.withoutBatch()),
            if (sensorConnected) EventParams.deviceParam(sensor, AnalyticsEndpoint.withoutBatch()) else null
        )

        /**
         * Event send when a session is cancelled
         * Parameters :
         * NAME = session_type
         * VALUE = the type of the session
         * NAME = session_id
         * VALUE = id of the optional coached session
         * NAME = sport
         * VALUE = id and name of the sport of the session
         * NAME = device
         * VALUE = the model of the hr sensor, when one is connected
         * Description :
         * event:dc_session_cancelled
         * parameter1:session_type.String.VALUE:SESSION_TYPE
         * parameter2:session_id.String.VALUE:SESSION_ID
         * parameter3:sport.String.VALUE:ID
         * parameter4:device.String.VALUE:DEVICE
         */
        fun sessionCancelled(
            sport: Sport, data: SessionData, sensorConnected: Boolean, sensor: HrSensor?
        ) = EventParams.event(
            SessionEventKey.SESSION_CANCELLED.value,
            AnalyticsEndpoint.firebaseOnly(),
            sessionTypeParam(data.activityType.sessionType, AnalyticsEndpoint.firebaseOnly()),
            coachingSessionParam(data.trainingData, AnalyticsEndpoint.firebaseOnly()),
            EventParams.sportParam(sport.sportId, AnalyticsEndpoint.firebaseOnly()),
            if (sensorConnected) EventParams.deviceParam(sensor, AnalyticsEndpoint.firebaseOnly()) else null
        )

        /**
         * Event send when a session is finished
         * Parameters :
         * NAME = session_type
         * VALUE = the type of the session
         * NAME = session_id
         * VALUE = id of the optional coached session
         * NAME = sport
         * VALUE = id and name of the sport of the session
         * NAME = device
         * VALUE = the model of the hr sensor, when one is connected
         * NAME = program_id
         * VALUE = id of the program if the session belongs to one
         * Description :
         * event:dc_session_finished
         * parameter1:session_type.String.VALUE:SESSION_TYPE
         * parameter2:session_id.String.VALUE:SESSION_ID
         * parameter3:sport.String.VALUE:ID
         * parameter4:device.String.VALUE:DEVICE
         * parameter5:program_id.String.VALUE:PROGRAM_ID
         */
        fun sessionFinished(
            sport: Sport, data: SessionData, sensorConnected: Boolean, sensor: HrSensor?
        ) = EventParams.event(
            SessionEventKey.SESSION_FINISHED.value,
            AnalyticsEndpoint.all(),
            sessionTypeParam(data.activityType.sessionType, AnalyticsEndpoint.all()),
            coachingSessionParam(data.trainingData, AnalyticsEndpoint.all()),
            EventParams.sportParam(sport.sportId, AnalyticsEndpoint.all()),
            if (sensorConnected) EventParams.deviceParam(sensor, AnalyticsEndpoint.all()) else null,
            data.trainingData?.program?.programId?.let {
                // program_id is added only when the training data has a program with a non-null
                // id. Otherwise the let yields null and event() drops it. All other session events
                // shown omit program_id entirely.
                EventParams.programIdParam(it, AnalyticsEndpoint.all())
            }
        )

        /**
         * Event send when a session is saved
         * Parameter :
         * NAME = session_type
         * VALUE = the type of the session
         * NAME = session_id
         * VALUE = id of the optional coached session
         * NAME = sport
         * VALUE = id and name of the sport of the session
         * NAME = device
         * VALUE = the model of the hr sensor, when one is connected
         *
         * Description :
         * event:dc_session_saved
         * parameter1:session_type.String.VALUE:SESSION_TYPE
         * parameter2:session_id.String.VALUE:SESSION_ID
         * parameter3:sport.String.VALUE:ID
         * parameter4:device.String.VALUE:DEVICE
         */
        fun sessionSaved(
            sport: Sport, data: SessionData, sensorConnected: Boolean, sensor: HrSensor?
        ) = EventParams.event(
            SessionEventKey.SESSION_SAVED.value,
            AnalyticsEndpoint.withoutBatch(),
            sessionTypeParam(data.activityType.sessionType, AnalyticsEndpoint.withoutBatch()),
            coachingSessionParam(data.trainingData, AnalyticsEndpoint.withoutBatch()),
            EventParams.sportParam(sport.sportId, AnalyticsEndpoint.withoutBatch()),
            if (sensorConnected) EventParams.deviceParam(sensor, AnalyticsEndpoint.withoutBatch()) else null
        )

        /**
         * Event send after a session is deleted
         * Parameters :
         * NAME = session_type
         * VALUE = free_or_personalised | simple session | program session
         * NAME = session_id
         * VALUE = id of the session, when known
         * NAME = sport
         * VALUE = id and name of the sport of the session
         * NAME = source
         * VALUE = the origin
         *
         * Description :
         * event:dc_session_deleted
         * parameter1:session_type.String.VALUE:SESSION_TYPE
         * parameter2:session_id.String.VALUE:SESSION_ID
         * parameter3:sport.String.VALUE:ID
         * parameter4:source.String.VALUE:history|session_detail
         */

        @JvmStatic
        fun sessionDeleted(
            activity: DCActivity,
            source: SessionScreen,
            forcedActivityType: SessionMode,
        ) = EventParams.event(
            SessionEventKey.SESSION_DELETED.value,
            AnalyticsEndpoint.firebaseOnly(),
            sessionTypeParam(
                when (forcedActivityType) {
                    // session_type here comes from forcedActivityType, not from the activity's own
                    // type. Free and personalised sessions share this one literal value. The other
                    // two branches reuse the SessionType strings, so they match what the other
                    // session events send.
                    SessionMode.FREE_OR_PERSONALIZED_SESSION -> "free_or_personalised"
                    SessionMode.SIMPLE_SESSION -> SessionType.SIMPLE_SESSION.sessionType
                    // Every program session is reported as the normal program type, including the
                    // last one of a program.
                    SessionMode.PROGRAM_SESSION -> SessionType.PROGRAM_SESSION_NORMAL.sessionType
                }, AnalyticsEndpoint.firebaseOnly()
            ),
            activity.sessionValue?.let { it.singleValue ?: it.fallbackValue }?.let {
                // Whichever value is chosen is sent with its own type; no string conversion
                // happens here.
                EventParams.keyValueParam("session_id", it, AnalyticsEndpoint.firebaseOnly())
            },
            EventParams.sportParam(activity.sportId, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("source", source.value, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when we open a advice after finishing a session from a program
         * Parameters :
         * NAME = advice_id
         * VALUE = ID of the advice
         * NAME = program_id
         * VALUE = ID of the program
         * NAME = sport
         * VALUE = id and name of the sport of the session
         * Description :
         * event:dc_session_open_advice_after_session
         * parameter1:advice_id.String.VALUE:ID
         * parameter2:program_id.String.VALUE:ID
         * parameter3:sport.String.VALUE:ID
         */
        fun sessionOpenAdviceAfterSession(sport: Sport, programId: String, adviceId: String) =
            EventParams.event(
                SessionEventKey.SESSION_OPEN_ADVICE_AFTER_SESSION.value,
                AnalyticsEndpoint.firebaseOnly(),
                EventParams.keyValueParam("advice_id", adviceId, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam(
                    "program_id",
                    programId,
                    AnalyticsEndpoint.firebaseOnly()
                ),
                EventParams.sportParam(sport.sportId, AnalyticsEndpoint.firebaseOnly())
            )

        /**
         * Event send when the sport is updated on the session summary
         * Parameters : sport
         * [id and name of the selected Sport]
         * Description : event
         * dc_session_sport_updated parameter1:sport.NAME.value:SPORT_ID - SPORT_NAME
         */
        @JvmStatic
        fun sessionSportUpdated(
            sportId: Int
        ) = EventParams.event(
            SessionEventKey.SESSION_SPORT_UPDATED.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.sportParam(sportId, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Events send for the first activity of the user
         * Parameters :
         *  NAME = date
         *  VALUE = date of the day (format : YYYYMMdd HH:mm:ss)
         * Description :
         * event:dc_first_activity
         * parameter1:session_type.String.VALUE:SESSION_TYPE
         * parameter2:session_id.String.VALUE:SESSION_ID
         * parameter3:sport.String.VALUE:ID
         * parameter4:user_type.String.VALUE:guest|connected
         * parameter5:date.NAME.VALUE:DATE_OF_DAY
         */
        fun firstActivities(sportId: Int, data: SessionData, isGuest: Boolean) =
            listOf(
                firstActivity(sportId, data, isGuest),
                firstActivityDetailed(sportId, data, isGuest)
            )

        /**
         * This is the batchOnly() copy of the first-activity event. It is labelled with
         * sessionIdOf(data) and, unlike the adjustOnly() copy, carries sport_name. It calls
         * DateTime.now() itself, so its date may differ by up to a second from the copy built just
         * before it in firstActivities.
         */
        private fun firstActivityDetailed(sport: Int, data: SessionData, isGuest: Boolean) =
            EventParams.labeledEvent(
                SessionEventKey.FIRST_ACTIVITY.value,
                sessionIdOf(data),
                AnalyticsEndpoint.batchOnly(),
                sessionTypeParam(data.activityType.sessionType, AnalyticsEndpoint.batchOnly()),
                coachingSessionParam(data.trainingData, AnalyticsEndpoint.batchOnly()),
                EventParams.sportParam(sport, AnalyticsEndpoint.batchOnly()),
                EventParams.sportNameParam(sport, AnalyticsEndpoint.batchOnly()),
                EventParams.userTypeParam(isGuest, AnalyticsEndpoint.batchOnly()),
                EventParams.dateParam(DateTime.now(), AnalyticsEndpoint.batchOnly())
            )

        /**
         * This is the adjustOnly() copy with the same key. It has no label and no sport_name. It
         * is listed first in firstActivities.
         */
        private fun firstActivity(sport: Int, data: SessionData, isGuest: Boolean) =
            EventParams.event(
                SessionEventKey.FIRST_ACTIVITY.value,
                AnalyticsEndpoint.adjustOnly(),
                sessionTypeParam(data.activityType.sessionType, AnalyticsEndpoint.adjustOnly()),
                coachingSessionParam(data.trainingData, AnalyticsEndpoint.adjustOnly()),
                EventParams.sportParam(sport, AnalyticsEndpoint.adjustOnly()),
                EventParams.userTypeParam(isGuest, AnalyticsEndpoint.adjustOnly()),
                EventParams.dateParam(DateTime.now(), AnalyticsEndpoint.adjustOnly())
            )

        /**
         * This gives the label for the batch first-activity event. Normal and last program
         * sessions both use the program session id, and simple sessions use their session id. Free
         * sessions and personalised interval training give null, so that event is sent unlabelled.
         * The when is exhaustive over SessionType with no else, so a new session type will not
         * compile until it is placed here.
         */
        private fun sessionIdOf(data: SessionData) = when (data.activityType) {
            SessionType.PROGRAM_SESSION_NORMAL, SessionType.PROGRAM_SESSION_LAST -> data.trainingData?.program?.programSessionId
            // The simple-session id is also what coachingSessionParam sends as session_id, so
            // label and parameter match for simple sessions.
            SessionType.SIMPLE_SESSION -> data.trainingData?.simpleSession?.sessionId
            SessionType.FREE_SESSION, SessionType.PERSONALIZED_INTERVAL_TRAINING -> null
        }

        private fun sessionTypeParam(sessionType: String, endpoints: List<AnalyticsEndpoint>) =
            EventParams.keyValueParam("session_type", sessionType, endpoints)

        /**
         * This picks a single session_id. A simple session wins over a program, and a program wins
         * over personalised session data. keyValueParam never returns null, so the first source
         * present ends the elvis chain. With null trainingData, or none of the three set, the
         * result is null and event() drops the parameter.
         */
        private fun coachingSessionParam(coachingData: TrainingData?, endpoints: List<AnalyticsEndpoint>) =
            coachingData?.simpleSession?.let {
                EventParams.keyValueParam("session_id", it.sessionId, endpoints)
            } ?: coachingData?.program?.let {
                // For programs, the session id is the program session id, not the program id. The
                // program id is sent separately as program_id where needed.
                EventParams.keyValueParam("session_id", it.programSessionId, endpoints)
            } ?: coachingData?.personalizedSessionData?.let {
                EventParams.keyValueParam("session_id", it.sessionId, endpoints)
            }
    }

    // SESSION TYPE [END]

    // SESSION DETAIL TYPE [START]

    object SessionDetailEvents {

        enum class SessionDetailEventKey(val value: String) {
            SESSION_DETAIL_MARK_AS_DONE_CTA("dc_session_detail_mark_as_done_cta")
        }

        /**
         * Event send when a program session is marked as done from its detail
         *
         * Description :
         * event:dc_session_detail_mark_as_done_cta
         * parameter1:session_id.String.VALUE:SESSION_ID
         * parameter2:program_id.String.VALUE:PROGRAM_ID
         * parameter3:program_name.String.VALUE:PROGRAM_NAME
         */
        fun markAsDoneCta(sessionId: String, programId: String, programName: String) = EventParams.event(
            SessionDetailEventKey.SESSION_DETAIL_MARK_AS_DONE_CTA.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("session_id", sessionId, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("program_id", programId, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("program_name", programName, AnalyticsEndpoint.firebaseOnly())
        )
    }

    // SESSION DETAIL TYPE [END]

    // ADVICE TYPE [START]

    object AdviceEvents {

        enum class AdviceEventKey(val value: String) {
            ADVICES_ENTERING_LIST("dc_advices_entering_list"),
            ADVICES_ADVICE_OPEN("dc_advices_advice_open")
        }

        /**
         * Event send when the advice list is entered
         * Description :
         * event:dc_advices_entering_list
         *
         */
        val advicesEnteringList = EventParams.event(
            AdviceEventKey.ADVICES_ENTERING_LIST.value, AnalyticsEndpoint.firebaseOnly()
        )

        /**
         * Event send when an advice is selected
         * Parameters :
         * NAME = advice_id
         * VALUE = ID of the advice
         *
         * Description :
         * event:dc_advices_advice_open
         * parameter1:advice_id.String.VALUE:ADVICE_ID
         * parameter2:advice_name.String.VALUE:NAME
         * parameter3:source.String.NAME.NAME.value:SOURCE
         *
         */
        fun adviceOpened(advice: AdviceModel, source: HomeViewEvent?) = EventParams.event(
            AdviceEventKey.ADVICES_ADVICE_OPEN.value,
            AnalyticsEndpoint.withoutBatch(),
            EventParams.keyValueParam("advice_id", advice.adviceUid, AnalyticsEndpoint.withoutBatch()),
            EventParams.keyValueParam("advice_name", advice.title, AnalyticsEndpoint.withoutBatch()),
            source?.let { EventParams.sourceParam(source, AnalyticsEndpoint.withoutBatch()) }
        )
    }

    // ADVICE TYPE [END]

    // CELEBRATION TYPE [START]

    object CelebrationEvents {

        /**
         * These values mix camelCase segments into the event names and are recorded exactly as
         * written.
         */
        enum class CelebrationEventKey(val value: String) {
            CELEBRATION_DISPLAY("dc_endSession_congrats_displayed"),
            CELEBRATION_NEXT_CLICKED("dc_endSession_congrats_next"),
            CELEBRATION_ADVICE_CLICKED("dc_endSession_congrats_advices")
        }

        /**
         * Event send when the congrats ending screen is displayed
         *
         * Description :
         * event:dc_endSession_congrats_displayed
         */
        fun celebrationDisplay(sessionData: SessionData, isGuest: Boolean) = EventParams.event(
            CelebrationEventKey.CELEBRATION_DISPLAY.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.sessionTypeParam(sessionData.activityType.sessionType, AnalyticsEndpoint.firebaseOnly()),
            EventParams.userTypeParam(isGuest, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when next is clicked from congrats ending screen
         *
         * Description :
         * event:dc_endSession_congrats_next
         */
        val nextClicked
            get() = EventParams.event(
                CelebrationEventKey.CELEBRATION_NEXT_CLICKED.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when advices are clicked from congrats ending screen
         *
         * Description :
         * event:dc_endSession_congrats_advices
         */
        val advicesClicked
            get() = EventParams.event(
                CelebrationEventKey.CELEBRATION_ADVICE_CLICKED.value, AnalyticsEndpoint.firebaseOnly()
            )
    }

    // CELEBRATION TYPE [END]

    // REVIEW TYPE [START]

    object ReviewEvents {

        enum class ReviewEventKey(val value: String) {
            REVIEWS_OPENED("dc_reviews_openned")
        }

        /**
         * Event send when user opens reviews given a Resource(ReviewResourceType,id)
         * Parameters :
         *     NAME = reviews_resource_type
         * VALUE = ReviewResourceType
         *     NAME = resource_id
         * VALUE = resourceId of the resource
         *     NAME = resource_name
         * VALUE = title of the resource
         *
         * Description :
         * event:dc_reviews_openned
         * parameter1:reviews_resource_type.String.VALUE:(article|simple_session|program)
         * parameter2:resource_id.String.VALUE:ID
         * parameter3:resource_name.String.VALUE:NAME
         *
         */
        fun reviewsOpened(resource: Resource, resourceTitle: String) = EventParams.event(
            ReviewEventKey.REVIEWS_OPENED.value,
            AnalyticsEndpoint.firebaseOnly(),
            resourceType(resource.type, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("resource_id", resource.resourceId, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("resource_name", resourceTitle, AnalyticsEndpoint.firebaseOnly()),
        )

        /**
         * This maps the review resource type to the recorded string. The when is exhaustive, so a
         * new ReviewResourceType must be handled here before the file compiles.
         */
        private fun resourceType(type: ReviewResourceType, endpoints: List<AnalyticsEndpoint>): AnalyticsParameter? =
            when (type) {
                // The recorded type strings are article, program and simple_session, matching the
                // documented values.
                ReviewResourceType.ARTICLE -> EventParams.keyValueParam("reviews_resource_type", "article", endpoints)
                ReviewResourceType.PROGRAM -> EventParams.keyValueParam("reviews_resource_type", "program", endpoints)
                // Program-session resources have no analytics type here. reviewsOpened throws
                // IllegalArgumentException for them, before any event is built. Callers must not
                // pass that resource type.
                ReviewResourceType.PROGRAM_SESSION -> throw IllegalArgumentException("Type is not supported in analytics")
                ReviewResourceType.SIMPLE_SESSION -> EventParams.keyValueParam("reviews_resource_type", "simple_session", endpoints)
            }
    }

    // REVIEW TYPE [END]

    // FAVORITE TYPE [START]

    object FavoriteEvents {

        enum class FavoriteEventKey(val value: String) {
            FAVORITE_DISPLAY("dc_favorite_display"),
            FAVORITE_ADD("dc_favorite_add"),
            FAVORITE_REMOVE("dc_favorite_remove"),
            FAVORITE_FILTER("dc_favorite_filter")
        }

        /**
         * Event send when the favorite list is displayed
         * Description :
         * event:dc_favorite_display
         */
        val favoriteDisplay
            get() = EventParams.event(
                FavoriteEventKey.FAVORITE_DISPLAY.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send When an item is added in favorites
         *  Parameter :
         * NAME : sport
         * VALUE : id and name of the sport
         * NAME : favorite_type
         * VALUE : content type
         * NAME : favorite_id
         * VALUE : correspond to the id of the added favorite
         * NAME : source
         * VALUE : favorite origin [sessionEnd | detailsScreen | list]
         * Description :
         * event:dc_favorite_add
         * parameter1:sport.String.VALUE:ID
         * parameter2:favorite_type.String.VALUE:ContentType
         * parameter3:favorite_id.String.VALUE:ID
         * parameter4:source.String.VALUE:sessionEnd|detailsScreen|list
         */
        fun favoriteAdd(sportId: Int, contentType: ContentType, favoriteId: String, favoriteSource: FavoriteOrigin) =
            EventParams.event(
                FavoriteEventKey.FAVORITE_ADD.value,
                AnalyticsEndpoint.firebaseOnly(),
                EventParams.sportParam(sportId, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("favorite_type", contentType.eventType, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("favorite_id", favoriteId, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("source", favoriteSource.value, AnalyticsEndpoint.firebaseOnly())
            )

        /**
         * Event send When an item is removed in favorites
         * Parameter :
         * NAME : sport
         * VALUE : id and name of the sport
         * NAME : favorite_type
         * VALUE : content type
         * NAME : favorite_id
         * VALUE : correspond to the id of the removed favorite
         * NAME : source
         * VALUE : favorite origin [sessionEnd | detailsScreen | list]
         *
         * Description :
         * event:dc_favorite_remove
         * parameter1:sport.String.VALUE:ID
         * parameter2:favorite_type.String.VALUE:ContentType
         * parameter3:favorite_id.String.VALUE:ID
         * parameter4:source.String.VALUE:sessionEnd|detailsScreen|list
         */
        fun favoriteRemove(sportId: Int, contentType: ContentType, favoriteId: String, favoriteSource: FavoriteOrigin) =
            EventParams.event(
                FavoriteEventKey.FAVORITE_REMOVE.value,
                AnalyticsEndpoint.firebaseOnly(),
                EventParams.sportParam(sportId, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("favorite_type", contentType.eventType, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("favorite_id", favoriteId, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("source", favoriteSource.value, AnalyticsEndpoint.firebaseOnly())
            )

        /**
         * Event send when user filters favorite list
         * Parameters :
         * NAME = filter_type,
         * VALUE = content type of the filter
         * Description :
         * event:dc_favorite_filter
         * parameter1:filter_type.NAME.VALUE:ContentType
         *
         */
        fun favoriteFilter(filterType: ContentType) =
            EventParams.event(
                FavoriteEventKey.FAVORITE_FILTER.value,
                AnalyticsEndpoint.firebaseOnly(),
                EventParams.keyValueParam("filter_type", filterType.eventType, AnalyticsEndpoint.firebaseOnly())
            )
    }

    /**
     * These strings are the recorded source values of the favorite add and remove events.
     */
    enum class FavoriteOrigin(val value: String) {
        SESSION_END("sessionEnd"),
        DETAILS_SCREEN("detailsScreen"),
        LIST("list")
    }

    // FAVORITE TYPE [END]

    // REGISTRATION TYPE [START]

    object RegistrationEvents {

        enum class RegistrationEventKey(val value: String) {
            REGISTRATION_FAVORITES_SPORTS("dc_registration_favorites_sports"),
            REGISTRATION_USER_HEIGHT("dc_registration_user_height"),
            REGISTRATION_USER_WEIGHT("dc_registration_user_weight"),
            REGISTRATION_FINISHED("dc_registration_finished"),
            REGISTRATION_ACCOUNT_COMPLETION("dc_registration_account_completion"),
            REGISTRATION_AGREEMENTS("dc_registration_agreements"),
            REGISTRATION_USER_NOTIFICATIONS("dc_registration_user_notifications")
        }

        /**
         * Event send when Registration of favorites sports is done
         * Parameters : none
         * Description :
         *
         * event:dc_registration_favorites_sports
         *
         */
        @JvmField
        val favoritesSports = EventParams.event(
            RegistrationEventKey.REGISTRATION_FAVORITES_SPORTS.value, AnalyticsEndpoint.withoutBatch()
        )

        /**
         * Event send when Registration of user height is done
         * Parameters : none
         *
         * Description :
         * event:
         * dc_registration_user_height
         *
         */
        @JvmField
        val userHeight = EventParams.event(
            RegistrationEventKey.REGISTRATION_USER_HEIGHT.value, AnalyticsEndpoint.withoutBatch()
        )

        /**
         * Event send when Registration of user weight is done
         * Parameters : none
         *
         * Description :
         * event:
         * dc_registration_user_weight
         *
         */
        @JvmField
        val userWeight = EventParams.event(
            RegistrationEventKey.REGISTRATION_USER_WEIGHT.value, AnalyticsEndpoint.withoutBatch()
        )

        /**
         * Event send when Registration of user notification is done
         * Parameters :
         *  NAME = notifications_enabled
         *  VALUE = TRUE or FALSE
         *
         * Description :
         * event:
         * dc_registration_user_notifications
         *
         */
        fun userNotifications(isEnabled: Boolean) = EventParams.event(
            RegistrationEventKey.REGISTRATION_USER_NOTIFICATIONS.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("notifications_enabled", isEnabled, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when Registration is done
         * Parameters :
         *  NAME = date
         *  VALUE = date of the day (format : YYYYMMdd HH:mm:ss)
         *  NAME = date_time
         *  VALUE = time in milliseconds
         *
         * Description :
         * event:
         *
         * dc_registration_finished
         *
         */
        val registrationFinished: AnalyticsEvent
            get() {
                // This is a getter, not a stored val, so DateTime.now() is read on every access. A
                // stored val would freeze the date at the moment RegistrationEvents is first
                // initialised. One now() feeds both date parameters so they agree. The event
                // targets all() endpoints, but the two date parameters carry withoutBatch().
                val dateTime = DateTime.now()
                return EventParams.event(
                    RegistrationEventKey.REGISTRATION_FINISHED.value,
                    AnalyticsEndpoint.all(),
                    EventParams.dateParam(dateTime, AnalyticsEndpoint.withoutBatch()),
                    EventParams.dateTimeParam(dateTime, AnalyticsEndpoint.withoutBatch())
                )
            }

        /**
         * Event send When account completion has finished
         * Description :
         * event:dc_registration_account_completion
         * parameters : none
         */
        val accountCompletion
            get() = EventParams.event(
                RegistrationEventKey.REGISTRATION_ACCOUNT_COMPLETION.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send for the registration agreements
         * Description :
         * event:dc_registration_agreements
         * parameters : none
         */
        val agreements
            get() = EventParams.event(
                RegistrationEventKey.REGISTRATION_AGREEMENTS.value, AnalyticsEndpoint.firebaseOnly()
            )
    }

    // REGISTRATION TYPE [END]

    // PROGRAM FILTER TYPE [START]

    object GoalEvents {

        /**
         * The registration goals event reuses the registration prefix, but it is built here with
         * the goal events.
         */
        enum class GoalEventKey(val value: String) {
            GOALS_REGISTRATION("dc_registration_goals"),
            GOALS_DISPLAY("dc_goals_display"),
            GOALS_SELECTION("dc_goals_selection"),
            GOAL_DISPLAY("dc_goal_display"),
            GOAL_FILTER("dc_goal_filter")
        }

        /**
         * Origin of goal display / goal selection / goals display : HomeView-letsGO / HomeView-Edition / GoalReco Edition
         */
        enum class GoalOrigin(val value: String) {
            /**
             * The source value records where the goal screens were opened from.
             */
            HOMEVIEW_LETS_GO("homeview_letsgo"),
            HOMEVIEW_EDITION("homeview_edition"),
            GOAL_RECO_EDITION("goalreco_edition")
        }

        /**
         * Event send when goals registration is done
         * Parameters :
         *  NAME = userGoals_ids
         *  VALUE = [3,4,8,20]: List of GOAL ID
         *
         * Description :
         * event:dc_registration_goals
         * Goal.userGoals_ids.NAME.VALUE:[3,4,8,20]
         *
         */
        fun goalsRegistration(goalsIdList: Collection<String>, isGuest: Boolean) = EventParams.event(
            GoalEventKey.GOALS_REGISTRATION.value,
            AnalyticsEndpoint.all(),
            EventParams.keyValueParam("userGoals_ids", toListStringFirebaseReformat(goalsIdList), AnalyticsEndpoint.all()),
            EventParams.userTypeParam(isGuest, AnalyticsEndpoint.all())
        )

        /**
         * Event send when goals display is done
         * Parameters :
         *  NAME = source
         *  VALUE = [homeview_letsgo, homeview_edition, goalreco_edition]
         *
         * Description :
         * event:dc_goals_display
         * Goal.source.NAME.VALUE:source
         *
         */
        fun goalsDisplay(source: GoalOrigin, isGuest: Boolean) = EventParams.event(
            GoalEventKey.GOALS_DISPLAY.value,
            AnalyticsEndpoint.withoutBatch(),
            EventParams.keyValueParam("source", source.value, AnalyticsEndpoint.withoutBatch()),
            EventParams.userTypeParam(isGuest, AnalyticsEndpoint.withoutBatch())
        )

        /**
         * Event send when goals selection is done
         * Parameters :
         *  NAME = source
         *  VALUE = [homeview_letsgo, homeview_edition, goalreco_edition]
         *  NAME = goals_ids
         *  VALUE = List of GOAL ID
         *
         * Description :
         * event:dc_goals_selection
         * Goal.source.NAME.VALUE:(homeview_letsgo/homeview_edition/goalreco_edition)
         * Goal.goals_ids.NAME.VALUE:[3,4,8,20]
         */
        fun goalsSelection(source: GoalOrigin, isGuest: Boolean, goalsIdList: Collection<String>) =
            EventParams.event(
                GoalEventKey.GOALS_SELECTION.value,
                AnalyticsEndpoint.all(),
                EventParams.keyValueParam("source", source.value, AnalyticsEndpoint.all()),
                EventParams.userTypeParam(isGuest, AnalyticsEndpoint.all()),
                EventParams.keyValueParam(
                    "goals_ids", toListStringFirebaseReformat(goalsIdList), AnalyticsEndpoint.all()
                )
            )

        /**
         * Event send when a goal is displayed
         * Parameters :
         *  NAME = goal_id
         *  VALUE = ID of the goal
         *  NAME = user_type
         *  VALUE = [guest/connected]
         * Description :
         * event:dc_goal_display
         *
         */
        fun goalDisplay(isGuest: Boolean, goalId: String) = EventParams.event(
            GoalEventKey.GOAL_DISPLAY.value,
            listOf(AnalyticsEndpoint.FIREBASE),
            EventParams.userTypeParam(isGuest, listOf(AnalyticsEndpoint.FIREBASE)),
            EventParams.keyValueParam("goal_id", goalId, listOf(AnalyticsEndpoint.FIREBASE))
        )

        /**
         * Event send when a filter chip of the goal screen is pressed
         * Parameters :
         *  NAME = filter_type
         *  VALUE = [simplesession:program:advice]
         * Description :
         * event:dc_goal_filter
         *
         */
        fun goalFilter(filter: GoalFilter) = EventParams.event(
            GoalEventKey.GOAL_FILTER.value,
            listOf(AnalyticsEndpoint.FIREBASE),
            EventParams.keyValueParam("filter_type", filter.value, listOf(AnalyticsEndpoint.FIREBASE))
        )

        /**
         * Each id is quoted and the list is wrapped in brackets, producing a single string. Ids 3,
         * 4 and 8 give ["3","4","8"]. An empty collection gives "[]". The order follows the
         * collection's iteration order.
         */
        private fun toListStringFirebaseReformat(goalsIdList: Collection<String>) =
            goalsIdList.joinToString(",", "[", "]") { "\"$it\"" }

        /**
         * These strings are the recorded filter_type values of the goal filter event.
         */
        enum class GoalFilter(val value: String) {

            SIMPLE_SESSION("simplesession"),
            PROGRAM("program"),
            ADVICE("advice")
        }
    }


    // PROGRAM FILTER TYPE [END]

    // USER INFO TYPE [START]

    object UserEvents {

        enum class UserEventKey(val value: String) {
            USER_HR_SENSOR("dc_user_hr_sensor"),
            LOG_IN("dc_log_in"),
            GUEST_USER("dc_guest_user")
        }

        /**
         * Event send when Heart rate chest sensor is paired or not
         * Parameters :
         * NAME = hr_sensor_paired,
         * VALUE = true / false
         * Description :
         * event:dc_user_hr_sensor
         *
         */
        fun userHrSensor(isHrSensorPaired: Boolean) = EventParams.event(
            UserEventKey.USER_HR_SENSOR.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("hr_sensor_paired", isHrSensorPaired, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event trigger when user is connected to his account
         * Parameters :
         * date and date_time
         * Description :
         * event:dc_log_in
         */
        fun logIn(): AnalyticsEvent {
            // One now() is shared by date and date_time so they agree. Both the event and its
            // parameters are firebaseOnly().
            val dateTime = DateTime.now()
            return EventParams.event(
                UserEventKey.LOG_IN.value,
                AnalyticsEndpoint.firebaseOnly(),
                EventParams.dateParam(dateTime, AnalyticsEndpoint.firebaseOnly()),
                EventParams.dateTimeParam(dateTime, AnalyticsEndpoint.firebaseOnly())
            )
        }

        /**
         * Event trigger when user is not connected to his account
         * Parameters :
         * date and date_time
         * Description :
         * event:dc_guest_user
         */
        fun guestUser(): AnalyticsEvent {
            // The event goes to all() endpoints, but the date parameters carry withoutBatch(). The
            // batch side thus gets the bare event name.
            val dateTime = DateTime.now()

            return EventParams.event(
                UserEventKey.GUEST_USER.value,
                AnalyticsEndpoint.all(),
                EventParams.dateParam(dateTime, AnalyticsEndpoint.withoutBatch()),
                EventParams.dateTimeParam(dateTime, AnalyticsEndpoint.withoutBatch())
            )
        }
    }

    // USER INFO TYPE [END]

    // SETTINGS TYPE [START]

    object SettingsEvents {

        enum class SettingsEventKey(val value: String) {
            SETTINGS_PRODUCTS_HR_SENSOR_CONNECT("dc_settings_products_hr_sensor_connect"),
            SETTINGS_PRODUCTS_HR_SENSOR_LIST("dc_settings_products_hr_sensor_list"),
            SETTINGS_FAQ("dc_settings_faq"),
            SETTINGS_FAQ_TICKET_OPEN("dc_settings_faq_ticket_open")
        }

        /**
         * Event send when a HR sensor is connected
         * Parameters :
         * NAME = device,
         * VALUE = the model of the hr sensor
         * Description :
         * event:dc_settings_products_hr_sensor_connect
         *
         */
        fun hrSensorConnect(sensor: HrSensor) = EventParams.event(
            SettingsEventKey.SETTINGS_PRODUCTS_HR_SENSOR_CONNECT.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.deviceParam(sensor, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send When the accessories screen is opened
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_settings_products_hr_sensor_list
         */
        val hrSensorList
            get() = EventParams.event(
                SettingsEventKey.SETTINGS_PRODUCTS_HR_SENSOR_LIST.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send When the FAQ screen is opened
         *
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_settings_faq
         */
        val faq
            get() = EventParams.event(
                SettingsEventKey.SETTINGS_FAQ.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send When the FAQ screen  create a ticket
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_settings_faq_ticket_open
         */
        val faqTicketOpen
            get() = EventParams.event(
                SettingsEventKey.SETTINGS_FAQ_TICKET_OPEN.value, AnalyticsEndpoint.firebaseOnly()
            )
    }

    // SETTINGS TYPE [END]

    // WEIGHT TYPE [START]

    object WeightEvents {

        /**
         * Each value is the recorded event name for the weight screens.
         */
        enum class WeightEventKey(val value: String) {
            WEIGHT_DISPLAY("dc_weight_display"),
            WEIGHT_ADDED("dc_weight_added"),
            WEIGHT_REMOVED("dc_weight_removed"),
            WEIGHT_EDITED("dc_weight_edited"),
            WEIGHT_PERIOD_FILTER("dc_weight_period_filter"),
            WEIGHT_TYPE_FILTER("dc_weight_type_filter"),
        }

        /**
         * Event send on display graph
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_weight_display
         */
        val weightDisplay
            get() = EventParams.event(
                WeightEventKey.WEIGHT_DISPLAY.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send on data added
         *  Parameter :
         * NAME : source
         * VALUE : weight origin [followup | history | myprofile]
         * NAME : options
         * VALUE : options of the addition
         *
         * Description :
         * event:dc_weight_added
         * parameter1:source.String.VALUE:followup | history | myprofile
         * parameter2:options.String.VALUE:OPTIONS
         */
        fun weightAdded(source: WeightScreen, options: String) = EventParams.event(
            WeightEventKey.WEIGHT_ADDED.value,
            AnalyticsEndpoint.firebaseOnly(),
            sourceParam(source),
            EventParams.keyValueParam("options", options, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send on data removed
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_weight_removed
         */
        val weightRemoved
            get() = EventParams.event(
                WeightEventKey.WEIGHT_REMOVED.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when data updated
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_weight_edited
         */
        val weightEdited
            get() = EventParams.event(
                WeightEventKey.WEIGHT_EDITED.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send on Period Filter Changed
         *
         * Description :
         * event:dc_weight_period_filter
         *
         * parameter1:period.String.NAME.week/month/year
         */
        fun weightPeriodFilter(weightRange: WeightRange) = EventParams.event(
            WeightEventKey.WEIGHT_PERIOD_FILTER.value,
            AnalyticsEndpoint.firebaseOnly(),
            periodParam(weightRange)
        )

        /**
         * Event send on Type Filter Changed
         *
         * Description :
         * event:dc_weight_type_filter
         *
         * parameter1:type.String.NAME.weight/fatmass/musclemass
         */
        fun weightTypeFilter(weightDataType: WeightDataType) = EventParams.event(
            WeightEventKey.WEIGHT_TYPE_FILTER.value, AnalyticsEndpoint.firebaseOnly(), typeParam(weightDataType)
        )

        /**
         * This is an exhaustive mapping of weight screens to fixed source strings. A new
         * WeightScreen must be added here before the file compiles.
         */
        private fun sourceParam(source: WeightScreen) = EventParams.keyValueParam(
            "source", when (source) {
                WeightScreen.FOLLOW_UP -> "followup"
                WeightScreen.WEIGHT_HISTORY -> "history"
                WeightScreen.MY_PROFILE -> "myprofile"
            }, AnalyticsEndpoint.firebaseOnly()
        )

        /**
         * This is an exhaustive mapping of data types to the type filter strings. Fat mass and
         * muscle mass are sent without separators.
         */
        private fun typeParam(filterType: WeightDataType) = EventParams.keyValueParam(
            "type", when (filterType) {
                WeightDataType.WEIGHT -> "weight"
                WeightDataType.FAT_MASS -> "fatmass"
                WeightDataType.MUSCLE_MASS -> "musclemass"
            }, AnalyticsEndpoint.firebaseOnly()
        )

        /**
         * This is an exhaustive mapping of ranges to the period strings week, month and year.
         */
        private fun periodParam(filterPeriod: WeightRange) = EventParams.keyValueParam(
            "period", when (filterPeriod) {
                WeightRange.WEEK -> "week"
                WeightRange.MONTH -> "month"
                WeightRange.YEAR -> "year"
            }, AnalyticsEndpoint.firebaseOnly()
        )
    }

    // WEIGHT TYPE [END]

    // PICTURE TYPE [START]

    object PictureEvents {

        enum class PictureEventKey(val value: String) {
            PICTURE_ADD("dc_picture_add"),
            PICTURE_REPLACE("dc_picture_replace"),
            PICTURE_DELETE("dc_picture_delete"),
            PICTURE_DOWNLOAD("dc_picture_download")
        }

        /**
         * Both source and screen are firebaseOnly() and always present.
         */
        fun pictureAdd(source: PictureSource, screen: PictureScreen) = EventParams.event(
            PictureEventKey.PICTURE_ADD.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("source", source.value, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("screen", screen.value, AnalyticsEndpoint.firebaseOnly())
        )

        fun pictureReplace(source: PictureSource, screen: PictureScreen) = EventParams.event(
            PictureEventKey.PICTURE_REPLACE.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("source", source.value, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("screen", screen.value, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Download and delete record only the screen, with no source.
         */
        fun pictureDownload(screen: PictureScreen) = EventParams.event(
            PictureEventKey.PICTURE_DOWNLOAD.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("screen", screen.value, AnalyticsEndpoint.firebaseOnly())
        )

        fun pictureDelete(screen: PictureScreen) = EventParams.event(
            PictureEventKey.PICTURE_DELETE.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("screen", screen.value, AnalyticsEndpoint.firebaseOnly())
        )
    }

    /**
     * The value is sent as the source of picture add and replace.
     */
    enum class PictureSource(val value: String) {
        CAMERA("camera"), GALLERY("gallery")
    }

    /**
     * The value is sent as the screen of every picture event.
     */
    enum class PictureScreen(val value: String) {
        SUM_UP("sumUp"), SESSION_END("sessionEnd"), OVERLAY("overlay")
    }

    // PICTURE TYPE [END]

    // SHARE SESSION TYPE [START]

    object ShareEvents {

        enum class ShareEventKey(val value: String) {
            SHARE_SESSION("dc_share_session")
        }

        /**
         * Description :
         * event:dc_share_session
         */
        fun shareSession(type: ShareType) = EventParams.event(
            ShareEventKey.SHARE_SESSION.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("type", type.value, AnalyticsEndpoint.firebaseOnly())
        )
    }

    /**
     * The value is sent as the type of the share event.
     */
    enum class ShareType(val value: String) {
        IMAGE("image"), LINK("link"), MORE("more")
    }

    // SHARE SESSION TYPE [END]

    // DISCOVER ALSO TYPE [START]

    object DiscoverAlsoEvents {

        /**
         * Each value is the recorded event name for the discover-also screens.
         */
        enum class DiscoverAlsoEventKey(val value: String) {
            DISCOVER_ALSO_LIST("dc_discover_also_list"), DISCOVER_ALSO_DETAIL_VIEW("dc_discover_also_detail_view"), DISCOVER_ALSO_DETAIL_CTA("dc_discover_also_detail_cta")
        }

        /**
         * Event send when the discover also list screen is opened
         *
         * Description :
         * event:dc_discover_also_list
         */
        val discoverAlsoList
            get() = EventParams.event(
                DiscoverAlsoEventKey.DISCOVER_ALSO_LIST.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when the discover also detail screen is opened
         *
         * Description :
         * event:dc_discover_also_detail_view
         */
        fun discoverAlsoDetailView(partnerName: String) = EventParams.event(
            DiscoverAlsoEventKey.DISCOVER_ALSO_DETAIL_VIEW.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("partner_name", partnerName, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when the discover also detail cta is clicked
         *
         * Description :
         * event:dc_discover_also_detail_cta
         */
        fun discoverAlsoDetailCta(partnerName: String) = EventParams.event(
            DiscoverAlsoEventKey.DISCOVER_ALSO_DETAIL_CTA.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("partner_name", partnerName, AnalyticsEndpoint.firebaseOnly())
        )
    }

    // DISCOVER ALSO TYPE [END]

    // ShopsEvent TYPE [START]

    object ShopsEvents {

        /**
         * Each value is the recorded event name for the shops screens.
         */
        enum class ShopsEventKey(val value: String) {
            SHOPS_DISPLAY("dc_shops_display"), SHOPS_SELECTION("dc_shops_selection")
        }

        /**
         * Screen from which the shops are shown
         */
        enum class ShopsOrigin(val value: String) {
            /**
             * Simple-session screens record session and program screens record program as the
             * shops source.
             */
            SIMPLE_SESSION_SCREEN("session"), PROGRAM_SCREEN("program")
        }

        /**
         * Event send when the shops are displayed
         * Parameters :
         * source, sportID, level, gender
         *
         * Description :
         * event:dc_shops_display
         */
        fun shopsDisplay(source: ShopsOrigin, sportId: Int, level: Int, gender: UserGender) = EventParams.event(
            ShopsEventKey.SHOPS_DISPLAY.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("source", source.value, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("sportID", sportId, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("level", level, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam(
                "gender", gender.name.lowercase(), AnalyticsEndpoint.firebaseOnly()
            )
        )

        /**
         * Event send when a shop category is selected
         * Parameters :
         * sportID, category, level, gender
         * Description :
         * event:dc_shops_selection
         */
        fun shopsSelection(sportId: Int, categoryType: CategoryType, level: Int, gender: UserGender) =
            EventParams.event(
                ShopsEventKey.SHOPS_SELECTION.value,
                AnalyticsEndpoint.firebaseOnly(),
                EventParams.keyValueParam("sportID", sportId, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("category", categoryType.name, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("level", level, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam(
                    "gender", gender.name.lowercase(), AnalyticsEndpoint.firebaseOnly()
                )
            )
    }

    // ShopsEvent TYPE [END]

    // PERSONALISED SESSION TYPE [START]

    object PersonalisedSessionEvents {

        /**
         * The recorded names use the plural sessions while the constant names are singular.
         */
        enum class PersonalisedSessionEventKey(val value: String) {
            DC_PERSONALISED_SESSION_ENTERING("dc_personalised_sessions_entering"),
            DC_PERSONALISED_SESSION_CREATED("dc_personalised_sessions_created"),
            DC_PERSONALISED_SESSION_SAVED("dc_personalised_sessions_saved"),
            DC_PERSONALISED_SESSION_DETAIL("dc_personalised_sessions_detail"),
            DC_PERSONALISED_SESSION_DELETED("dc_personalised_sessions_deleted"),
            DC_PERSONALISED_SESSION_EDITED("dc_personalised_sessions_edited")
        }

        /**
         * Event send when the personalised sessions are entered
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_personalised_sessions_entering
         */
        val personalisedSessionEntering
            get() = EventParams.event(
                PersonalisedSessionEventKey.DC_PERSONALISED_SESSION_ENTERING.value,
                AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when a personalised session is created
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_personalised_sessions_created
         */
        val personalisedSessionCreated
            get() = EventParams.event(
                PersonalisedSessionEventKey.DC_PERSONALISED_SESSION_CREATED.value,
                AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when a personalised session is saved in creation
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_personalised_sessions_saved
         */
        val personalisedSessionSaved
            get() = EventParams.event(
                PersonalisedSessionEventKey.DC_PERSONALISED_SESSION_SAVED.value,
                AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when a personalised session detail is shown
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_personalised_sessions_detail
         */
        val personalisedSessionDetail
            get() = EventParams.event(
                PersonalisedSessionEventKey.DC_PERSONALISED_SESSION_DETAIL.value,
                AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when a personalised session is deleted
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_personalised_sessions_deleted
         */
        val personalisedSessionDeleted
            get() = EventParams.event(
                PersonalisedSessionEventKey.DC_PERSONALISED_SESSION_DELETED.value,
                AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when a personalised session is saved in edition
         * Parameters :
         * Nothing
         *
         * Description :
         * event:dc_personalised_sessions_edited
         */
        val personalisedSessionEdited
            get() = EventParams.event(
                PersonalisedSessionEventKey.DC_PERSONALISED_SESSION_EDITED.value,
                AnalyticsEndpoint.firebaseOnly()
            )
    }

    // PERSONALISED SESSION TYPE [END]

    // MANUAL SESSION TYPE [START]

    object ManualSessionEvents {

        enum class ManualSessionEventKey(val value: String) {
            DC_MANUAL_SESSION_CREATED("dc_manual_session_created"),
            DC_MANUAL_SESSION_EDITED("dc_manual_session_edited")
        }

        /**
         * Event send when a manual session is created
         * Parameters :
         * Sport
         *
         * Description :
         * event:dc_manual_session_created
         */
        fun manualSessionCreated(sport: Sport) = EventParams.event(
            ManualSessionEventKey.DC_MANUAL_SESSION_CREATED.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.sportParam(sport.sportId, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when a manual session is edited
         * Parameters :
         * Sport
         *
         * Description :
         * event:dc_manual_session_edited
         */
        fun manualSessionEdited(sport: Sport) = EventParams.event(
            ManualSessionEventKey.DC_MANUAL_SESSION_EDITED.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.sportParam(sport.sportId, AnalyticsEndpoint.firebaseOnly())
        )
    }

    // MANUAL SESSION TYPE [END]

    // ORIENTATION TYPE [START]

    object OrientationEvents {

        enum class OrientationEventKey(val value: String) {
            SESSION_ORIENTATION_CHANGED("dc_session_orientation_changed"),
            SESSION_SETTINGS_ORIENTATION_INDOOR("dc_session_settings_orientation_indoor")
        }

        /**
         * Event send when orientation of the app change
         * Description :
         * event:dc_session_orientation_changed
         *
         * parameter1: target.String.VALUE: landscape | portrait
         * parameter2: isIndoorSession.Boolean.VALUE: true | false
         */
        fun sessionOrientationChanged(orientation: ScreenOrientation, isIndoorSession: Boolean) =
            EventParams.event(
                OrientationEventKey.SESSION_ORIENTATION_CHANGED.value,
                AnalyticsEndpoint.firebaseOnly(),
                EventParams.keyValueParam("target", orientation.value, AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("isIndoorSession", isIndoorSession, AnalyticsEndpoint.firebaseOnly())
            )

        /**
         * Event send when the indoor orientation setting changes
         * Description :
         * event:dc_session_settings_orientation_indoor
         *
         * parameter1: target.String.VALUE: landscape | portrait
         */
        fun settingsOrientationIndoor(orientation: ScreenOrientation) = EventParams.event(
            OrientationEventKey.SESSION_SETTINGS_ORIENTATION_INDOOR.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("target", orientation.value, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * true maps to landscape and false to portrait. The enum's value is what the target
         * parameter records.
         */
        fun orientationOf(isOrientationLandscape: Boolean) = when (isOrientationLandscape) {
            true -> ScreenOrientation.LANDSCAPE
            false -> ScreenOrientation.PORTRAIT
        }
    }

    /**
     * These are the recorded target strings for both orientation events.
     */
    enum class ScreenOrientation(val value: String) {
        LANDSCAPE("landscape"), PORTRAIT("portrait")
    }

    // ORIENTATION TYPE [END]

    // OVERLAY TYPE [START]

    object OverlayEvents {

        enum class OverlayEventKey(val value: String) {
            OVERLAY_STYLE_SELECTED("dc_overlay_style_selected"),
            OVERLAY_VALUES_SELECTED("dc_overlay_values_selected"),
            OVERLAY_SHARING("dc_overlay_sharing"),
            OVERLAY_DOWNLOAD("dc_overlay_download"),
            OVERLAY_CANCELLED("dc_overlay_cancelled"),
            OVERLAY_FINISHED("dc_overlay_finished")
        }

        /**
         * Description :
         * event:dc_overlay_download
         */
        val overlayDownload
            get() = EventParams.event(
                OverlayEventKey.OVERLAY_DOWNLOAD.value, AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when the overlay is left: cancelled from the styles or values step, finished from sharing
         * Description :
         * event:dc_overlay_cancelled (parameter1: step.String.VALUE: styles | values)
         * event:dc_overlay_finished
         */
        fun overlayExited(overlayStep: OverlayStep) = when (overlayStep) {
            // Leaving from the styles or values step counts as cancelled and records which step it
            // was.
            OverlayStep.STYLES, OverlayStep.VALUES -> EventParams.event(
                OverlayEventKey.OVERLAY_CANCELLED.value,
                AnalyticsEndpoint.firebaseOnly(),
                EventParams.keyValueParam("step", overlayStep.value, AnalyticsEndpoint.firebaseOnly())
            )
            // Leaving from sharing counts as finished and carries no step parameter.
            OverlayStep.SHARING -> EventParams.event(
                OverlayEventKey.OVERLAY_FINISHED.value, AnalyticsEndpoint.firebaseOnly()
            )
        }

        /**
         * Description :
         * event:dc_overlay_sharing
         *
         * parameter1: media.String.VALUE: MEDIA (when known)
         */
        fun overlaySharing(media: String?) = EventParams.event(
            OverlayEventKey.OVERLAY_SHARING.value,
            AnalyticsEndpoint.firebaseOnly(),
            media?.let { EventParams.keyValueParam("media", it, AnalyticsEndpoint.firebaseOnly()) }
        )

        /**
         * Description :
         * event:dc_overlay_style_selected
         *
         * parameter1: styleId.String.VALUE: STYLE_ID
         * parameter2: sessionWithLocation.Boolean.VALUE: true | false
         */
        fun overlayStyleSelected(styleId: String, hasLocationData: Boolean) = EventParams.event(
            OverlayEventKey.OVERLAY_STYLE_SELECTED.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("styleId", styleId, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("sessionWithLocation", hasLocationData, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Description :
         * event:dc_overlay_values_selected
         *
         * parameter1: styleId.String.VALUE: STYLE_ID
         * parameter2: values.String.VALUE: VALUES
         */
        fun overlayValuesSelected(styleId: String, values: String) = EventParams.event(
            OverlayEventKey.OVERLAY_VALUES_SELECTED.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam("styleId", styleId, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("values", values, AnalyticsEndpoint.firebaseOnly())
        )
    }

    /**
     * overlayExited sends this value as step only for STYLES and VALUES. SHARING selects the
     * finished event instead.
     */
    enum class OverlayStep(val value: String) {
        STYLES("styles"), VALUES("values"), SHARING("sharing")
    }

    // OVERLAY TYPE [END]

    // BENEFIT DISPLAY TYPE [START]

    object BenefitEvents {

        /**
         * Display and conversion share the source and id builders below.
         */
        enum class BenefitEventKey(val value: String) {
            BENEFIT_DISPLAY("dc_benefit_display"),
            BENEFIT_CONVERSION("dc_benefit_conversion")
        }

        /**
         * Event send when benefit display is entering
         * Parameters :
         *  NAME = source,
         *  VALUE = welcomeBenefits/contextual
         *  NAME = id,
         *  VALUE = optional id
         *
         * Description :
         * event:dc_benefit_display
         *
         */
        fun benefitDisplay(source: BenefitSource, id: String? = null) = EventParams.event(
            BenefitEventKey.BENEFIT_DISPLAY.value,
            AnalyticsEndpoint.firebaseOnly(),
            sourceParameter(source, AnalyticsEndpoint.firebaseOnly()),
            idParameter(id, AnalyticsEndpoint.firebaseOnly())
        )


        /**
         * Event send when a benefit is converted
         * Parameters :
         *  NAME = source,
         *  VALUE = welcomeBenefits/contextual
         *  NAME = id,
         *  VALUE = id
         *  NAME = order,
         *  VALUE = list of strings
         *
         * Description :
         * event:dc_benefit_conversion
         */
        fun benefitConversion(source: BenefitSource, id: String, order: List<String>) = EventParams.event(
            BenefitEventKey.BENEFIT_CONVERSION.value,
            AnalyticsEndpoint.firebaseOnly(),
            sourceParameter(source, AnalyticsEndpoint.firebaseOnly()),
            idParameter(id, AnalyticsEndpoint.firebaseOnly()),
            orderParameter(order, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * A null id gives no parameter. benefitDisplay defaults id to null, so by default the
         * display event carries only source.
         */
        private fun idParameter(id: String?, endpoints: List<AnalyticsEndpoint>) =
            id?.let { EventParams.keyValueParam("id", it, endpoints) }

        /**
         * The list is passed as the parameter value unchanged. Goal ids, by contrast, are joined
         * into one bracketed string.
         */
        private fun orderParameter(order: List<String>, endpoints: List<AnalyticsEndpoint>) =
            EventParams.keyValueParam("order", order, endpoints)

        /**
         * source records the BenefitSource value, welcomeBenefits or contextual.
         */
        private fun sourceParameter(source: BenefitSource, endpoints: List<AnalyticsEndpoint>) =
            EventParams.keyValueParam("source", source.value, endpoints)
    }

    /**
     * These values are recorded as the source of both benefit events.
     */
    enum class BenefitSource(val value: String) {
        WELCOME_BENEFITS("welcomeBenefits"),
        CONTEXTUAL("contextual")
    }

    // BENEFIT DISPLAY TYPE [END]

    // USER MESSAGING TYPE [START]

    object SystemPromptEvents {

        /**
         * Each value is the recorded event name for a system prompt. Block display records
         * dc_blocked_display.
         */
        enum class SystemPromptEventKey(
            val value: String
        ) {
            RECOVERY_DISPLAY("dc_recovery_display"),
            RECOVERY_RESUME("dc_recovery_resume"),
            RECOVERY_STOP("dc_recovery_stop"),
            BLOCK_DISPLAY("dc_blocked_display"),
            UPDATE_DISPLAY("dc_update_display"),
            UPDATE_STORE("dc_update_store"),
            UPDATE_LATER("dc_update_later"),
            UPDATE_DISMISS("dc_update_dismiss"),
            RATING_DISPLAY("dc_rating_display"),
            RATING_RATE("dc_rating_rate"),
            RATING_LATER("dc_rating_later"),
            RATING_CONTACT("dc_rating_contact"),
            RATING_DISMISS("dc_rating_dismiss"),
            FORCE_UPDATE_DISPLAY("dc_force_update_display"),
            BATTERY_SAVER_DISPLAY("dc_battery_saver_display"),
            BATTERY_SAVER_ACTION("dc_battery_saver_action"),
            /**
             * The recorded values spell optimizer while the constant names spell optimisation. The
             * value strings are what reach the endpoints.
             */
            BATTERY_OPTIMISATION_DISPLAY("dc_battery_optimizer_display"),
            BATTERY_OPTIMISATION_ACTION_DISABLE("dc_battery_optimizer_action_disable"),
            BATTERY_OPTIMISATION_ACTION_SKIP("dc_battery_optimizer_action_skip")
        }

        /**
         * The lowercased enum name is sent, giving settings or skip. Renaming a constant changes
         * the recorded action.
         */
        enum class PromptAction {
            SETTINGS, SKIP
        }

        /**
         * Event send when recovery display is prompted
         * Description :
         * event:dc_recovery_display
         */
        val recoveryDisplay
            get() = EventParams.event(
                SystemPromptEventKey.RECOVERY_DISPLAY.value,
                AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when resume is clicked in recovery screen
         * Description :
         * event:dc_recovery_resume
         */
        val recoveryResume
            get() = EventParams.event(
                SystemPromptEventKey.RECOVERY_RESUME.value,
                AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when stop is clicked in recovery screen
         * Description :
         * event:dc_recovery_stop
         */
        val recoveryStop
            get() = EventParams.event(
                SystemPromptEventKey.RECOVERY_STOP.value,
                AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when block screen is displayed in user's app
         * Parameters :
         * - current_app_version - the current version of the app
         *
         * Description :
         * event:dc_blocked_display
         *
         * parameter1:current_app_version.String.NAME:{current version}
         */
        fun blockDisplay(currentAppVersion: String) = EventParams.event(
            SystemPromptEventKey.BLOCK_DISPLAY.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "current_app_version", currentAppVersion, AnalyticsEndpoint.firebaseOnly()
            )
        )

        /**
         * Event send when update prompt is displayed in user's app
         * Parameters :
         * current_app_version - the current version of the app
         * target_app_version -  the version of the app to be updated to
         *
         * Description :
         * event:dc_update_display
         *
         * parameter1:current_app_version.String.NAME:{current version}
         * parameter2:target_app_version.String.NAME:{target version}
         */
        fun updateDisplay(currentAppVersion: String, targetAppVersion: String) = EventParams.event(
            SystemPromptEventKey.UPDATE_DISPLAY.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "current_app_version", currentAppVersion, AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam(
                "target_app_version", targetAppVersion, AnalyticsEndpoint.firebaseOnly()
            )
        )

        /**
         * Event send when update store button is clicked
         * Parameters :
         * - current_app_version - the current version of the app
         * - target_app_version  - the version of the app to be updated to
         *
         * Description :
         * event:dc_update_store
         *
         * parameter1:current_app_version.String.NAME:{current version}
         * parameter2:target_app_version.String.NAME:{target version}
         */
        fun updateStore(currentAppVersion: String, targetAppVersion: String) = EventParams.event(
            SystemPromptEventKey.UPDATE_STORE.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "current_app_version", currentAppVersion, AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam(
                "target_app_version", targetAppVersion, AnalyticsEndpoint.firebaseOnly()
            )
        )

        /**
         * Event send when later button is clicked
         * Parameters :
         * - current_app_version - the current version of the app
         * - target_app_version  - the version of the app to be updated to
         *
         * Description :
         * event:dc_update_later
         *
         * parameter1:current_app_version.String.NAME:{current version}
         * parameter2:target_app_version.String.NAME:{target version}
         */
        fun updateLater(currentAppVersion: String, targetAppVersion: String) = EventParams.event(
            SystemPromptEventKey.UPDATE_LATER.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "current_app_version", currentAppVersion, AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam(
                "target_app_version", targetAppVersion, AnalyticsEndpoint.firebaseOnly()
            )
        )

        /**
         * Event send when the update prompt is dismissed
         * Parameters :
         * - current_app_version - the current version of the app
         * - target_app_version  - the version of the app to be updated to
         *
         * Description :
         * event:dc_update_dismiss
         *
         * parameter1:current_app_version.String.NAME:{current version}
         * parameter2:target_app_version.String.NAME:{target version}
         */
        fun updateDismiss(currentAppVersion: String, targetAppVersion: String) = EventParams.event(
            SystemPromptEventKey.UPDATE_DISMISS.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "current_app_version", currentAppVersion, AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam(
                "target_app_version", targetAppVersion, AnalyticsEndpoint.firebaseOnly()
            )
        )

        /**
         * Event send when rating prompt is triggered
         * Parameters :
         *  trigger - what triggered the prompt
         *  appLaunches - the number of app launches
         *  sessionCount - the number of sessions logged
         *
         * Description :
         * event:dc_rating_display
         *
         * parameter1: trigger.String.NAME: {}
         * parameter2: appLaunches.Number.NAME: {}
         * parameter3: sessionCount.Number.NAME: {}
         */
        fun ratingDisplay(ratingState: RatingState) = EventParams.event(
            SystemPromptEventKey.RATING_DISPLAY.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "trigger", ratingState.trigger.name.lowercase(Locale.ENGLISH), AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam("appLaunches", ratingState.appLaunches, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("sessionCount", ratingState.sessionCount, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when rate button is clicked
         * Parameters :
         *  trigger - what triggered the prompt
         *  appLaunches - the number of app launches
         *  sessionCount - the number of sessions logged
         *
         * Description :
         * event:dc_rating_rate
         *
         * parameter1: trigger.String.NAME: {}
         * parameter2: appLaunches.Number.NAME: {}
         * parameter3: sessionCount.Number.NAME: {}
         */
        fun ratingRate(ratingState: RatingState) = EventParams.event(
            SystemPromptEventKey.RATING_RATE.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "trigger", ratingState.trigger.name.lowercase(Locale.ENGLISH), AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam("appLaunches", ratingState.appLaunches, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("sessionCount", ratingState.sessionCount, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when later button is clicked
         * Parameters :
         *  trigger - what triggered the prompt
         *  appLaunches - the number of app launches
         *  sessionCount - the number of sessions logged
         *
         * Description :
         * event:dc_rating_later
         *
         * parameter1: trigger.String.NAME: {}
         * parameter2: appLaunches.Number.NAME: {}
         * parameter3: sessionCount.Number.NAME: {}
         */
        fun ratingLater(ratingState: RatingState) = EventParams.event(
            SystemPromptEventKey.RATING_LATER.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "trigger", ratingState.trigger.name.lowercase(Locale.ENGLISH), AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam("appLaunches", ratingState.appLaunches, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("sessionCount", ratingState.sessionCount, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when contact button is clicked
         * Parameters :
         *  trigger - what triggered the prompt
         *  appLaunches - the number of app launches
         *  sessionCount - the number of sessions logged
         *
         * Description :
         * event:dc_rating_contact
         *
         * parameter1: trigger.String.NAME: {}
         * parameter2: appLaunches.Number.NAME: {}
         * parameter3: sessionCount.Number.NAME: {}
         */
        fun ratingContact(ratingState: RatingState) = EventParams.event(
            SystemPromptEventKey.RATING_CONTACT.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "trigger", ratingState.trigger.name.lowercase(Locale.ENGLISH), AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam("appLaunches", ratingState.appLaunches, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("sessionCount", ratingState.sessionCount, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when forever dismiss button is clicked
         * Parameters :
         *  trigger - what triggered the prompt
         *  appLaunches - the number of app launches
         *  sessionCount - the number of sessions logged
         *
         * Description :
         * event:dc_rating_dismiss
         *
         * parameter1: trigger.String.NAME: {}
         * parameter2: appLaunches.Number.NAME: {}
         * parameter3: sessionCount.Number.NAME: {}
         */
        fun ratingDismiss(ratingState: RatingState) = EventParams.event(
            SystemPromptEventKey.RATING_DISMISS.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "trigger", ratingState.trigger.name.lowercase(Locale.ENGLISH), AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam("appLaunches", ratingState.appLaunches, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("sessionCount", ratingState.sessionCount, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when force update screen is displayed in user's app
         * Parameters :
         * current_app_version - the current version of the app
         * target_app_version - the version of the app to be updated to
         *
         * Description :
         * event:dc_force_update_display
         *
         * parameter1:current_app_version.String.NAME:{current version}
         * parameter2:target_app_version.String.NAME:{target version}
         */
        fun forceUpdateDisplay(currentAppVersion: String, targetAppVersion: String) = EventParams.event(
            SystemPromptEventKey.FORCE_UPDATE_DISPLAY.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "current_app_version", currentAppVersion, AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam(
                "target_app_version", targetAppVersion, AnalyticsEndpoint.firebaseOnly()
            )
        )

        /**
         * Event send when battery saver recommendation is displayed in user's app
         * Parameters :
         * current_app_version - the current version of the app
         * api_version - the API version the device is running
         * device_name - the name of the device
         *
         * Description :
         * event:dc_battery_saver_display
         *
         * parameter1:current_app_version.String.NAME:{current version}
         * parameter2:api_version.String.NAME:{api version}
         * parameter3:device_name.String.NAME:{device name}
         */
        fun batterySaverDisplay(
            currentAppVersion: String,
            apiVersion: String,
            deviceName: String
        ) = EventParams.event(
            SystemPromptEventKey.BATTERY_SAVER_DISPLAY.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "current_app_version", currentAppVersion, AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam("api_version", apiVersion, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("device_name", deviceName, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when battery save option is taken from app
         * Parameters :
         *  action - what triggered the event (settings, skip)
         *  source - where the user took this action (popup)
         *
         * Description :
         * event:dc_battery_saver_action
         *
         * parameter1: action.String.NAME: settings | skip
         * parameter2: source.String.NAME: popup
         */
        fun batterySaverAction(action: PromptAction) =
            EventParams.event(
                SystemPromptEventKey.BATTERY_SAVER_ACTION.value,
                AnalyticsEndpoint.firebaseOnly(),
                EventParams.keyValueParam("action", action.name.lowercase(Locale.ENGLISH), AnalyticsEndpoint.firebaseOnly()),
                EventParams.keyValueParam("source", "POPUP".lowercase(Locale.ENGLISH), AnalyticsEndpoint.firebaseOnly())
            )

        /**
         * Event send when battery optimisation screen is displayed in user's app
         * Parameters :
         * current_app_version - the current version of the app
         * api_version - the API version the device is running
         * device_name - the name of the device
         *
         * Description :
         * event:dc_battery_optimizer_display
         *
         * parameter1:current_app_version.String.NAME:{current version}
         * parameter2:api_version.String.NAME:{api version}
         * parameter3:device_name.String.NAME:{device name}
         */
        fun batteryOptimisationDisplay(
            currentAppVersion: String,
            apiVersion: String,
            deviceName: String
        ) = EventParams.event(
            SystemPromptEventKey.BATTERY_OPTIMISATION_DISPLAY.value,
            AnalyticsEndpoint.firebaseOnly(),
            EventParams.keyValueParam(
                "current_app_version", currentAppVersion, AnalyticsEndpoint.firebaseOnly()
            ),
            EventParams.keyValueParam("api_version", apiVersion, AnalyticsEndpoint.firebaseOnly()),
            EventParams.keyValueParam("device_name", deviceName, AnalyticsEndpoint.firebaseOnly())
        )

        /**
         * Event send when battery optimisation disable button is clicked
         * Parameters : None
         *
         * Description :
         * event:dc_battery_optimizer_action_disable
         */
        val batteryOptimisationActionDisable
            get() = EventParams.event(
                SystemPromptEventKey.BATTERY_OPTIMISATION_ACTION_DISABLE.value,
                AnalyticsEndpoint.firebaseOnly()
            )

        /**
         * Event send when battery optimisation dismiss button is clicked
         * Parameters : None
         *
         * Description :
         * event:dc_battery_optimizer_action_skip
         */
        val batteryOptimisationActionSkip
            get() = EventParams.event(
                SystemPromptEventKey.BATTERY_OPTIMISATION_ACTION_SKIP.value,
                AnalyticsEndpoint.firebaseOnly()
            )
    }

    // USER MESSAGING TYPE [END]

    companion object EventParams {

        // Set through [setup]
        private lateinit var resources: Formatter
        /**
         * Both lateinit fields are filled only by setup. sportParam and sportNameParam read them,
         * so any builder that takes a sport id throws UninitializedPropertyAccessException if it
         * runs before setup. Builders without a sport parameter never touch these fields and work
         * without setup.
         */
        private lateinit var CURRENT_APP_LOCALE: Locale

        // Locale used for the analytics values
        private val ANALYTICS_LOCALE = Locale.ENGLISH

        /**
         * The same key carries two fixed strings: guest when isGuest is true, connected otherwise.
         */
        private fun userTypeParam(isGuest: Boolean, endpoints: List<AnalyticsEndpoint>) = keyValueParam(
            "user_type", when (isGuest) {
                // guest is sent for guest users.
                true -> "guest"
                // connected is sent for users with an account.
                false -> "connected"
            }, endpoints
        )

        /**
         * This returns null rather than throwing for a missing device. event() then drops it, so
         * an event built with a null device simply has no device key.
         */
        private fun deviceParam(device: HrSensor?, endpoints: List<AnalyticsEndpoint>) =
            device?.let {
                // The device maps to one of two fixed labels: isHr500 selects the model label, and
                // every other sensor gets the generic one. A null device yields no parameter. In
                // the session events this builder is not called at all when sensorConnected is
                // false, whatever sensor holds.
                keyValueParam("device",
                    if (it.isHr500) {
                        "HR 500"
                    } else {
                        "HR sensor"
                    },
                    endpoints)
            }

        /**
         * This is a Joda pattern: four-digit year, two-digit month and day with no separators, a
         * space, then 24-hour hours, minutes and seconds. The time is rendered in the DateTime's
         * own zone, which for DateTime.now() is the default zone. No milliseconds are kept;
         * dateTimeParam carries those.
         */
        private fun dateParam(dateTime: DateTime, endpoints: List<AnalyticsEndpoint>) = keyValueParam(
            "date", dateTime.toString("YYYYMMdd HH:mm:ss"), endpoints
        )

        /**
         * Only carousel sources get a position, and it is shifted to be one-based: carousel index
         * 0 is sent as 1, and index 4 as 5. For every other source this returns null. event() then
         * drops the null, so the key is absent rather than empty.
         */
        private fun positionParam(source: HomeViewEvent, endpoints: List<AnalyticsEndpoint>) =
            if (source is HomeViewEvent.Carousel) keyValueParam(
                "position", source.position + 1, endpoints
            )
            else null

        /**
         * Epoch milliseconds are sent as a decimal string, not a number. Callers pass the same
         * DateTime to dateParam and to this function, so the two parameters always describe one
         * instant.
         */
        private fun dateTimeParam(dateTime: DateTime, endpoints: List<AnalyticsEndpoint>) = keyValueParam(
            "date_time", dateTime.millis.toString(), endpoints
        )

        /**
         * This builder is public because CelebrationEvents uses it. SessionEvents keeps a private
         * builder that emits the same session_type key.
         */
        fun sessionTypeParam(
            sessionType: String,
            endpoints: List<AnalyticsEndpoint>
        ) = keyValueParam("session_type", sessionType, endpoints)

        /**
         * This is an exhaustive when over the HomeViewEvent subtypes with no else branch. A new
         * subtype must be given a value here before the file compiles. These strings are exactly
         * what the source parameter records.
         */
        private fun sourceParam(typeSource: HomeViewEvent, endpoints: List<AnalyticsEndpoint>) = keyValueParam(
            "source", when (typeSource) {
                is HomeViewEvent.Carousel -> "homeview"
                is HomeViewEvent.ProgramCatalogSource -> "program_catalog_list"
                is HomeViewEvent.SessionCatalogSource -> "session_catalog_list"
                is HomeViewEvent.AdviceCatalogSource -> "advice_catalog_list"
                is HomeViewEvent.LinkedAdviceSource -> "linked_advice"
                is HomeViewEvent.ProgramSource -> "program"
                is HomeViewEvent.ProgramSessionSource -> "program_session"
                is HomeViewEvent.SimpleSessionSource -> "simplesession"
                is HomeViewEvent.DeeplinkSource -> "deeplink"
                is HomeViewEvent.ProgramUnderwaySource -> "program_underway"
                is HomeViewEvent.FavoriteSource -> "favorite"
                is HomeViewEvent.SumUpSource -> "sumup"
                is HomeViewEvent.ShopsSource -> "shops"
            }, endpoints
        )

        /**
         * This always builds a parameter, even when value is null. A null value keeps the key with
         * no value, whereas a builder that returns null drops the key entirely. The value is
         * passed through with its own type (Int, Boolean, String or List), with no conversion
         * here.
         */
        private fun keyValueParam(key: String, value: Any?, endpoints: List<AnalyticsEndpoint>) =
            AnalyticsParameter(key, value, endpoints)

        /**
         * The sport value is the numeric id, a spaced dash, then the sport name resolved in
         * English. For id 42 and an English name NAME, the value is "42 - NAME". Formatting always
         * uses ANALYTICS_LOCALE, so the digits and the name do not change with the device locale.
         * This needs setup to have run.
         */
        private fun sportParam(sport: Int, endpoints: List<AnalyticsEndpoint>) = keyValueParam(
            "sport", ANALYTICS_LOCALE.let { locale ->
                String.format(
                    locale, "%1\$d - %2\$s", sport, resources.formatLocalized(sport, locale)
                )
            }, endpoints
        )

        /**
         * Unlike sportParam, the name here is resolved in the locale passed to setup. The same
         * sport id therefore gives different sport_name values on devices with different app
         * locales. Only the sport parameter built by sportParam is locale-independent. In this
         * file it is attached only with batchOnly() endpoint lists.
         */
        private fun sportNameParam(sportId: Int, endpoints: List<AnalyticsEndpoint>) = keyValueParam(
            "sport_name", resources.formatLocalized(sportId, CURRENT_APP_LOCALE), endpoints
        )

        /**
         * The program name is sent as given; callers pass the title.
         */
        private fun programNameParam(name: String, endpoints: List<AnalyticsEndpoint>) = keyValueParam(
            "program_name", name, endpoints
        )

        /**
         * The program model id is sent as program_id. The same id also serves as the label of the
         * batch-side program events.
         */
        private fun programIdParam(sourceId: String, endpoints: List<AnalyticsEndpoint>) = keyValueParam(
            "program_id", sourceId, endpoints
        )

        /**
         * This builds an unlabelled event. Parameters may be passed as null and are dropped, so
         * callers can inline conditionals with else null.
         */
        fun event(
            key: String,
            endpoints: List<AnalyticsEndpoint>,
            vararg parameters: AnalyticsParameter?
        ): AnalyticsEvent {
            // listOfNotNull removes every null parameter and keeps the rest in the order passed.
            // This is how optional parameters (device, position, program id, media, id, session
            // id) vanish when they do not apply. Only null parameters are removed; a parameter
            // whose value is null stays.
            return AnalyticsEvent(key, parameters = listOfNotNull(*parameters), endpoints = endpoints)
        }

        /**
         * This is the same as event but with a label. In this file, the batch-side events label
         * with the program model id or with sessionIdOf. The label may be null, which gives an
         * unlabelled event.
         */
        fun labeledEvent(
            key: String,
            label: String?,
            endpoints: List<AnalyticsEndpoint>,
            vararg parameters: AnalyticsParameter?
        ): AnalyticsEvent {
            // The arguments are passed positionally: key, label, parameters, endpoints. Reordering
            // the constructor would silently swap them.
            return AnalyticsEvent(key, label, listOfNotNull(*parameters), endpoints)
        }

        /**
         * Call this before building any event that takes a sport id. A second call replaces both
         * the formatter and the locale for events built afterwards. Events already built keep the
         * strings they were given.
         */
        fun setup(resourcesProvider: Formatter, currentLocale: Locale) {
            resources = resourcesProvider
            CURRENT_APP_LOCALE = currentLocale
        }
    }

}
