/*
 * Builds a subscribed contact for the given email, with the first and last name, an uppercased
 * language and country, and a fixed COMMERCIAL value of 1. It sets three marketing permissions to
 * false and then passes the contact to a.b().a. The contact is built synchronously inside
 * logEvent.
 */
package com.torrodex.coach.articles.gateway

import com.torrodex.coach.articles.contract.EventLogger
import com.torrodex.coach.articles.wz0.a
import com.meltetec.sdk.api.model.Contact
import com.meltetec.sdk.api.model.ContactStatus

class ContactSubscriber : EventLogger {
    override fun logEvent(email: String, firstName: String, lastName: String, language: String, country: String) {
        val contact = Contact
            .Builder(email)
            .setMergeField("FNAME",firstName)
            .setMergeField("LNAME",lastName)
            .setMergeField("COMMERCIAL","1")
            .setMergeField("LANG",language.uppercase())
            .setMergeField("COUNTRY",country.uppercase())
            .setContactStatus(ContactStatus.SUBSCRIBED)
            .setMarketingPermission("e67afc60d3", false)
            .setMarketingPermission("1eaa197db9", false)
            .setMarketingPermission("721cff50bc", false)
            .build()

        a.b().a(contact)
    }

    companion object
}
