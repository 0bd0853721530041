/*
 * Declares two services for implementers to supply: a Gson instance and cacheStore.
 */
package com.torrodex.coach.articles.provider

import com.torrodex.coach.articles.mailchimp.MailchimpContactApi
import com.google.gson.Gson

internal interface ServiceProvider {
    val gson: Gson
    val cacheStore: MailchimpContactApi
}
