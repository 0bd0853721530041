/*
 * Opens the app's database before each test and closes it after, then writes rows through its
 * DAOs, or through gateways built on it, and checks what is read back. Each gateway gets a
 * SchedulersWrapper whose five slots are all Schedulers.trampoline(). Their Rx chains then run on
 * the test thread, so blockingAwait and blockingGet return as soon as the work is done. The
 * program and personalized-content tests call initDataLibrary before they touch those tables.
 * Dates are compared by millis wherever a DateTime is read back.
 */
package com.torrodex.coach.data.local

import android.app.Application
import com.torrodex.coach.data.local.activity2.entity.DBActivity
import com.torrodex.coach.data.local.activity2.entity.DBMeasureBundle
import com.torrodex.coach.data.local.favorite_sport.DBFavoriteSport
import com.torrodex.coach.data.local.user.agreements.DBUserAgreements
import com.torrodex.coach.data.local.user.weight_log.fat.DBFatMass
import com.torrodex.coach.data.local.user.weight_log.weight.DBWeight
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.UserDto
import com.torrodex.coach.data.DCDataLibrary
import com.torrodex.coach.data.local.coaching.plan.ProgramPlanGateway
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanWeek
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramSessionStatus
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.config.StdAccountUpdatesConfig
import com.torrodex.coach.sportstrackingdata.config.StdApiConfig
import com.torrodex.coach.sportstrackingdata.config.StdClientInfo
import com.torrodex.coach.sportstrackingdata.config.UserAgentConfig
import io.reactivex.Completable
import io.reactivex.Flowable
import com.torrodex.coach.data.gateway.PersonalizedCacheGateway
import com.torrodex.coach.data.local.coaching.history.CoachingHistoryGateway
import com.torrodex.coach.data.local.personalized.prefs.PersonalizedPreferences
import com.torrodex.coach.domain.entities.coaching.history.ProgramActivityHistoryItem
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedMeta
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedResult
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.articles.DCAdvicePreview
import com.torrodex.coach.domain.entities.coaching.common.Author
import com.torrodex.coach.domain.entities.coaching.common.Coach
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.domain.entities.coaching.common.Commercial
import com.torrodex.coach.domain.entities.coaching.common.Estimate
import com.torrodex.coach.domain.entities.coaching.common.OtherContent
import com.torrodex.coach.domain.entities.coaching.common.Section
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramCalendar
import com.torrodex.coach.domain.entities.coaching.program.ProgramSession
import com.torrodex.coach.domain.entities.coaching.program.ProgramWeek
import java.util.Locale
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

/** The app's database, opened as the app opens it, read and written through its DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    /**
     * Set in open() before every test and closed in close() after it, so each test body sees an
     * open database.
     */
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Built through the same provider the app uses, on the Robolectric application of the
        // running test.
        db = AppDatabaseProvider(RuntimeEnvironment.getApplication()).get()
    }

    /**
     * Closing here releases the database that open() built, before the next test builds another.
     */
    @After
    fun close() = db.close()

    /** The data library's brand and sport converters, as the app starts them. */
    private fun initDataLibrary() {
        // Every field is a fixed literal. The configuration is built in one expression so it can
        // be bound as a ready instance below.
        val release = BuildConfiguration(BuildConfiguration.Type(false, false, false), BuildConfiguration.Version("1.0", 1),
            BuildConfiguration.Flavor("prod", "world"), BuildConfiguration.Device("Acme", "X1", "15", 35), "app", "app") { "1.0" }
        // The scope is named by this test instance, and its module binds BuildConfiguration to the
        // instance above before the scope is handed to DCDataLibrary.init.
        DCDataLibrary.init(Toothpick.openScope(this).installModules(object : Module() {
            init { bind(BuildConfiguration::class.java).toInstance(release) }
        }))
    }

    /**
     * The activity and its measure bundles are written by separate DAO calls, and findById returns
     * them joined into one object.
     */
    @Test
    fun aRecordedActivityIsStoredWithItsMeasuresAndReadBack() {
        val start = DateTime(2026, 3, 1, 8, 30)
        val activity = DBActivity().apply {
            cId = "run-1"; cSportId = 121; cName = "Morning run"; cStartDate = start; cStatus = DCActivityStatus.STOPPED
        }
        // The activity row goes in first, and the bundle below names it through cActivityId.
        db.activityDao().upsertFull(activity)
        db.activityDao().insertAllMeasures(listOf(DBMeasureBundle().apply {
            // One bundle at cTime 60, holding a single value of 250 under the DISTANCE metric's
            // id.
            cActivityId = "run-1"; cTime = 60; cMeasures = hashMapOf(Metric.DISTANCE.id to 250)
        }))

        // findById is a Maybe: here it yields the activity, and after the removal below it
        // completes empty.
        val read = db.activityDao().findById("run-1").blockingGet()
        assertEquals("Morning run", read.cName)
        assertEquals(start.millis, read.cStartDate!!.millis)
        // single() fails unless exactly one bundle came back attached to the activity.
        assertEquals(250, read.measuresList.single().getValueOf(Metric.DISTANCE).toInt())
        assertEquals(listOf("run-1"), db.activityDao().findAll().blockingGet().map { it.cId })

        db.activityDao().remove("run-1")
        assertTrue(db.activityDao().findById("run-1").isEmpty.blockingGet())
    }

    @Test
    fun weightsAreReadByDayLatestFirstAndRemovedByDay() {
        val day = LocalDate(2026, 3, 1)
        // A local builder, so the three rows differ only in id, value, day and time of day.
        fun weight(id: Int, value: Int, date: LocalDate, time: LocalTime) = DBWeight(id, value, date, time, DateTime(2026, 3, 1, 0, 0), null)
        // Two weights fall on the same day, at 7:00 and 20:00, and a third falls on the day
        // before.
        db.weightDao().insertWeights(listOf(
            weight(1, 7000, day, LocalTime(7, 0)),
            weight(2, 7100, day, LocalTime(20, 0)),
            weight(3, 6900, day.minusDays(1), LocalTime(7, 0))))

        // Read by day, only the 20:00 entry (id 2) comes back, even though id 1 shares the day.
        assertEquals(listOf(2), db.weightDao().getWeights(day).map { it.id })
        // The latest weight over all days is the 20:00 one, value 7100.
        assertEquals(7100, db.weightDao().getLatestWeight()!!.value)
        // getAll puts the previous day's entry (id 3) last.
        assertEquals(3, db.weightDao().getAll().blockingGet().last().id)
        // removeWeights returns the number of rows it removed: both same-day rows, 2, although the
        // per-day read above showed only one.
        assertEquals(2, db.weightDao().removeWeights(day))
        assertEquals(listOf(3), db.weightDao().getAll().blockingGet().map { it.id })

        // Fat masses live apart from weights, so this table is still empty and the latest mass is
        // null.
        assertNull(db.fatMassDao().getLatestMass())
        db.fatMassDao().insertMass(DBFatMass(9, 2200, day, LocalTime(7, 0), DateTime(2026, 3, 1, 7, 0), null))
        assertEquals(2200, db.fatMassDao().getFatMasses(day).single().value)
    }

    @Test
    fun favouriteSportsAreKeptApartForTheUserAndTheGuest() {
        // User 42 gets two sports and user -1 gets one, all saved in the same call.
        db.favoriteSportsDao().saveUserFavoriteSports(listOf(DBFavoriteSport(42, 121), DBFavoriteSport(42, 381), DBFavoriteSport(-1, 110)))

        // Clearing user 42 must leave the row of user -1 in place.
        db.favoriteSportsDao().clearUserFavoriteSports(42)

        assertTrue(db.favoriteSportsDao().getUserFavoriteSports(42).isEmpty())
        assertEquals(listOf(110), db.favoriteSportsDao().getUserFavoriteSports(-1).map { it.sportId })
    }

    @Test
    fun agreementsKeepAFlagNotSetApartFromFalseAndAreReplacedPerUser() {
        val dao = db.userAgreementsDao()
        dao.insert(DBUserAgreements(userId = 42, tosAccepted = false, friendsPrivacy = false)).blockingAwait()
        dao.insert(DBUserAgreements(userId = 42, tosAccepted = true, tosDate = DateTime(1_700_000_000_000), friendsPrivacy = false)).blockingAwait()

        val read = dao.find(42).blockingGet()
        assertTrue(read.tosAccepted)
        assertEquals(1_700_000_000_000, read.tosDate!!.millis)
        // friendsPrivacy was given as false and comes back as false. accessToRoute was never given
        // and comes back null, not false.
        assertEquals(false, read.friendsPrivacy)
        assertNull(read.accessToRoute)
        assertTrue(dao.find(-1).isEmpty.blockingGet())
    }

    @Test
    fun theUserIsStoredApartFromTheGuestWithItsMeasuresAndFallsBackToTheGuestWhenRemoved() {
        // The trampoline scheduler runs each step on the calling thread.
        val now = Schedulers.trampoline()
        val persister = UserPersister(db, SchedulersWrapper(now, now, now, now, now))
        // A guest is saved first, so there is a row to fall back to after removeUser.
        persister.saveGuest(UserDto("", "", "", true, 0L, true)).blockingAwait()
        val measured = DateTime(2026, 3, 1, 8, 0)
        // The user starts with a single weight measure, 61.5 with id 7. The other three measures
        // are null.
        persister.saveUser(DCUser("Ana", "Lopez", "ana@example.org", false, 0L,
            DCUserMeasures(DCUserMeasure(61.5f, 7, measured), null, null, null), false)).blockingAwait()

        persister.setUserWeight(DCUserMeasure(60.2f, 9, measured.plusDays(1))).blockingAwait()

        val user = persister.getUserOrGuest().blockingGet()
        assertEquals("ana@example.org", user.email)
        assertEquals(60.2f, user.weight)
        assertEquals(9, user.weightMeasure!!.id)
        // No height was stored, and the height read back is DCUser.DEFAULT_HEIGHT_FEMALE.
        assertEquals(DCUser.DEFAULT_HEIGHT_FEMALE, user.height)
        persister.removeUser().blockingAwait()
        assertTrue(persister.getUserOrGuest().blockingGet().isGuest)
    }

    @Test
    fun aProgramIsStoredWithItsWeeksSessionsSectionsAndStatesAndReadBackWhole() {
        val tip = DCAdvicePreview("tip-1", "Breathe", "https://img.example/tip.jpg")
        val content = OtherContent("Ready?", "Well done", listOf(tip))
        // The session nests estimates, one section, and one coached state holding one coaching
        // event, so the stored graph goes several levels deep.
        val session = ProgramSession("prog-1", "s-1", "Intervals", "Run fast, then slow", "", Locale("en"), DCBrand.RUNNING,
            Author("Ana", "https://a.example"), listOf(Estimate(Metric.DURATION, 1800)), content,
            listOf(Section(3, 0, "Warm-up", "Easy", "https://img.example/w.jpg", "", listOf(Estimate(Metric.DISTANCE, 1000)))),
            listOf(CoachedActivityState("Warm-up", Metric.DURATION, 600, 3, 1, 121, null,
                listOf(CoachingEvent(30.0, "Go", CoachingEventType.TEXT, 3)))))
        // Week 0 of the calendar names session "s-1", which is the session passed in the list.
        val program = Program("prog-1", "10 km", 3, DCBrand.RUNNING,
            Coach("c-1", "Ana", "Lopez", "https://img.example/c.jpg", "Coach", DCBrand.RUNNING), Author("Ana", "https://a.example"),
            ProgramCalendar(3, 1, listOf(ProgramWeek(0, "Week 1", "Start", listOf("s-1")))), listOf(session),
            Commercial("https://img.example/p.jpg", "A plan", "Ana's plan", "Runner"), content, "en")

        // DCDataLibrary is set up before the program is stored or read.
        initDataLibrary()
        db.getProgramDao().storeProgram(program)

        // assertEquals compares the read program with the built one through equals, so every
        // nested value must come back equal.
        assertEquals(program, db.getProgramDao().retrieveProgram("prog-1"))
    }

    @Test
    fun coachingHistoryIsReadPerSessionAndRemovedWithItsActivity() {
        val now = Schedulers.trampoline()
        val history = CoachingHistoryGateway(db, SchedulersWrapper(now, now, now, now, now))
        val done = DateTime(2026, 3, 2, 9, 0)
        // Two items of program P1, for sessions S1 and S2, tied to activities run-1 and run-2.
        history.storeProgramActivity(ProgramActivityHistoryItem("P1", "S1", done, 0.8, "run-1")).blockingAwait()
        history.storeProgramActivity(ProgramActivityHistoryItem("P1", "S2", done, 1.0, "run-2")).blockingAwait()

        // Reading by program and session returns S1's item only, not S2's.
        val read = history.getProgramActivityHistory("P1", "S1").blockingGet()
        assertEquals(listOf(ProgramActivityHistoryItem("P1", "S1", done, 0.8, "run-1")), read)
        assertEquals("S2", history.getProgramActivityHistoryById("run-2").blockingGet().sessionId)

        // Removal goes by activity id, after which S1's list is empty.
        history.removeProgramActivityHistoryForActivity("run-1").blockingAwait()
        assertTrue(history.getProgramActivityHistory("P1", "S1").blockingGet().isEmpty())
    }

    @Test
    fun personalizedContentIsCachedPerSectionWithItsRatings() {
        // The library is set up before the gateway reads or writes the cached content.
        initDataLibrary()
        val now = Schedulers.trampoline()
        val app = RuntimeEnvironment.getApplication()
        val cache = PersonalizedCacheGateway(db, PersonalizedPreferences(app), SchedulersWrapper(now, now, now, now, now))
        // The meta row is keyed by the section's nameInCache and carries the time it was updated.
        val meta = DCPersonalizedMeta(DCPersonalizedSection.PROGRAMS.nameInCache, DateTime(2026, 3, 2, 9, 0))
        val program = DCPersonalizedContentPreview("P1", DCBrand.RUNNING, "10 km", "img", 2L, DCPersonalizedContentType.PROGRAM)
        cache.save(DCPersonalizedResult(meta, listOf(program))).blockingAwait()
        cache.saveRating(mapOf("P1" to DCReviewStats("r1", 4.5, 12), "P2" to null)).blockingAwait()

        val read = cache.fetch(DCPersonalizedSection.PROGRAMS).blockingGet()
        assertEquals(listOf(program), read.data)
        assertEquals(meta.updated.millis, read.meta.updated.millis)
        assertEquals(mapOf("P1" to DCReviewStats("r1", 4.5, 12)), cache.fetchRatingsOf(listOf("P1", "P2")).blockingGet())
    }

    @Test
    fun aProgramPlanIsStoredWholeAndItsNextSessionFollowsTheDoneOnes() {
        val now = Schedulers.trampoline()
        // Both account-update flows never emit and the completable completes at once. The manager
        // is built only to construct the plan gateway.
        val std = StdManager.builder {
            apiConfig(StdApiConfig("key", UserAgentConfig("coach", "1.0", 1, "15"), environment = StdManager.Environment.PROD))
            accountUpdatesConfig(StdAccountUpdatesConfig(Flowable.never(), Flowable.never(), Completable.complete()))
            androidDeviceConfig(StdClientInfo(71, 73, "Acme", "X1", 1))
        }
        val plans = ProgramPlanGateway(db, std, SchedulersWrapper(now, now, now, now, now))
        val monday = LocalDate(2026, 3, 2)
        // The date offset is it / 2 * 7 + it % 2 * 2, so entries 0 to 3 fall 0, 2, 7 and 9 days
        // after monday: two sessions a week, two days apart.
        val sessions = (0..3).map { ProgramPlanEntry(it, "s-$it", null, monday.plusDays(it / 2 * 7 + it % 2 * 2), ProgramSessionStatus.NOT_DONE, null) }
        // The last array of each week lists its entries: 0 and 1 in week 0, 2 and 3 in week 1.
        val plan = ProgramPlan("prog-1", null, 2, monday, true, true, true, sessions,
            listOf(ProgramPlanWeek(0, 1, intArrayOf(1, 3), intArrayOf(0, 1)), ProgramPlanWeek(1, 1, intArrayOf(1, 3), intArrayOf(2, 3))),
            listOf(1, 3), DateTime(2026, 3, 1, 10, 0), "en", false)

        // The plan is stored with s-0 already changed to DONE, and every other entry is left as
        // built.
        plans.storeProgramPlan(plan.change("s-0", ProgramSessionStatus.DONE, DateTime(2026, 3, 2, 18, 0))).blockingAwait()
        plans.setScheduleNotificationsEnabled("prog-1", false).blockingAwait()

        val read = plans.getProgramPlan("prog-1").blockingGet()
        // The first entry is dropped from the comparison because its status changed before
        // storing.
        assertEquals(sessions.drop(1), read.sessions.drop(1))
        assertEquals(plan.weeks, read.weeks)
        assertEquals(ProgramSessionStatus.DONE, plans.isSessionDone("prog-1", "s-0").blockingGet())
        // With s-0 done, the next session counted from monday is s-1.
        assertEquals("s-1", plans.getNextSession("prog-1", monday, false).blockingGet().sessionId)
        assertEquals(listOf("prog-1"), plans.getAllProgramIdsWithActiveSessionDayNotifications().toList().blockingGet())
        assertTrue(plans.getAllProgramIdsWithActiveScheduleNotifications().toList().blockingGet().isEmpty())

        // Once the program is stopped, the plan is no longer stored.
        plans.stopProgram(read, allSources = false).blockingAwait()
        assertEquals(false, plans.isStored("prog-1").blockingGet())
    }
}
