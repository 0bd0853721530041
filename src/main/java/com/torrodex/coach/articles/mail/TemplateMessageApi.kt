package com.torrodex.coach.articles.mail

import com.torrodex.coach.articles.hb1.a
import com.torrodex.coach.articles.hb1.o
import com.torrodex.coach.articles.mandrill.MandrillRequest
import com.torrodex.coach.articles.mandrill2.MandrillResponse
import com.torrodex.coach.articles.s21.Single

interface TemplateMessageApi {

    /**
     * The path is resolved against the endpointUrl given to Retrofit in MandrillClient.
     */
    @o("/api/1.0/messages/send-template.json")
    fun sendTemplate(@a body: MandrillRequest): Single<List<MandrillResponse>>

}
