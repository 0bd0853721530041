/*
 * Merges an orientation event source and a statistics event source into one object through Kotlin
 * delegation; each interface call goes to the matching constructor argument.
 */
package com.torrodex.coach.articles.injection3

import com.torrodex.coach.articles.orientation3.OrientationDelegateApi
import com.torrodex.coach.articles.statistics.StatisticsEvents

class LandscapeEvents(
    orientationEventsDelegate: OrientationDelegateApi,
    statisticsEventsDelegate: StatisticsEvents
) : OrientationDelegateApi by orientationEventsDelegate,
    StatisticsEvents by statisticsEventsDelegate
