/*
 * Routes VideoClip events to VideoRecordingController according to the clip's index.
 */
package com.torrodex.coach.articles.videorecord;

import com.torrodex.coach.articles.bugreport.ReportManager;
import com.torrodex.coach.articles.functions.Consumer2;
import com.torrodex.coach.articles.media2.VideoClip;
import com.instabug.library.internal.video.b;

class RecordingEventListener implements Consumer2 {

    final VideoRecordingController owner;

    RecordingEventListener(VideoRecordingController owner) {
        this.owner = owner;
    }

    public void onRecordingEvent(VideoClip videoClip) {
        // Index 1 only updates the video position on the current report. Index 2 finishes with the
        // clip's URI. Index 0 calls b.g().m() and then finishes with the URI. Index 4 calls m()
        // and finishes with a null URI. Index 3 calls m() without calling onRecordingFinished.
        // Every other index returns early. Only 0, 2, 3 and 4 reach finishRecording.
        if (videoClip.getIndex() == 1) {
            ReportManager.getInstance().updateVideoPosition(videoClip.getPosition());
        } else {
            if (videoClip.getIndex() != 2) {
                if (videoClip.getIndex() != 0) {
                    if (videoClip.getIndex() == 4) {
                        b.g().m();
                        owner.onRecordingFinished(null);
                    } else {
                        if (videoClip.getIndex() != 3) {
                            return;
                        }
                        b.g().m();
                    }
                } else {
                    b.g().m();
                    owner.onRecordingFinished(videoClip.getUri());
                }
            } else {
                owner.onRecordingFinished(videoClip.getUri());
            }
            owner.finishRecording();
        }
    }

    @Override
    public void accept(Object event) {
        // The event must be a VideoClip; any other type throws ClassCastException.
        onRecordingEvent((VideoClip) event);
    }
}
