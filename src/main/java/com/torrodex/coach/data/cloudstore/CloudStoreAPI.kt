/*
 * Declares the single Retrofit GET call for the finish-program image. All four arguments go out as
 * query parameters, and the call emits one parsed FinishProgramImageResponse or an error.
 */
package com.torrodex.coach.data.cloudstore

import com.torrodex.coach.data.cloudstore.model.response.FinishProgramImageResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface CloudStoreAPI {
  @GET("getProgramEndImage")
  fun getFinishProgramImage(
      @Query("user_name") name: String,
      @Query("program_name") programName: String,
      @Query("date") date: String,
      @Query("sport_id") sportId: Int
  ): Single<FinishProgramImageResponse>
}
