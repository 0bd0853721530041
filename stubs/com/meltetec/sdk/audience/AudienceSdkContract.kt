// Stand-in for the Mailchimp SDK's AudienceSdkContract: the audience changes the SDK queues, each known by a job id.
package com.meltetec.sdk.audience

import androidx.lifecycle.LiveData
import com.meltetec.sdk.api.model.Contact
import com.meltetec.sdk.api.model.mergefields.Address
import com.meltetec.sdk.core.work.WorkStatus
import java.util.UUID

interface AudienceSdkContract {
    fun addContactEvent(email: String, eventName: String, contactEventProperties: Map<String, String>?): UUID
    fun addTag(email: String, tag: String): UUID
    fun addTags(email: String, tags: List<String>): UUID
    fun createOrUpdateContact(contact: Contact): UUID
    fun getStatusById(uuid: UUID): WorkStatus
    fun getStatusByIdLiveData(uuid: UUID): LiveData<WorkStatus>
    fun removeTag(email: String, tag: String): UUID
    fun removeTags(email: String, tags: List<String>): UUID
    fun setMarketingPermission(email: String, id: String, granted: Boolean): UUID
    fun setMergeField(email: String, mergeFieldName: String, mergeFieldValue: Address): UUID
    fun setMergeField(email: String, mergeFieldName: String, mergeFieldValue: String): UUID
}
