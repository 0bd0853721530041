package com.torrodex.coach.sportstrackingdata

import android.app.Application
import com.torrodex.coach.sportstrackingdata.config.StdAccountUpdatesConfig
import com.torrodex.coach.sportstrackingdata.config.StdApiConfig
import com.torrodex.coach.sportstrackingdata.config.StdClientInfo
import com.torrodex.coach.sportstrackingdata.config.UserAgentConfig
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import com.torrodex.coach.sportstrackingdata.manager.param.ProgramFilter
import io.reactivex.Completable
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import servers.LocalServers

/** The sports-tracking-data client against the local servers: what it posts is read back, errors come back typed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StdManagerTest {

    private lateinit var manager: StdManager

    @Before
    fun setUp() {
        LocalServers.start()
        manager = StdManager.builder {
            apiConfig(StdApiConfig("key", UserAgentConfig("coach", "1.0", 1, "15"), environment = StdManager.Environment.PROD))
            // The account keys keep flowing while the app runs: they never complete.
            accountUpdatesConfig(StdAccountUpdatesConfig(Flowable.just("user-1").concatWith(Flowable.never()), Flowable.just("token"), Completable.complete()))
            androidDeviceConfig(StdClientInfo(71, 73, "Acme", "X1", 1))
        }
    }

    @Test
    fun aCreatedProgramIsListedForItsUser() {
        val created = manager.coachingData.createProgram("P-START-RUN", emptyList(), current = true, status = StdCoachingStatus.PENDING).blockingGet()
        assertEquals("user-1", created.userId)

        val listed = manager.coachingData.getPrograms(1, ProgramFilter.builder { sortUpdatedAt(FilterOrder.DESCENDING) }).blockingGet().items
        val program = listed.single { it.id == created.id }
        assertEquals("P-START-RUN", program.dcmModelId)
        assertEquals(StdCoachingStatus.PENDING, program.status)
    }

    @Test
    fun aMissingProgramFailsAsNotFound() {
        val error = manager.coachingData.getProgram("no-such-program").test().await().errors().single()
        assertTrue(error.toString(), error is StdException.ResourceNotFoundException)
    }
}
