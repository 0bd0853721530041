/*
 * Runs StdObjectMapper over single JSON strings under Robolectric with a plain Application, so the
 * app's own Application class is never created. Values go both ways: a quoted string becomes an
 * enum constant, and a constant becomes a quoted string.
 */
package com.torrodex.coach.sportstrackingdata.parser

import com.torrodex.coach.sportstrackingdata.entities.WeekDays
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavoriteType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The API's values as the client reads and writes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StdObjectMapperTest {

    private val mapper = StdObjectMapper()

    @Test
    fun valuesTheClientDoesNotKnowReadAsUnknownAndDaysIgnoreTheirCase() {
        assertEquals(StdCoachingStatus.COMPLETED, mapper.readValue("\"completed\"", StdCoachingStatus::class.java))
        // A value the enum does not list gives UNKNOWN instead of a failed read, for statuses and
        // favorite types alike.
        assertEquals(StdCoachingStatus.UNKNOWN, mapper.readValue("\"archived\"", StdCoachingStatus::class.java))
        assertEquals(StdUserFavoriteType.UNKNOWN, mapper.readValue("\"playlist\"", StdUserFavoriteType::class.java))
        assertEquals(WeekDays.MONDAY, mapper.readValue("\"Monday\"", WeekDays::class.java))
        // Reading ignores case ("Monday"), but writing gives lowercase.
        assertEquals("\"sunday\"", mapper.writeValueAsString(WeekDays.SUNDAY))
    }
}
