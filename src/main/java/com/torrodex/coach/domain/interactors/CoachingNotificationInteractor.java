/*
 * Reads and writes three per-program notification toggles kept by the plan storage gateway, and
 * asks the notification gateway to rebuild notifications for the signed-in user. The three getters
 * return Singles that run on the async scheduler and deliver on the main scheduler, and they do
 * nothing until the caller subscribes. The setters and the refresh subscribe by themselves and
 * return nothing. Callers cannot wait for them or cancel them, and a failure only reaches the
 * logger.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.AuthGatewayApi;
import com.torrodex.coach.domain.gateways.CoachingNotificationGateway;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.Single;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoachingNotificationInteractor {

    private final CoachingNotificationGateway notificationGateway;
    private final ProgramPlanGatewayApi planStorage;

    /**
     * The logger is named by the simple class name, so log lines show the class without its
     * package.
     */
    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    private final SchedulersWrapper schedulers;

    private final AuthGatewayApi authGatewayApi;

    @Inject
    public CoachingNotificationInteractor(CoachingNotificationGateway notificationGateway,
                                          ProgramPlanGatewayApi planStorage,
                                          SchedulersWrapper schedulers,
                                          AuthGatewayApi authGatewayApi) {
        this.notificationGateway = notificationGateway;
        this.planStorage = planStorage;
        this.schedulers = schedulers;
        this.authGatewayApi = authGatewayApi;
    }

    /**
     * Nothing is read until the caller subscribes, and each subscription queries plan storage
     * again.
     */
    public Single<Boolean> isDayBeforeEnabled(String programId) {
        return planStorage.isDayBeforeNotificationsEnabled(programId)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());

    }

    public Single<Boolean> isSessionDayEnabled(String programId) {
        return planStorage.isSessionDayNotificationsEnabled(programId)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    public Single<Boolean> isScheduleEnabled(String programId) {
        return planStorage.isScheduleNotificationsEnabled(programId)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    /**
     * The write starts at once and the Disposable from subscribe is dropped. Success and failure
     * are only logged, so the caller never learns whether the toggle was stored.
     */
    public void setIsDayBeforeEnabled(String programId, boolean isEnabled) {
        planStorage.setDayBeforeNotificationsEnabled(programId, isEnabled)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain())
                .subscribe(() -> logger.info("setting day before successfully updated!"),
                        e -> logger.error("Error updating day before setting:", e));
    }

    /**
     * Same fire-and-forget pattern as setIsDayBeforeEnabled, for the session-day toggle.
     */
    public void setIsSessionDayEnabled(String programId, boolean isEnabled) {
        planStorage.setSessionDayNotificationsEnabled(programId, isEnabled)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain())
                .subscribe(() -> logger.info("setting session day successfully updated!"),
                        e -> logger.error("Error updating session day setting:", e));
    }

    /**
     * Same fire-and-forget pattern, for the schedule toggle.
     */
    public void setIsScheduleEnabled(String programId, boolean isEnabled) {
        planStorage.setScheduleNotificationsEnabled(programId, isEnabled)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain())
                .subscribe(() -> logger.info("setting schedule successfully updated!"),
                        e -> logger.error("Error schedule before setting:", e));
    }

    /**
     * Reads the current auth data first, because the gateway needs its getLdid() value. observeOn
     * comes before subscribe, so the gateway refresh is called on the main scheduler. Only a
     * failure to read the auth data goes to the error logger.
     */
    public void refreshNotifications() {
        authGatewayApi.currentAuthData().subscribeOn(schedulers.getAsync()).observeOn(schedulers.getMain())
                .subscribe(d -> notificationGateway.refreshNotifications(d.getLdid()),
                        e -> logger.error("Error reading auth data for notifications:", e));
    }
}
