/*
 * Posts each profile-update analytics event to the endpoints that event supplies, through the
 * ItemQuery gateway. onProfileUpdated logs the event, wraps it in a fresh PostEventTask and runs
 * it at once. The task copies the event's endpoints when it is built, drops null ones when the
 * Completable is built, and hands the rest to gateway.post. Any error from that post goes to
 * onPostError, which records it with the crash reporter.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.analytics4.AnalyticsEndpoint
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import com.torrodex.coach.articles.analytics4.EndpointProvider
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contract.ItemQuery
import io.reactivex.Completable
import com.torrodex.coach.domain.utils.LambdaUtils
import com.torrodex.coach.domain.utils.RxUtils
import org.slf4j.LoggerFactory

class AnalyticsInteractor(
        private val gateway: ItemQuery,
        private val crashReport: CrashReportGatewayApi
) : ProfileListener {

    override fun onProfileUpdated(event: AnalyticsEvent) {
        LOG.debug(event.toString())
        // The task is not kept, so each event gets its own task and endpoint copy.
        createPostTask(event).execute()
    }

    fun createPostTask(event: AnalyticsEvent): PostEventTask {
        return PostEventTask(event)
    }

    abstract inner class AnalyticsTask<T : EndpointProvider>(private val source: T) {

        /**
         * A LinkedHashSet keeps one entry per endpoint, in the order source.endpoints() gave them,
         * so a repeated endpoint is posted to once.
         */
        private val endpoints = LinkedHashSet<AnalyticsEndpoint>()

        init {
            // Filled only here, so endpoints the source gains after construction are not posted
            // to.
            endpoints.addAll(source.endpoints())
        }

        fun execute() {
            val task = buildPostCompletable()
            // RxUtils.ignore() covers completion; the error callback routes failures to
            // onPostError with the same source.
            task.S(
                    RxUtils.ignore(),
                    { this.onPostError(source, it) }
            )
        }

        /**
         * Filter non-null destinations and POST model.
         */
        fun buildPostCompletable(): Completable {
            return post(source, LambdaUtils.filter(endpoints, ::isEnabledDestination))
        }

        private fun isEnabledDestination(endpoint: AnalyticsEndpoint): Boolean {
            // Enabled means only non-null here; no other property of the endpoint is checked.
            return LambdaUtils.Predicates.notNull<AnalyticsEndpoint>(endpoint)
        }

        protected abstract fun post(source: T, destinations: List<AnalyticsEndpoint>): Completable
        protected abstract fun onPostError(source: T, error: Throwable)
    }

    /**
     * As an inner class it uses the outer interactor's gateway and crashReport.
     */
    inner class PostEventTask(source: AnalyticsEvent) : AnalyticsTask<AnalyticsEvent>(source) {
        override fun post(source: AnalyticsEvent, destinations: List<AnalyticsEndpoint>): Completable {
            return gateway.post(source, destinations)
        }

        override fun onPostError(source: AnalyticsEvent, error: Throwable) {
            crashReport.logError("can't post analytics event $source", error)
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("AnalyticsInteractor")
    }
}
