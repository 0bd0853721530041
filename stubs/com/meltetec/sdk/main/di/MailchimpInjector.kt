// Stand-in for the Mailchimp SDK's dependency holder: offline, every audience change is queued and stays queued.
package com.meltetec.sdk.main.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meltetec.sdk.api.model.Contact
import com.meltetec.sdk.api.model.mergefields.Address
import com.meltetec.sdk.audience.AudienceSdkContract
import com.meltetec.sdk.core.MailchimpSdkConfiguration
import com.meltetec.sdk.core.work.WorkStatus
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class MailchimpInjector(val configuration: MailchimpSdkConfiguration) {

    val audienceDependencies = AudienceDependencies()

    class AudienceDependencies {
        val audienceSdkContract: AudienceSdkContract = QueuedAudience()
    }

    private class QueuedAudience : AudienceSdkContract {
        private val jobs = ConcurrentHashMap<UUID, WorkStatus>()

        private fun enqueue(): UUID = UUID.randomUUID().also { jobs[it] = WorkStatus.ENQUEUED }

        override fun addContactEvent(email: String, eventName: String, contactEventProperties: Map<String, String>?) = enqueue()
        override fun addTag(email: String, tag: String) = enqueue()
        override fun addTags(email: String, tags: List<String>) = enqueue()
        override fun createOrUpdateContact(contact: Contact) = enqueue()
        override fun getStatusById(uuid: UUID): WorkStatus =
            jobs[uuid] ?: throw NoSuchElementException("No audience job $uuid")
        /**
         * The LiveData holds the status read once and never updates, whereas the SDK's follows the
         * queued work as it runs.
         */
        override fun getStatusByIdLiveData(uuid: UUID): LiveData<WorkStatus> = MutableLiveData(getStatusById(uuid))
        override fun removeTag(email: String, tag: String) = enqueue()
        override fun removeTags(email: String, tags: List<String>) = enqueue()
        override fun setMarketingPermission(email: String, id: String, granted: Boolean) = enqueue()
        override fun setMergeField(email: String, mergeFieldName: String, mergeFieldValue: Address) = enqueue()
        override fun setMergeField(email: String, mergeFieldName: String, mergeFieldValue: String) = enqueue()
    }
}
