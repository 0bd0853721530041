// Stand-in for the Mailchimp SDK's Contact: an audience member with merge fields, status and marketing permissions.
package com.meltetec.sdk.api.model

class Contact private constructor(
    val emailAddress: String,
    val mergeFields: Map<String, String>,
    val contactStatus: ContactStatus?,
    val marketingPermissions: Map<String, Boolean>
) {
    class Builder(private val emailAddress: String) {
        private val mergeFields = mutableMapOf<String, String>()
        private var contactStatus: ContactStatus? = null
        private val marketingPermissions = mutableMapOf<String, Boolean>()

        /**
         * Only text merge fields here; the Mailchimp SDK's builder also takes Address values and
         * tags.
         */
        fun setMergeField(key: String, value: String) = apply { mergeFields[key] = value }

        fun setContactStatus(status: ContactStatus) = apply { contactStatus = status }

        fun setMarketingPermission(id: String, granted: Boolean) = apply { marketingPermissions[id] = granted }

        fun build() = Contact(emailAddress, mergeFields.toMap(), contactStatus, marketingPermissions.toMap())
    }
}
