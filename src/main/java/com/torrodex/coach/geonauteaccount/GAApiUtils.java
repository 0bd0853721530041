/*
 * Builds the Retrofit client for GAccountAPI. api combines a base URL, a scheduler, an OkHttp
 * client and an HTTP logging interceptor whose detail follows GALogLevel. Each log line from the
 * interceptor goes to the SDK logger through GALogUtils.debug under the tag "OkHttp".
 */
package com.torrodex.coach.geonauteaccount;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrodex.coach.logger.SdkLogger;

import io.reactivex.Scheduler;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class GAApiUtils {

    private static final String TAG = "OkHttp";

    /**
     * baseUrl must end with '/', as Retrofit requires; GAConfig appends one when it builds the URL
     * from a system property.
     */
    static GAccountAPI api(@NonNull String baseUrl, @NonNull Scheduler scheduler,
                           @NonNull GALogLevel logLevel, @NonNull SdkLogger logger) {
        HttpLoggingInterceptor logging = httpLoggerOf(logLevel, logger);
        Retrofit retrofit = createRetrofit(baseUrl, scheduler, logging);
        return retrofit.create(GAccountAPI.class);
    }

    private static Retrofit createRetrofit(@NonNull String baseUrl,
                                           @NonNull Scheduler scheduler,
                                           @Nullable HttpLoggingInterceptor logging) {
        // The RxJava2 adapter built with this scheduler subscribes each call on it, so requests
        // run on that scheduler without explicit subscribeOn. Gson converts request and response
        // bodies.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientOf(logging))
                .build();
    }


    /**
     * httpLoggerOf never returns null, so the interceptor is always installed. At Level.NONE it
     * only passes requests through.
     */
    private static OkHttpClient httpClientOf(@Nullable HttpLoggingInterceptor logging) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (logging != null) {
            builder.addInterceptor(logging);
        }
        return builder.build();
    }

    /**
     * Messages produced by the interceptor are forwarded to GALogUtils.debug with the given
     * SdkLogger.
     */
    private static HttpLoggingInterceptor httpLoggerOf(@NonNull GALogLevel logLevel, @NonNull SdkLogger logger) {
        HttpLoggingInterceptor logger1 = new HttpLoggingInterceptor(message -> {
            GALogUtils.debug(logger, TAG, message);
        });

        HttpLoggingInterceptor.Level level = getLogLevel(logLevel);
        logger1.setLevel(level);
        return logger1;
    }

    /**
     * BASIC and VERBOSE log only request and response lines. VERBOSE_WITH_SECURE_DATA maps to
     * BODY, which also logs headers and bodies, including any tokens or credentials they carry.
     * NONE and any other value disable logging.
     */
    private static HttpLoggingInterceptor.Level getLogLevel(@NonNull GALogLevel level) {
        switch (level) {
            case BASIC:
            case VERBOSE:
                return HttpLoggingInterceptor.Level.BASIC;
            case VERBOSE_WITH_SECURE_DATA:
                return HttpLoggingInterceptor.Level.BODY;
            case NONE:
            default:
                return HttpLoggingInterceptor.Level.NONE;
        }
    }

}
