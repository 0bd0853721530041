/*
 * Builds a LaunchEvent from screen name, launch type and stored stage timings; null means none.
 */
package com.torrodex.coach.articles.applaunch;

import com.torrodex.coach.articles.events.LaunchEvent;

public interface AppLaunchModelFactory
{
    LaunchEvent createLaunchEvent(String screenName, String type, AppLaunchDataRepository appLaunchDataRepository);
}
