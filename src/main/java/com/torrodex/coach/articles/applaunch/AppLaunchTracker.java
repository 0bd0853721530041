/*
 * Measures app launch time from activity lifecycle callbacks and turns each measured launch into a
 * LaunchEvent. Each callback reads the started-activity count on its own thread, then queues the
 * work under the CAPTURE_APP_LAUNCH task of TaskRunner. That work reads and writes the shared
 * AppLaunchDataRepository. Created closes APP_CREATION and opens ACTIVITY_CREATION, started closes
 * that and opens ACTIVITY_START, and resumed closes ACTIVITY_START, classifies the launch from the
 * flags left by earlier tasks, and asks the factory for an event. Because of this, the tasks must
 * run in callback order.
 */
package com.torrodex.coach.articles.applaunch;

import android.app.Activity;

import com.torrodex.coach.articles.config.FeatureFlags;
import com.torrodex.coach.articles.events.LaunchEvent;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.app.launch.AppLaunchStage;
import com.torrodex.coach.articles.app.launch.AppLaunchStageDetails;
import com.torrodex.coach.articles.app.launch.TimeReference;
import com.torrodex.coach.articles.locator.ServiceLocator;
import com.torrodex.coach.articles.preferences2.PreferenceAccessor;
import com.torrodex.coach.articles.stitchedsession.Session;

import java.util.Map;

public final class AppLaunchTracker implements AppLaunchListener
{
    /**
     * Gates cold launches: a cold event is captured only when this is true.
     */
    private final boolean startedInBackground;
    private final AppLaunchModelFactory modelFactory;
    private final AppLaunchDataRepository repository;
    private final Lazy configLazy;
    private final Lazy storeLazy;

    static
    {
        new AppLaunchDefaults(null);
    }

    public AppLaunchTracker(Function0 appStartedInBackground, boolean startedInBackground, AppLaunchModelFactory appLaunchModelFactory)
    {
        Intrinsics.checkNotNullParameter(appStartedInBackground, "appStartedInBackground");
        Intrinsics.checkNotNullParameter(appLaunchModelFactory, "appLaunchModelFactory");
        this.startedInBackground = startedInBackground;
        this.modelFactory = appLaunchModelFactory;
        // The repository comes from ServiceLocator, so its stage map, including the APP_CREATION
        // start recorded when it was built, is shared state rather than something this tracker
        // owns.
        this.repository = ServiceLocator.getAppLaunchDataRepository();
        this.configLazy = LazyKt.lazy(AppLaunchConfigProvider.INSTANCE);
        this.storeLazy = LazyKt.lazy(AppLaunchStoreProvider.INSTANCE);
        // XOR with true negates: a supplier result of true (started in background) makes cold
        // false, and false makes it true.
        this.repository.setCold(((Boolean)appStartedInBackground.invoke()) ^ true);
    }

    /**
     * Runs after the app stops. A start count of 0 means no activity remains started, so cold is
     * cleared and the next return to the foreground is classified as warm or hot instead of cold.
     */
    private static final void resetAppStartFlag(int startCounter, AppLaunchTracker this$0)
    {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (startCounter == 0)
        {
            this$0.repository.setCold(false);
        }
    }

    /**
     * A count of 0, read before this activity has started, marks the first activity of the launch:
     * its creation time closes APP_CREATION and opens ACTIVITY_CREATION. Every created activity
     * clears inBackground, which the resumed task reads to tell warm from hot.
     */
    private static final void captureActivityCreated(int startCounter, AppLaunchTracker this$0, TimeReference timeMetricCapture, Activity activity)
    {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(timeMetricCapture, "$timeMetricCapture");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        if (startCounter == 0)
        {
            AppLaunchStageDetails appCreation = (AppLaunchStageDetails)this$0.repository.getAppLaunchStages()
                    .get(AppLaunchStage.APP_CREATION);
            if (appCreation != null)
            {
                appCreation.setEndTimeMicro(timeMetricCapture.getTimeMicro());
            }
            Map stages = this$0.repository.getAppLaunchStages();
            Intrinsics.checkNotNullExpressionValue(stages, "appLaunchDataRepository.appLaunchStages");
            // The end time starts at 0L and is filled in by the started task.
            stages.put(AppLaunchStage.ACTIVITY_CREATION,
                    new AppLaunchStageDetails(timeMetricCapture.getTimeStampMicro(), timeMetricCapture.getTimeMicro(), 0L,
                    activity.getClass().getName(), 4, null));
            this$0.repository.setScreenName(null);
        }
        this$0.repository.setInBackground(false);
    }

    /**
     * Acts only when the start was the first visible activity (activityCreated), or when the app
     * returns from background without a hot start; it then closes ACTIVITY_START, records the
     * start time and captures a launch. Cold requires startedInBackground. Otherwise, inBackground
     * without hotStart gives hot, neither flag gives warm, and hotStart gives nothing.
     */
    private static final void captureActivityResumed(AppLaunchTracker this$0, Activity activity, TimeReference timeMetricCapture)
    {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(timeMetricCapture, "$timeMetricCapture");
        AppLaunchDataRepository repository = this$0.repository;
        String name = activity.getClass().getName();
        // Example: an activity is created with count 0, which clears inBackground, then started
        // with count 1, which sets activityCreated and clears hotStart. If cold is already false,
        // this resume reports warm.
        if (repository.isActivityCreated())
        {
            AppLaunchStageDetails activityStart = (AppLaunchStageDetails)repository.getAppLaunchStages()
                    .get(AppLaunchStage.ACTIVITY_START);
            if (activityStart != null)
            {
                activityStart.setEndTimeMicro(timeMetricCapture.getTimeMicro());
            }
            repository.setStartTime(timeMetricCapture.getTimeStampMicro());
            // The launch type follows from the state recorded by the earlier lifecycle callbacks
            String type;
            if (repository.isCold())
            {
                if (this$0.startedInBackground)
                {
                    Intrinsics.checkNotNullExpressionValue(name, "screenName");
                    type = "cold";
                    this$0.captureLaunch(name, type);
                }
            }
            else if (repository.isInBackground() && !repository.isHotStart())
            {
                // Reached when the first start cleared hotStart but no activity was created since
                // the last resume, so inBackground is still true: an existing activity came back
                // to the front.
                Intrinsics.checkNotNullExpressionValue(name, "screenName");
                this$0.captureLaunch(name, "hot");
            }
            else if (!repository.isInBackground() && !repository.isHotStart())
            {
                Intrinsics.checkNotNullExpressionValue(name, "screenName");
                type = "warm";
                this$0.captureLaunch(name, type);
            }
        }
        else if (repository.isInBackground() && !repository.isHotStart())
        {
            // A resume whose start was not the first one still reports hot if inBackground is set
            // and no hot start is recorded.
            AppLaunchStageDetails activityStart = (AppLaunchStageDetails)repository.getAppLaunchStages()
                    .get(AppLaunchStage.ACTIVITY_START);
            if (activityStart != null)
            {
                activityStart.setEndTimeMicro(timeMetricCapture.getTimeMicro());
            }
            repository.setStartTime(timeMetricCapture.getTimeStampMicro());
            Intrinsics.checkNotNullExpressionValue(name, "screenName");
            this$0.captureLaunch(name, "hot");
        }
        // Reset after every resume. Setting hotStart and inBackground to true suppresses further
        // events while activities only switch in the foreground, until a first start clears
        // hotStart again. Cold stays false unless a new tracker sets it.
        repository.setActivityStartPending(false);
        repository.setCold(false);
        repository.setInBackground(true);
        repository.setHotStart(true);
    }

    /**
     * Delivers a launch captured before any session existed: the held currentEvent is saved under
     * the new session's id and then cleared.
     */
    private static final void persistSessionLaunch(AppLaunchTracker this$0, Session session)
    {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(session, "$session");
        LaunchEvent event = this$0.repository.getCurrentEvent();
        if (event != null)
        {
            String id = session.getId();
            Intrinsics.checkNotNullExpressionValue(id, "session.id");
            this$0.storeLaunchEvent(id, event);
        }
    }

    /**
     * A count of 1, read just after this start, marks the first started activity: it sets
     * activityCreated, clears hotStart, closes ACTIVITY_CREATION and opens ACTIVITY_START.
     */
    private static final void captureActivityStarted(int startCounter, AppLaunchTracker this$0, TimeReference timeMetricCapture, Activity activity)
    {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(timeMetricCapture, "$timeMetricCapture");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        boolean hotStart = false;
        boolean firstActivity;
        if (startCounter == 1)
        {
            firstActivity = true;
        }
        else
        {
            firstActivity = false;
        }
        this$0.repository.setActivityCreated(firstActivity);
        AppLaunchDataRepository repository = this$0.repository;
        // Example: hotStart true with count 2 stays true; with count 1 it becomes false; a false
        // value stays false.
        repository.setHotStart(repository.isHotStart() && !firstActivity ? true : hotStart);
        if (firstActivity)
        {
            AppLaunchStageDetails activityCreation = (AppLaunchStageDetails)this$0.repository.getAppLaunchStages()
                    .get(AppLaunchStage.ACTIVITY_CREATION);
            if (activityCreation != null)
            {
                activityCreation.setEndTimeMicro(timeMetricCapture.getTimeMicro());
            }
            Map stages = this$0.repository.getAppLaunchStages();
            Intrinsics.checkNotNullExpressionValue(stages, "appLaunchDataRepository.appLaunchStages");
            stages.put(AppLaunchStage.ACTIVITY_START,
                    new AppLaunchStageDetails(timeMetricCapture.getTimeStampMicro(), timeMetricCapture.getTimeMicro(), 0L,
                    activity.getClass().getName(), 4, null));
            this$0.repository.setScreenName(null);
        }
    }

    private final void clearCurrentEvent()
    {
        this.repository.setCurrentEvent(null);
    }

    /**
     * Clearing after the save keeps persistSessionLaunch from saving the same event again.
     */
    private final void storeLaunchEvent(String s, LaunchEvent event)
    {
        ServiceLocator.getLaunchEventStore().save(s, event);
        clearCurrentEvent();
    }

    /**
     * Only types enabled in the PreferenceAccessor are captured, and the factory may return null.
     * The event is saved at once if a session is current; otherwise it stays as currentEvent until
     * onSessionStarted.
     */
    private final void captureLaunch(String screenName, String type)
    {
        this.repository.setScreenName(type);
        if (getLaunchConfig().isAppLaunchTypeEnabled(type))
        {
            AppLaunchModelFactory modelFactory = this.modelFactory;
            AppLaunchDataRepository repository = this.repository;
            Intrinsics.checkNotNullExpressionValue(repository, "appLaunchDataRepository");
            LaunchEvent event = modelFactory.createLaunchEvent(screenName, type, repository);
            if (event != null)
            {
                this.repository.setCurrentEvent(event);
                String sessionId = getCurrentSessionId();
                if (sessionId != null)
                {
                    storeLaunchEvent(sessionId, event);
                }
            }
        }
    }

    /**
     * Null when there is no current session, which defers saving.
     */
    private final String getCurrentSessionId()
    {
        Session session = ServiceLocator.getSessionManager().getCurrentSession();
        return session != null ? session.getId() : null;
    }

    /**
     * The first call triggers the ServiceLocator lookup through AppLaunchConfigProvider.
     */
    private final PreferenceAccessor getLaunchConfig()
    {
        return (PreferenceAccessor)this.configLazy.getValue();
    }

    /**
     * Read on the callback thread before queueing, so each task sees the count as it was at its
     * own callback, not at execution time.
     */
    private final int getStartCounter()
    {
        return FeatureFlags.getStartedActivityCount();
    }

    @Override
    public void onSessionStarted(Session session)
    {
        Intrinsics.checkNotNullParameter(session, "session");
        final AppLaunchTracker this$0 = this;
        TaskRunner.runInExecutor("CAPTURE_APP_LAUNCH", () -> {
            persistSessionLaunch(this$0, session);
        });
    }

    @Override
    public void onAppStopped()
    {
        final int startCounter = getStartCounter();
        final AppLaunchTracker this$0 = this;
        TaskRunner.runInExecutor("CAPTURE_APP_LAUNCH", () -> {
            resetAppStartFlag(startCounter, this$0);
        });
    }

    @Override
    public void onActivityResumed(Activity activity, TimeReference timeMetricCapture)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetricCapture, "timeMetricCapture");
        final AppLaunchTracker this$0 = this;
        TaskRunner.runInExecutor("CAPTURE_APP_LAUNCH", () -> {
            captureActivityResumed(this$0, activity, timeMetricCapture);
        });
    }

    @Override
    public void onActivityCreated(Activity activity, TimeReference timeMetricCapture)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetricCapture, "timeMetricCapture");
        final int startCounter = getStartCounter();
        final AppLaunchTracker this$0 = this;
        TaskRunner.runInExecutor("CAPTURE_APP_LAUNCH", () -> {
            captureActivityCreated(startCounter, this$0, timeMetricCapture, activity);
        });
    }

    @Override
    public void onActivityStarted(Activity activity, TimeReference timeMetricCapture)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(timeMetricCapture, "timeMetricCapture");
        final int startCounter = getStartCounter();
        final AppLaunchTracker this$0 = this;
        TaskRunner.runInExecutor("CAPTURE_APP_LAUNCH", () -> {
            captureActivityStarted(startCounter, this$0, timeMetricCapture, activity);
        });
    }
}
