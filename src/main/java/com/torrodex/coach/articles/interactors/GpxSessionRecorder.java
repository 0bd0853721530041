package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.articles.contract.Exports.ExportType;
import com.torrodex.coach.articles.contract.TypePermissions;
import com.torrodex.coach.articles.export.SessionExport;
import com.torrodex.coach.articles.location6.LocationStream;
import com.torrodex.coach.articles.time.DateUtils2;
import com.torrodex.coach.domain.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collects location points while the activity is STARTED and writes them as GPX exports. Partial
 * exports go out during recording, and a final export, which carries the sport id, is written when
 * the activity changes or recording stops.
 */
public class GpxSessionRecorder {

    private final static Logger  LOG                  = LoggerFactory.getLogger("GpxSessionInteractor");
    private final        List<DCLocation> pendingPoints = new ArrayList<>();

    private final ActivityProcessorStateKeeper sessionStore;
    private final TypePermissions                  gpxWriter;
    private final LocationStream                   clock;

    private DCActivity                          currentActivity;
    private boolean                                isRecording      = false;
    private io.reactivex.disposables.Disposable     flushSubscription;
    private io.reactivex.disposables.Disposable     statusSubscription;

    public GpxSessionRecorder(ActivityProcessorStateKeeper sessionStore, TypePermissions gpxWriter, LocationStream clock) {
        this.sessionStore = sessionStore;
        this.gpxWriter = gpxWriter;
        this.clock = clock;
    }

    private void flush(boolean manualFlush) {
        DCActivity activity = currentActivity;
        if (activity == null) return;
        LOG.trace("flush! is last? {}", manualFlush);
        String fileName = buildFileName(activity);
        String description = buildDescription(activity);
        // Copied so that clearing pendingPoints afterwards does not empty the exported list.
        ArrayList<DCLocation> points = new ArrayList<>(pendingPoints);
        if (manualFlush) {
            gpxWriter.recordStatus(ExportType.GPX, new SessionExport(fileName, description, points, activity.getSportId()));
        } else {
            gpxWriter.recordStatus(ExportType.GPX, new SessionExport(fileName, description, points, null));
        }
        pendingPoints.clear();
    }

    private static String buildFileName(DCActivity activity) {
        String timestamp = activity.getStartTime()
                .F("yyyy-MM-dd_HH-mm-ss");
        // Locale.ENGLISH keeps the name independent of the device locale. The name depends only on
        // the start time, so every export of one activity shares it.
        return String.format(Locale.ENGLISH, "AndroidSession_%s.gpx", timestamp);
    }

    private static String buildDescription(DCActivity activity) {
        return String.format(Locale.ENGLISH, "SportId: %d; Session Name: %s", activity.getSportId(), activity.getName());
    }

    public void start() {
        // flushSubscription holds the status stream and statusSubscription the location stream.
        // Both are disposed first, so calling start() again does not leave duplicate
        // subscriptions.
        RxUtils.dispose(flushSubscription);
        flushSubscription = sessionStore.observeStatus()
                .e1(this::onStatus, RxUtils.consume());

        RxUtils.dispose(statusSubscription);
        // The timer starts at start(), so the first partial export needs the full interval counted
        // from that moment.
        final AtomicLong ref = new AtomicLong(DateUtils2.now());
        statusSubscription = clock.observeLocations()
                .e1(point -> onPointRecorded(ref, point), RxUtils.consume());
    }

    public void stop() {
        // Cleared first so points arriving during shutdown are ignored. switchActivity(null) then
        // writes the remaining points as the final export.
        isRecording = false;
        switchActivity(null);
        RxUtils.dispose(statusSubscription);
        RxUtils.dispose(flushSubscription);
    }

    private void switchActivity(DCActivity activity) {
        LOG.debug("currentActivity = {}", activity);
        // Flushes before replacing currentActivity, so leftover points go to the old activity.
        // currentActivity is only ever null or an activity with a non-null id.
        if (this.currentActivity != null) flush(true);
        this.currentActivity = activity;
    }

    // Writes a partial export once enough points and enough time have accumulated.
    private void onPointRecorded(final AtomicLong ref, DCLocation point) throws Exception {
        if (!isRecording) return;
        pendingPoints.add(point);
        long now = DateUtils2.now();
        boolean pointCountMet = pendingPoints.size() >= GpxSessionRecorder.MIN_POINTS_BEFORE_FLUSH;
        // The comparison is strict and toSeconds truncates. For example, 60,999 ms gives 60 s,
        // which does not pass; 61,000 ms does. At least 10 points must also be pending.
        boolean timeMet = TimeUnit.MILLISECONDS.toSeconds(now - ref.get()) > GpxSessionRecorder.MIN_SECONDS_BEFORE_FLUSH;
        if (pointCountMet && timeMet) {
            ref.set(now);
            flush(false);
        }
    }

    private void onStatusChanged(final DCActivityStatus status, final DCActivity activity) {
        LOG.trace("status = {}", status);
        // Any status other than STARTED stops collection, but points already pending stay until
        // the next flush.
        isRecording = status == DCActivityStatus.STARTED;

        // An activity without an id changes isRecording only, never the current activity.
        if (activity.getId() == null) return;
        if (currentActivity == null) {
            switchActivity(activity);
        } else {
            if (!activity.getId().contentEquals(currentActivity.getId())) {
                switchActivity(activity);
            }
        }
    }

    private void onStatus(DCActivityStatus value) throws Exception {
        onStatusChanged(value, sessionStore.getActivity());
    }

    private static final int MIN_POINTS_BEFORE_FLUSH = 10;
    private static final int MIN_SECONDS_BEFORE_FLUSH = 60;

}
