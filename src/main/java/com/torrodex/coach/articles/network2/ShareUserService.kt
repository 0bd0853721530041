/*
 * Declares the Retrofit endpoints for share users: a paged list that can be filtered by user uids,
 * plus create, read, update and delete by id. Create and update send the same StdShareUserPost
 * body and return the stored StdShareUser, while delete completes without a body.
 */
package com.torrodex.coach.articles.network2

import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.share.StdShareUser
import com.torrodex.coach.sportstrackingdata.entities.user.share.StdShareUserPost
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Service declaration for Stds
 */
internal interface ShareUserService {

    /**
     * Get Share Users
     */
    @GET("v2/share_users")
    fun getShareUsers(
            @Query("page") page: Int,
            @Query("user") userUid: List<String>?
    ): Single<GenericResponse<StdShareUser>>


    /**
     * The shareUserId is a String and is URL-encoded into the path; update and delete use the same
     * path.
     */
    @GET("v2/share_users/{shareUserId}")
    fun getShareUser(@Path("shareUserId") shareUserId: String): Single<StdShareUser>

    /**
     * Create a Share User
     */
    @POST("v2/share_users")
    fun createShareUser(@Body body: StdShareUserPost): Single<StdShareUser>

    /**
     * Update a Share User
     */
    @PUT("v2/share_users/{shareUserId}")
    fun updateShareUser(@Path("shareUserId") shareUserId: String, @Body body: StdShareUserPost): Single<StdShareUser>


    /**
     * Delete a Share User
     */
    @DELETE("v2/share_users/{shareUserId}")
    fun deleteShareUser(@Path("shareUserId") shareUserId: String): Completable

}
