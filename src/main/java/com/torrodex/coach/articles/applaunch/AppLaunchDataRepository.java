/*
 * Mutable launch state shared by AppLaunchTracker and the model factory. It holds a map from
 * launch stage to timing details, plus flags that the tracker's lifecycle tasks set and later read
 * to tell cold, warm and hot launches apart. Construction opens the APP_CREATION stage, so the
 * moment the instance is built becomes the start of the app-creation span. The fields are plain
 * and unsynchronized, and the stage map is handed out live, so callers write stages straight into
 * it.
 */
package com.torrodex.coach.articles.applaunch;

import android.annotation.SuppressLint;

import com.torrodex.coach.articles.events.LaunchEvent;
import com.torrodex.coach.articles.app.launch.AppLaunchStage;
import com.torrodex.coach.articles.app.launch.AppLaunchStageDetails;

import java.util.HashMap;
import java.util.Map;

public class AppLaunchDataRepository
{
    /**
     * Keyed by AppLaunchStage. The tracker only puts entries into it, so a stage left from an
     * earlier launch remains until it is overwritten.
     */
    private final Map appLaunchStages;
    private long startTime;
    private boolean cold;
    private boolean inBackground;
    private boolean hotStart;
    private boolean activityCreated;
    private String screenName;
    private boolean activityStartPending;
    private LaunchEvent currentEvent;

    /**
     * Records the start of the app creation stage at construction time.
     */
    @SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
    public AppLaunchDataRepository()
    {
        super();
        // A new instance starts as cold and in background until lifecycle tasks say otherwise.
        this.cold = true;
        this.inBackground = true;
        this.hotStart = false;
        this.activityCreated = false;
        this.screenName = null;
        this.appLaunchStages = new HashMap();
        AppLaunchStageDetails appCreationDetails = new AppLaunchStageDetails();
        // Two clocks are kept. Wall time in microseconds is the reported timestamp, so 1,700 ms
        // becomes 1,700,000. Monotonic nanoTime divided by 1000 is used for durations, which stay
        // correct even if the wall clock is changed.
        appCreationDetails.setStartTimeStampMicro(System.currentTimeMillis() * 1000L);
        appCreationDetails.setStartTimeMicro(System.nanoTime() / 1000L);
        appLaunchStages.put(AppLaunchStage.APP_CREATION, appCreationDetails);
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public void setCurrentEvent(LaunchEvent currentEvent)
    {
        this.currentEvent = currentEvent;
    }

    public void setActivityCreated(boolean activityCreated)
    {
        this.activityCreated = activityCreated;
    }

    public LaunchEvent getCurrentEvent()
    {
        return currentEvent;
    }

    public void setScreenName(String screenName)
    {
        this.screenName = screenName;
    }

    public void setActivityStartPending(boolean activityStartPending)
    {
        this.activityStartPending = activityStartPending;
    }

    public Map getAppLaunchStages()
    {
        return appLaunchStages;
    }

    public void setCold(boolean cold)
    {
        this.cold = cold;
    }

    public void setInBackground(boolean inBackground)
    {
        this.inBackground = inBackground;
    }

    public void setHotStart(boolean hotStart)
    {
        this.hotStart = hotStart;
    }

    public boolean isActivityCreated()
    {
        return activityCreated;
    }

    public boolean isActivityStartPending()
    {
        return activityStartPending;
    }

    public boolean isCold()
    {
        return cold;
    }

    public boolean isInBackground()
    {
        return inBackground;
    }

    public boolean isHotStart()
    {
        return hotStart;
    }
}
