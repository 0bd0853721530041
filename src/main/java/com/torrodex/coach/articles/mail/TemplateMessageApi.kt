/*
 * Retrofit service with one POST that sends a MandrillRequest as the body and reads back a list of
 * MandrillResponse.
 */
package com.torrodex.coach.articles.mail

import retrofit2.http.Body
import retrofit2.http.POST
import com.torrodex.coach.data.mandrill.sdk.model.request.MandrillRequest
import com.torrodex.coach.articles.mandrill2.MandrillResponse
import io.reactivex.Single

interface TemplateMessageApi {

    /**
     * In Retrofit, a path starting with "/" resolves against the base URL's host and drops any
     * path in the base URL.
     */
    @POST("/api/1.0/messages/send-template.json")
    fun sendTemplate(@Body body: MandrillRequest): Single<List<MandrillResponse>>

}
