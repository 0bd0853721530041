/*
 * Starts and finishes a recording session through b.g() and listens on VideoEventBus while the
 * session runs. When a clip event ends the session, onRecordingFinished attaches the video to the
 * current report, if there is one, and opens the report screen in the current activity.
 * startRecording keeps at most one live subscription, and finishRecording disposes it, so events
 * keep arriving until finishRecording is called.
 */
package com.torrodex.coach.articles.videorecord;

import android.app.Activity;
import android.net.Uri;

import com.torrodex.coach.articles.bugreport.BugReportIntents;
import com.torrodex.coach.articles.bugreport.ReportManager;
import io.reactivex.disposables.Disposable;
import com.torrodex.coach.articles.events.VideoEventBus;
import com.torrodex.coach.articles.report2.ReportAttachment;
import com.torrodex.coach.articles.tracking2.ActivityTracker;
import com.instabug.library.internal.video.b;

public class VideoRecordingController {
    private static VideoRecordingController instance;

    private Disposable recordingSubscription;

    public static VideoRecordingController getInstance() {
        if (instance == null) {
            instance = new VideoRecordingController();
        }
        return instance;
    }

    private void attachVideo(Uri videoUri) {
        // Without a URI or a current report no attachment is made, but the report screen is still
        // opened.
        if (videoUri != null && ReportManager.getInstance().getCurrentReport() != null) {
            ReportManager.getInstance().getCurrentReport().addAttachment(videoUri, ReportAttachment.Type.EXTRA_VIDEO);
        }
    }

    final void onRecordingFinished(Uri videoUri) {
        attachVideo(videoUri);
        openVideoScreen();
    }

    private void openVideoScreen() {
        // Does nothing when no activity is tracked. The intent is built from the application
        // context.
        final Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(BugReportIntents.getReportIntent(activity.getApplicationContext()));
        }
    }

    private void disposeSubscription() {
        // Skips disposal when never subscribed or already disposed, so repeated finishes are
        // harmless.
        if (recordingSubscription != null && !recordingSubscription.isDisposed()) {
            recordingSubscription.dispose();
        }
    }

    public boolean isRecording() {
        return b.g().j();
    }

    public void finishRecording() {
        // Disposing first detaches RecordingEventListener before b.g().e() runs.
        disposeSubscription();
        b.g().e();
    }

    public void startRecording() {
        b.g().i();
        // A live subscription is reused, so repeated starts add no second listener, though
        // b.g().i() still runs each time.
        if (recordingSubscription == null || recordingSubscription.isDisposed()) {
            recordingSubscription = VideoEventBus.getInstance().subscribe(new RecordingEventListener(this));
        }
    }
}
