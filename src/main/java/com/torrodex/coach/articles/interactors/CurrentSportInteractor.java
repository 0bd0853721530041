/*
 * Tracks which sport id applies to the current session. On each session event, the holder's
 * current status decides the source: outside a free session the sport comes from the session's own
 * sport source, otherwise from the user's selected sport. The constructor runs this on the
 * computation scheduler and records the latest id, and observeSportId makes the same choice for
 * its caller.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.articles.contracts.CounterState;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import io.reactivex.Flowable;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.dashboard11.SessionStateHolder;
import com.torrodex.coach.articles.dashboard11.SessionType;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CurrentSportInteractor implements com.torrodex.coach.articles.contracts.CurrentSportInteractor {
    private final Logger log = LoggerFactory.getLogger(CurrentSportInteractor.class.getSimpleName());
    private final SelectedSportProvider sportsProvider;
    private final CounterState sessionSportSource;
    private final SessionStateHolder sessionStream;

    // Sport id used until the first value arrives.
    private AtomicInteger sportId = new AtomicInteger(121);

    public CurrentSportInteractor(SelectedSportProvider sportsProvider, CounterState sessionSportSource, SessionStateHolder sessionStream, SchedulersWrapper schedulers, CrashReportGatewayApi reporter) {
        this.sportsProvider = sportsProvider;
        this.sessionSportSource = sessionSportSource;
        this.sessionStream = sessionStream;

        // Each resulting id is written to sportId. A failure goes to logSportError, with the
        // reporter captured here.
        sessionStream.observeSessions()
            .L(activity -> isNotFreeSession(sessionStream, activity))
            .G(this::selectSportIds)
            .observeOn(schedulers.getComputation())
            .subscribeOn(schedulers.getComputation())
            .e1(this::storeSportId, error -> logSportError(reporter, error));
    }

    /**
     * true means a non-free session, so the session sport source is used; false falls back to the
     * selected-sport provider.
     */
    private Flowable<Integer> selectSportIds(boolean sportsSession) {
        return sportsSession ? sessionSportSource.observeSessionSport() : sportsProvider.observeSelectedSport();
    }

    /**
     * The activity argument is ignored: the decision comes from the holder's status when the event
     * is processed, not from the event itself.
     */
    private static Boolean isNotFreeSession(SessionStateHolder sessionStream, DCActivity activity) throws Exception {
        return sessionStream.getStatus().sessionType != SessionType.FREE_SESSION;
    }

    private void storeSportId(Integer sportId) throws Exception {
        this.sportId.set(sportId);
    }

    private void logSportError(CrashReportGatewayApi reporter, Throwable error) throws Exception {
        log.error("[Current Sport Interactor] sport change subscription", error);
        // The report text names only the exception class, as in "Unhandled error {IOException}
        // detected", and the throwable itself is passed along for details.
        reporter.log("Unhandled error {" + error.getClass().getSimpleName() + "} detected").report(error);
    }

    @Override
    public Flowable<Integer> observeSportId() {
        // Builds a fresh chain on each call instead of reading the sportId field, using the same
        // free-session test as the constructor.
        return sessionStream.observeSessions()
            .L(this::isNotFreeSessionEvent)
            .i0()
            .h0(this::selectSportIds);
    }

    private Boolean isNotFreeSessionEvent(DCActivity ignored) throws Exception {
        return sessionStream.getStatus().sessionType != SessionType.FREE_SESSION;
    }

}
