/*
 * Declares Retrofit POST calls for updating contacts and sending contact events, each returning an
 * unexecuted Call.
 */
package com.torrodex.coach.articles.mailchimp

import com.meltetec.sdk.api.model.ApiContact
import com.meltetec.sdk.api.model.ContactEvent
import com.meltetec.sdk.api.model.ContactEventResponse
import com.meltetec.sdk.api.model.UpdateContactResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Api requests related to Mailchimp Contacts
 */
interface MailchimpContactApi {

    /**
     * Update a contact.
     */
    @POST("contacts")
    fun updateContact(@Body contactRequest: ApiContact): Call<UpdateContactResponse>

    /**
     * The path is relative, so it resolves against the base URL ending in /clientapi/1.0/.
     */
    @POST("contacts/events")
    fun sendContactEvent(@Body contactEvent: ContactEvent): Call<ContactEventResponse>
}
