/*
 * Marks the owning session as started when a START phase arrives, and ignores other phases. accept
 * casts each object to SessionPhase, so any other type throws ClassCastException.
 */
package com.torrodex.coach.articles.recordingfab;

import com.torrodex.coach.articles.functions.Consumer2;
import com.torrodex.coach.articles.session4.SessionPhase;

class RecordingEventConsumer implements Consumer2 {

    final RecordingSession owner;

    RecordingEventConsumer(RecordingSession owner) {
        this.owner = owner;
    }

    public void onRecordingEvent(SessionPhase phase) {
        // Only the START event is handled.
        if (phase.equals(SessionPhase.START)) {
            owner.started = true;
        }
    }

    @Override
    public void accept(Object o) throws Exception {
        onRecordingEvent((SessionPhase) o);
    }
}
