package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.history.HistoryRange
import com.torrodex.coach.domain.gateways.HistoryGatewayApi
import io.reactivex.Single
import org.joda.time.LocalDate
import javax.inject.Inject

/**
 * The recent sessions the follow-up screen shows: those of this month and the previous one, read
 * from the phone or downloaded.
 */
class FollowUpHistoryInteractor @Inject constructor(
    private val historyGateway: HistoryGatewayApi
) {

    private val range: HistoryRange
        get() = LocalDate.now().let { HistoryRange(it.minusMonths(1).withDayOfMonth(1), it) }

    /** The sessions stored on the phone. */
    val localItems: Single<List<DCActivity>>
        get() = historyGateway.getLocalActivities(range)

    /** The sessions of the account, every page of the range. */
    fun loadItems(): Single<List<DCActivity>> = historyGateway.downloadAllPagesForDates(range)
}
