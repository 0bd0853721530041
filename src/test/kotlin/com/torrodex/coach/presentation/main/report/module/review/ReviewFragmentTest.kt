package com.torrodex.coach.presentation.main.report.module.review

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.LocalServers
import java.net.URL

/** Job 28: a signed-in user's session, synced from its sum up, gets the review, whose feeling is kept among the activity's tags on the server. */
@RunWith(RobolectricTestRunner::class)
class ReviewFragmentTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = AuthFlow.servers()
    }

    /** The tags of the activity named [name] as the tracking server keeps it. */
    private fun tags(name: String) = (jacksonObjectMapper().readValue(URL("${LocalServers.start().url}/sportstrackingdata/v2/activities"), Map::class.java)
        ["hydra:member"] as List<*>).filterIsInstance<Map<*, *>>().firstOrNull { it["name"] == name }?.get("tags") as? List<*>

    @Test
    fun theReviewOfASyncedSessionKeepsItsFeelingOnTheServer() {
        ReportTab.signIn()
        ReportTab.addManualSession("Review run", 121, 5.0, 1800)
        val main = ReportTab.open()
        ReportTab.tap(main, "Review run")
        ReportTab.tap(main, "Sum up sync")
        fun review() = (ReportTab.visible(main) as? SumUpFragment)?.childFragmentManager?.fragments?.filterIsInstance<ReviewFragment>()?.firstOrNull()
        ReportTab.idle { review()?.isVisible == true }
        assertTrue(ReportTab.visible(main).toString(), review()?.isVisible == true)

        ReportTab.tap(main, main.getString(R.string.Sum_Up_Feelings_Great_title))
        ReportTab.idle { tags("Review run")?.contains("great") == true }
        assertTrue(tags("Review run").toString(), tags("Review run")?.contains("great") == true)
    }
}
