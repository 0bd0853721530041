/*
 * Builds the Retrofit instance that serves the contact API, pointed at a shard-specific host.
 */
package com.torrodex.coach.articles.mailchimp

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class MailchimpRetrofitFactory {

    fun createRetrofit(shard: String, converterFactory: Converter.Factory, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl((System.getProperty("coach.servers") ?: "https://%s.api.meltetec.com".format(shard)) + "/clientapi/1.0/")
            .addConverterFactory(converterFactory)
            .client(okHttpClient)
            .build()
    }

    companion object
}
