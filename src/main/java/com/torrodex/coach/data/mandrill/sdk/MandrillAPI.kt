package com.torrodex.coach.data.mandrill.sdk

import com.torrodex.coach.data.mandrill.sdk.model.request.MandrillRequest
import com.torrodex.coach.data.mandrill.sdk.model.response.MandrillResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Mandrill's messages API: sends a template message, answering one result per recipient.
 */
internal interface MandrillAPI {

    @POST("api/1.0/messages/send-template.json")
    fun sendTemplate(@Body request: MandrillRequest): Single<List<MandrillResponse>>
}
