/*
 * Default AppLaunchModelFactory: builds a LaunchEvent from the repository's stage map, choosing
 * the timing window and parameter set by launch type. Cold spans APP_CREATION to ACTIVITY_START
 * with parameters for all three stages. Warm spans ACTIVITY_CREATION to ACTIVITY_START with
 * parameters for those two. Hot spans ACTIVITY_START alone. The parameter builders nest, each
 * adding its stage's start timestamp and duration to the map returned by the narrower one.
 */
package com.torrodex.coach.articles.applaunch;

import com.torrodex.coach.articles.events.LaunchEvent;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.app.launch.AppLaunchStage;
import com.torrodex.coach.articles.app.launch.AppLaunchStageDetails;
import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.Map;

public final class DefaultAppLaunchModelFactory implements AppLaunchModelFactory
{
    @Override
    public LaunchEvent createLaunchEvent(String screenName, String type, AppLaunchDataRepository appLaunchDataRepository)
    {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(appLaunchDataRepository, "appLaunchDataRepository");
        Map stages = appLaunchDataRepository.getAppLaunchStages();
        Intrinsics.checkNotNullExpressionValue(stages, "appLaunchDataRepository.appLaunchStages");
        Map it = MapsKt.x(stages);
        // Without an ACTIVITY_START stage no started activity was recorded, so no event is built
        // and the tracker holds nothing.
        if (it.get(AppLaunchStage.ACTIVITY_START) == null) {
            return null;
        } else {
            LaunchEvent launchEvent = new LaunchEvent();
            launchEvent.setScreenName(screenName);
            launchEvent.setType(type);
            // The hash match is only a shortcut and equals decides; any other type returns an
            // event with only screen name and type set.
            switch ((type.hashCode()))
            {
                case 3059428:
                    if (type.equals("cold"))
                    {
                        fillColdLaunch(launchEvent, it, appLaunchDataRepository);
                    }
                    break;
                case 103501:
                    if (type.equals("hot"))
                    {
                        fillHotLaunch(launchEvent, it, appLaunchDataRepository);
                    }
                    break;
                case 3641989:
                    if (type.equals("warm"))
                    {
                        fillWarmLaunch(launchEvent, it, appLaunchDataRepository);
                    }
                    break;
            }
            return launchEvent;
        }
    }

    // Duration runs from the start of the first stage to the end of the last one
    private final void setTiming(LaunchEvent launchEvent, AppLaunchStageDetails startStage, AppLaunchStageDetails endStage)
    {
        // If either stage is missing, the event keeps its default timing. Example: a start stage
        // beginning at 1,000 and an end stage ending at 251,000 microseconds give a duration of
        // 250,000. Both are monotonic times, while the reported start is the wall-clock timestamp.
        if (startStage != null && endStage != null)
        {
            launchEvent.setStartTimeStampMicro(startStage.getStartTimeStampMicro());
            launchEvent.setDurationMicro(endStage.getEndTimeMicro() - startStage.getStartTimeMicro());
        }
    }

    private final void fillColdLaunch(LaunchEvent launchEvent, Map stages, AppLaunchDataRepository repository)
    {
        setTiming(launchEvent, (AppLaunchStageDetails)stages.get(AppLaunchStage.APP_CREATION),
                (AppLaunchStageDetails)stages.get(AppLaunchStage.ACTIVITY_START));
        launchEvent.setParams(buildAppCreateParams(stages, repository));
    }

    private final void fillHotLaunch(LaunchEvent launchEvent, Map stages, AppLaunchDataRepository repository)
    {
        // Start and end stage are the same, so the duration is ACTIVITY_START's own span, from
        // start to resume.
        AppLaunchStage activityStart = AppLaunchStage.ACTIVITY_START;
        setTiming(launchEvent, (AppLaunchStageDetails)stages.get(activityStart), (AppLaunchStageDetails)stages.get(activityStart));
        launchEvent.setParams(buildActivityStartParams(stages, repository));
    }

    private final void fillWarmLaunch(LaunchEvent launchEvent, Map stages, AppLaunchDataRepository repository)
    {
        setTiming(launchEvent, (AppLaunchStageDetails)stages.get(AppLaunchStage.ACTIVITY_CREATION),
                (AppLaunchStageDetails)stages.get(AppLaunchStage.ACTIVITY_START));
        launchEvent.setParams(buildActivityCreateParams(stages, repository));
    }

    private final Map buildActivityStartParams(Map stages, AppLaunchDataRepository repository)
    {
        Map buildMap = new HashMap();
        AppLaunchStageDetails details = (AppLaunchStageDetails)stages.get(AppLaunchStage.ACTIVITY_START);
        // A missing stage is reported as "0" for both values rather than leaving the keys out.
        buildMap.put("ac_on_st_mus_st", details != null ? String.valueOf(details.getStartTimeStampMicro()) : "0");
        long durationMicro = details != null ? details.getDurationMicro() : 0L;
        buildMap.put("ac_on_st_mus", String.valueOf(durationMicro));

        // An extra zero-valued entry is added only when an activity start is still flagged as
        // pending.
        if (repository.isActivityStartPending())
        {
            buildMap.put("eal_mus", "0");
        }

        return buildMap;
    }

    private final Map buildActivityCreateParams(Map stages, AppLaunchDataRepository repository)
    {
        // Builds on the activity-start map, so warm and cold events carry its keys too.
        Map buildMap = buildActivityStartParams(stages, repository);
        AppLaunchStageDetails details = (AppLaunchStageDetails)stages.get(AppLaunchStage.ACTIVITY_CREATION);
        buildMap.put("ac_on_c_mus_st", details != null ? String.valueOf(details.getStartTimeStampMicro()) : "0");
        long durationMicro = details != null ? details.getDurationMicro() : 0L;
        buildMap.put("ac_on_c_mus", String.valueOf(durationMicro));
        return buildMap;
    }

    private final Map buildAppCreateParams(Map stages, AppLaunchDataRepository repository)
    {
        // Adds app-creation values on top of both activity maps; only cold launches use this.
        Map buildMap = buildActivityCreateParams(stages, repository);

        AppLaunchStageDetails details = (AppLaunchStageDetails)stages.get(AppLaunchStage.APP_CREATION);
        buildMap.put("ap_on_c_mus_st", details != null ? String.valueOf(details.getStartTimeStampMicro()) : "0");
        long durationMicro = details != null ? details.getDurationMicro() : 0L;
        buildMap.put("ap_on_c_mus", String.valueOf(durationMicro));
        return buildMap;
    }

    public DefaultAppLaunchModelFactory()
    {
        super();
    }
}
