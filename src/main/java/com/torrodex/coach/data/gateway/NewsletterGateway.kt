/*
 * Sends one newsletter sign-up to Mailchimp through the SDK's shared instance. The contact is
 * built from the email with name and commercial merge fields, status SUBSCRIBED, and three
 * marketing permissions each set to false.
 */
package com.torrodex.coach.data.gateway

import com.torrodex.coach.domain.gateways.NewsletterGatewayApi
import com.meltetec.sdk.api.model.Contact
import com.meltetec.sdk.api.model.ContactStatus
import com.meltetec.sdk.main.Mailchimp
import java.util.concurrent.ExecutionException
import toothpick.InjectConstructor

@InjectConstructor
class NewsletterGateway : NewsletterGatewayApi {
    /**
     * The checked exceptions are declared so Java callers must handle them; the body itself
     * catches nothing.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun subscribeNewsletter(email: String, firstName: String, lastName: String) {
        val contact = Contact.Builder(email)
                .setMergeField(FIELD_FIRST_NAME, firstName)
                .setMergeField(FIELD_LAST_NAME, lastName)
                .setMergeField(FIELD_COMMERCIAL, VALUE_SUBSCRIBED)
                .setContactStatus(ContactStatus.SUBSCRIBED)
                .setMarketingPermission(EMAIL_PERMISSION_KEY, false)
                .setMarketingPermission(MAIL_PERMISSION_KEY, false)
                .setMarketingPermission(PERSONALIZED_ADVERTISING_PERMISSION_KEY, false)
                .build()

        Mailchimp.sharedInstance().createOrUpdateContact(contact)
    }

    companion object {
        /**
         * Merge field tags used as keys in the contact builder.
         */
        const val FIELD_FIRST_NAME = "FNAME"
        const val FIELD_LAST_NAME = "LNAME"
        const val FIELD_COMMERCIAL = "COMMERCIAL"

        const val VALUE_SUBSCRIBED = "1"

        /**
         * Marketing permission ids passed to setMarketingPermission.
         */
        const val MAIL_PERMISSION_KEY = "1eaa197db9"
        const val EMAIL_PERMISSION_KEY = "e67afc60d3"
        const val PERSONALIZED_ADVERTISING_PERMISSION_KEY = "721cff50bc"
    }
}
