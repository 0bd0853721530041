package com.torrodex.coach.presentation.work_scheduler

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.data.converter.ProgramPlanConverter
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway
import com.torrodex.coach.domain.gateways.CoachingNotificationGateway
import org.joda.time.LocalDate
import servers.LocalServers
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.time.Duration

/**
 * The coaching reminders (§3.1): a refresh puts the morning, evening and weekly reminders in WorkManager; when the
 * morning one is due, WorkManager runs it (its in-process scheduler on the main looper's clock): it posts the
 * reminder of the day's session and comes back for the next day.
 */
@RunWith(RobolectricTestRunner::class)
// WorkManager reads the wall clock: instrumented, it reads the looper's clock, which the test moves
@Config(instrumentedPackages = ["androidx.work"])
class CoachingRemindersTest {

    companion object {
        /** The servers are up before the app starts: its start builds the catalogue's client, which reads their address once. */
        @BeforeClass @JvmStatic
        fun servers() { LocalServers.start() }
    }

    private fun until(what: String, check: () -> Boolean) {
        repeat(300) { if (check()) return; Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        throw AssertionError(what)
    }

    @Test
    fun refreshSchedulesTheRemindersAndTheDueOneRuns() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // as on a device, the app's process is named after its package (Robolectric leaves the name unset)
        app.applicationInfo.processName = app.packageName
        // WorkManager starts as its library's manifest entry starts it on a device
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.geonaute.geonaute.androidx-startup")
        val work = WorkManager.getInstance(app)

        // the catalogue's program, started today with its session-day and weekly reminders on (the day-before one
        // off, as a user may set it), stored as the app stores a started plan
        val scope = Toothpick.openScope("application scope")
        val program = scope.getInstance(CoachingCatalogFetcherGateway::class.java).getProgram("P-START-RUN", Locale.ENGLISH).blockingGet()
        val today = LocalDate.now()
        val days = (0 until program.frequency).map { (today.dayOfWeek - 1 + 3 * it) % 7 + 1 }.sorted()
        scope.getInstance(AppDatabase::class.java).run {
            getProgramDao().storeProgram(program)
            programPlanDao.storePlan(ProgramPlanConverter.createDatabasePlanFrom(program, ProgramPlanConfig(today, days, ProgramPlanNotificationsConfig(false, true, true))))
        }

        scope.getInstance(CoachingNotificationGateway::class.java).refreshNotifications("ldid")
        until("three reminders") { work.getWorkInfosByTag(CoachingNotificationGatewayImplementation.WORK_TAG).get().size == 3 }
        val names = listOf(MorningWorker.MORNING_WORKER_NAME, EveningWorker.EVENING_WORKER_NAME, "Work::WeeklyNotificationsWorker")
        names.forEach { assertEquals(it, WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork(it).get().single().state) }

        val morning = work.getWorkInfosForUniqueWork(MorningWorker.MORNING_WORKER_NAME).get().single().id
        // WorkManager hands them to its schedulers on its own thread
        repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24).plusMinutes(20))
        until("the morning reminder ran and came back") {
            work.getWorkInfosForUniqueWork(MorningWorker.MORNING_WORKER_NAME).get().any { it.id != morning && it.state == WorkInfo.State.ENQUEUED }
        }
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(posted.toString(), program.title, posted.single().extras.getString(Notification.EXTRA_TITLE))
    }
}
