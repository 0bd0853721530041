/*
 * Keeps one process-wide Mailchimp object and forwards every audience operation to a delegate
 * supplied by the injector. initialize() must be called before sharedInstance(). The first
 * initialize() builds the injector from the configuration and runs setupSdk(). Later calls return
 * that same object and ignore their configuration, including its debug flag. The delegate methods
 * return either a UUID or a work status looked up by UUID.
 */
package com.meltetec.sdk.main

import androidx.lifecycle.LiveData
import com.meltetec.sdk.api.model.Contact
import com.meltetec.sdk.api.model.mergefields.Address
import com.meltetec.sdk.audience.AudienceSdkContract
import com.meltetec.sdk.core.MailchimpSdkConfiguration
import com.meltetec.sdk.core.work.WorkStatus
import com.meltetec.sdk.main.di.MailchimpInjector
import java.util.UUID
import timber.log.Timber

open class Mailchimp protected constructor(internal val injector: MailchimpInjector) : AudienceSdkContract {
    /**
     * Taken from the injector once, at construction; each override below forwards to it unchanged.
     */
    private val delegate: AudienceSdkContract = injector.audienceDependencies.audienceSdkContract

    companion object {
        /**
         * Stays null until the first initialize() and is never reset afterwards.
         */
        private var instance: Mailchimp? = null

        @JvmStatic
        fun initialize(configuration: MailchimpSdkConfiguration): Mailchimp {
            // Only the first call creates the object, so a second call with different settings
            // still gets the original instance and the original settings.
            if (instance == null) {
                instance = Mailchimp(MailchimpInjector(configuration))
                // setupSdk runs only when the instance is created here, so this path plants a
                // debug tree at most once.
                instance!!.setupSdk(configuration.debugModeEnabled)
            }
            return instance!!
        }

        @JvmStatic
        fun sharedInstance(): Mailchimp {
            if (instance == null) {
                // Calling this before initialize() fails here instead of returning null.
                throw IllegalStateException("You must call initialize first")
            }
            return instance!!
        }
    }

    protected fun setupSdk(debugModeEnabled: Boolean) {
        if (debugModeEnabled) {
            // A DebugTree is planted only in debug mode. Otherwise the log line below goes to
            // whatever trees are already planted, and nothing is printed if there are none.
            Timber.plant(Timber.DebugTree())
        }
        Timber.d("SDK initialized")
    }

    override fun addContactEvent(email: String, eventName: String, contactEventProperties: Map<String, String>?): UUID = delegate.addContactEvent(email, eventName, contactEventProperties)

    override fun addTag(email: String, tag: String): UUID = delegate.addTag(email, tag)

    override fun addTags(email: String, tags: List<String>): UUID = delegate.addTags(email, tags)

    override fun createOrUpdateContact(contact: Contact): UUID = delegate.createOrUpdateContact(contact)

    override fun getStatusById(uuid: UUID): WorkStatus = delegate.getStatusById(uuid)

    override fun getStatusByIdLiveData(uuid: UUID): LiveData<WorkStatus> = delegate.getStatusByIdLiveData(uuid)

    override fun removeTag(email: String, tag: String): UUID = delegate.removeTag(email, tag)

    override fun removeTags(email: String, tags: List<String>): UUID = delegate.removeTags(email, tags)

    override fun setMarketingPermission(email: String, id: String, granted: Boolean): UUID = delegate.setMarketingPermission(email, id, granted)

    /**
     * This overload and the next differ only in the value type, Address or String, and both
     * forward to the matching delegate overload.
     */
    override fun setMergeField(email: String, mergeFieldName: String, mergeFieldValue: Address): UUID = delegate.setMergeField(email, mergeFieldName, mergeFieldValue)

    override fun setMergeField(email: String, mergeFieldName: String, mergeFieldValue: String): UUID = delegate.setMergeField(email, mergeFieldName, mergeFieldValue)
}
