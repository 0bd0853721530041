/*
 * Retrofit declaration of the sports-user endpoints: reading and patching the identity, and
 * reading and replacing the contact email, each returned as an RxJava Single. The paths are
 * relative, so they resolve against the base URL the client is built with.
 */
package com.torrodex.decathlonlogin.api.sportsuserlite

import com.torrodex.decathlonlogin.api.sportsuserlite.model.ContactItem
import com.torrodex.decathlonlogin.api.sportsuserlite.model.Identity

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT

interface DktSportsUserLiteAPI {

    @GET("identity")
    fun getIdentity(): Single<Identity>

    @PATCH("identity")
    fun updateIdentity(@Body identity: Identity): Single<ResponseBody>

    @GET("contacts/email")
    fun getContactEmail(): Single<ContactItem>

    @PUT("contacts/email")
    fun updateContactEmail(@Body contactItem: ContactItem): Single<ResponseBody>

    companion object {
        // Builds the bearer-form Authorization value, so token "abc" gives "Bearer abc".
        fun getAuthorizationHeader(accessToken: String): String {
            return "Bearer $accessToken"
        }
    }
}
