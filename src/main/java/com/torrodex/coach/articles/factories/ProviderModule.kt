/*
 * Unwraps three provider objects, returning whatever each one's get() yields for the coaching API,
 * file downloads and sports tracking data. Nothing is cached here, so every call asks the provider
 * again.
 */
package com.torrodex.coach.articles.factories

import com.torrodex.coach.articles.coaching.CoachingApiManager
import com.torrodex.coach.articles.filedownload.FileDownloadManager
import com.torrodex.coach.articles.stdsdk.CoachingClientProvider
import com.torrodex.coach.articles.stdsdk.HttpLoggingProvider
import com.torrodex.coach.articles.stdsdk.StdManagerProvider
import com.torrodex.coach.sportstrackingdata.StdManager

object ProviderModule {
    fun provideCoachingApi(coachingApiManagerProvider: CoachingClientProvider): CoachingApiManager {
        return coachingApiManagerProvider.get()
    }

    fun provideFileDownloadApi(fileDownloadApiManagerProvider: HttpLoggingProvider): FileDownloadManager {
        return fileDownloadApiManagerProvider.get()
    }

    fun provideSportsTrackingManager(sportsTrackingDataManagerProvider: StdManagerProvider): StdManager {
        return sportsTrackingDataManagerProvider.get()
    }
}
