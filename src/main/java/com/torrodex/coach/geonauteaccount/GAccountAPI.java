/*
 * Retrofit definition of the account lookup: GET api/me with the token sent as the access_token
 * query parameter, emitting one GAccount or an error.
 */
package com.torrodex.coach.geonauteaccount;

import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface GAccountAPI {

    @GET("api/me")
    Single<GAccount> getGAccount(@Query("access_token") String accessToken);

    final class Helper {

        static final List<Integer> BAD_TOKEN_CODES = Arrays.asList(400, 401, 403);

        /**
         * True only for a Retrofit HttpException with code 400, 401 or 403; network failures and
         * all other codes return false.
         */
        static boolean isTokenIncorrect(Throwable throwable) {
            return (throwable instanceof HttpException) && BAD_TOKEN_CODES.contains(((HttpException) throwable).code());
        }

    }

}
