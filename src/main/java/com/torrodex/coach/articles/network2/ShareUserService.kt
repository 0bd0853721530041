package com.torrodex.coach.articles.network2

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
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
            @Query("user") userUid: List<String>
    ): b0<GenericResponse<StdShareUser>>


    /**
     * shareUserId is a String path segment that Retrofit URL-encodes. updateShareUser and
     * deleteShareUser address the same resource by the same id, while getShareUsers filters by
     * user uids sent as a repeated "user" parameter.
     */
    @GET("v2/share_users/{shareUserId}")
    fun getShareUser(@Path("shareUserId") shareUserId: String): b0<StdShareUser>

    /**
     * Create a Share User
     */
    @POST("v2/share_users")
    fun createShareUser(@Body body: StdShareUserPost): b0<StdShareUser>

    /**
     * Update a Share User
     */
    @PUT("v2/share_users/{shareUserId}")
    fun updateShareUser(@Path("shareUserId") shareUserId: String, @Body body: StdShareUserPost): b0<StdShareUser>


    /**
     * Delete a Share User
     */
    @DELETE("v2/share_users/{shareUserId}")
    fun deleteShareUser(@Path("shareUserId") shareUserId: String): b

}
