package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.domain.gateways.GpxLoggingGatewayApi;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collects location points while the activity is STARTED and writes them as GPX files. Part files
 * go out during recording, and a final file, which carries the sport id, is written when the
 * activity changes or recording stops.
 */
public class GpxSessionInteractor {
    private final static Logger LOG = LoggerFactory.getLogger("GpxSessionInteractor");
    private final List<DCLocation> pendingPoints = new ArrayList<>();
    private final ActivityProcessorStateKeeper sessionStore;
    private final GpxLoggingGatewayApi gpxWriter;
    private DCActivity currentActivity;
    private boolean isRecording = false;
    private Disposable statusSubscription;
    private Disposable locationSubscription;

    @Inject
    public GpxSessionInteractor(ActivityProcessorStateKeeper sessionStore, GpxLoggingGatewayApi gpxWriter) {
        this.sessionStore = sessionStore;
        this.gpxWriter = gpxWriter;
    }

    private void flush(boolean manualFlush) {
        DCActivity activity = currentActivity;
        if (activity == null) return;
        LOG.trace("flush! is last? {}", manualFlush);
        String fileName = buildFileName(activity);
        String description = buildDescription(activity);
        // Copied so that clearing pendingPoints afterwards does not empty the written list.
        ArrayList<DCLocation> points = new ArrayList<>(pendingPoints);
        if (manualFlush) {
            gpxWriter.composeFinalFile(fileName, description, points, activity.getSportId());
        } else {
            gpxWriter.writePartFile(fileName, description, points);
        }
        pendingPoints.clear();
    }

    private static String buildFileName(DCActivity activity) {
        // Locale.ENGLISH keeps the name independent of the device locale. The name depends only on
        // the start time, so every file of one activity shares it.
        String timestamp = activity.getBestPracticeTime().toString("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH);
        return String.format(Locale.ENGLISH, "AndroidSession_%s.gpx", timestamp);
    }

    private static String buildDescription(DCActivity activity) {
        return String.format(Locale.ENGLISH, "SportId: %d; Session Name: %s", activity.getSportId(), activity.getName());
    }

    public void startTracking() {
        // Both streams are disposed first, so calling startTracking() again does not leave
        // duplicate subscriptions.
        RxUtils.dispose(statusSubscription);
        statusSubscription = sessionStore.observeStatus()
                .subscribe(this::onStatus, RxUtils.consume());
        RxUtils.dispose(locationSubscription);
        // The timer starts here, so the first part file needs the full interval counted from now.
        final AtomicLong ref = new AtomicLong(System.currentTimeMillis());
        locationSubscription = gpxWriter.observeLocations()
                .subscribe(point -> onPointRecorded(ref, point), RxUtils.consume());
    }

    public void stopTracking() {
        // Cleared first so points arriving during shutdown are ignored. switchActivity(null) then
        // writes the remaining points as the final file.
        isRecording = false;
        switchActivity(null);
        RxUtils.dispose(locationSubscription);
        RxUtils.dispose(statusSubscription);
    }

    private void switchActivity(DCActivity activity) {
        LOG.debug("currentActivity = {}", activity);
        // Flushes before replacing currentActivity, so leftover points go to the old activity.
        if (this.currentActivity != null) flush(true);
        this.currentActivity = activity;
    }

    // Writes a part file once enough points and enough time have accumulated.
    private void onPointRecorded(final AtomicLong ref, DCLocation point) {
        if (!isRecording) return;
        pendingPoints.add(point);
        long now = System.currentTimeMillis();
        boolean pointCountMet = pendingPoints.size() >= MIN_POINTS_BEFORE_FLUSH;
        // The comparison is strict and toSeconds truncates: 60,999 ms gives 60 s, which does not
        // pass; 61,000 ms does.
        boolean timeMet = TimeUnit.MILLISECONDS.toSeconds(now - ref.get()) > MIN_SECONDS_BEFORE_FLUSH;
        if (pointCountMet && timeMet) {
            ref.set(now);
            flush(false);
        }
    }

    private void onStatus(DCActivityStatus status) {
        LOG.trace("status = {}", status);
        // Any status other than STARTED stops collection; points already pending stay until the
        // next flush.
        isRecording = status == DCActivityStatus.STARTED;
        DCActivity activity = sessionStore.getActivity();
        // An activity without an id changes isRecording only, never the current activity.
        if (activity == null || activity.getId() == null) return;
        if (currentActivity == null || !activity.getId().contentEquals(currentActivity.getId())) {
            switchActivity(activity);
        }
    }

    private static final int MIN_POINTS_BEFORE_FLUSH = 10;
    private static final int MIN_SECONDS_BEFORE_FLUSH = 60;
}
