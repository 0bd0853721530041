/*
 * Declares a blocking newsletter subscription whose failures surface as checked exceptions.
 */
package com.torrodex.coach.domain.gateways

import java.util.concurrent.ExecutionException

interface NewsletterGatewayApi {

    @Throws(InterruptedException::class, ExecutionException::class)
    fun subscribeNewsletter(email: String, firstName: String, lastName: String)
}
