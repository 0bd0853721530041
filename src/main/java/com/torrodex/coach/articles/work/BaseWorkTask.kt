package com.torrodex.coach.articles.work

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import com.meltetec.sdk.core.work.SdkWorker
import java.util.concurrent.TimeUnit

/**
 *  Base request for [WorkProcessor.enqueue]
 *  Add this class as workRequest parameter
 *
 *  Override this methods to specify extra parameters of the Work Request
 */
abstract class BaseWorkTask {

    /**
     * Defaults are internet required and exponential backoff from one minute. Subclasses change
     * them by overriding the getters, not these fields.
     */
    private val requireInternet = true
    private val backoffPolicy: BackoffPolicy = BackoffPolicy.EXPONENTIAL
    private val backoffDelay: Long = 1
    private val backoffDelayUnits: TimeUnit = TimeUnit.MINUTES

    /**
     * Method that builds [l] for execution
     */
    fun buildRequest(): OneTimeWorkRequest {
        // Without the internet requirement, the constraints carry no network condition.
        val constraints = if (isRequireInternet()) {
            Constraints.a().b(NetworkType.CONNECTED).a()
        } else {
            Constraints.a().a()
        }

        // Tags and work name aren't used here. WorkProcessor.enqueue reads them to pick the chain.
        return OneTimeWorkRequest.a(getWorkerClass())
            .apply {
                f(constraints)
                e(getBackoffPolicy(), getBackoffDelay(), getBackoffDelayUnits())
                // Input data is attached only when the subclass returns non-null.
                getInputData()?.let { h(it) }
            }
            .b()
    }

    /**
     * Name of the work
     */
    abstract fun getWorkName(): String

    /**
     * Worker that will be executed
     */
    abstract fun getWorkerClass(): Class<out SdkWorker>

    /**
     * Data that will passed to the worker
     */
    abstract fun getInputData(): androidx.work.b?

    /**
     * Tags for task request
     * Can be used to group tasks
     */
    open fun getTags(): List<String> = emptyList()

    /**
     * Specifies if network connection needed for this worker
     */
    protected open fun isRequireInternet() = requireInternet

    /**
     * Specifies backoff policy for failed tasks
     */
    protected open fun getBackoffPolicy() = backoffPolicy

    /**
     * Specifies backoff delay for failed tasks
     */
    protected open fun getBackoffDelay() = backoffDelay

    /**
     * Specifies backoff units for failed tasks
     */
    protected open fun getBackoffDelayUnits() = backoffDelayUnits

}
