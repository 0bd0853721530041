/*
 * Works out the effective cardio zone from the session's requested zone and the HR sensor state.
 * Heart-rate zones (absolute or relative BPM) fall back to CardioZone.noCardio when the sensor is
 * not ready, speed and free zones pass through, and any other type becomes CardioZone.freeZone.
 */
package com.torrodex.coach.articles.dashboard9;

import com.torrodex.coach.domain.entities.DcHrSensorState;
import com.torrodex.coach.articles.contracts.RecordingControl;
import io.reactivex.Flowable;
import com.torrodex.coach.articles.sources.SessionPreviewSource;
import com.torrodex.coach.articles.zones.CardioZone;

public class ModeConfiguration implements ZoneTypeSource {

  private final Flowable<CardioZone> mode;

  public ModeConfiguration(RecordingControl settings, SessionPreviewSource sessionSource) {
    // combineLatest emits only after both sources have emitted once, then re-applies applyMode to
    // the latest pair whenever either changes.
    mode = Flowable.combineLatest(
        sessionSource.getSessionTemplates(),
        settings.observeHrSensorState(),
        this::applyMode
    ).X0();
  }

  private CardioZone applyMode(CardioZone requested, DcHrSensorState state) {
    switch (requested.getType()) {

      case BPM_ABSOLUTE:
        return keepIfEnabled(requested, state);

      case BPM_RELATIVE:
        return keepIfEnabled(requested, state);

      case SPEED_ABSOLUTE:
      case FREE_ZONE:
        return requested;

      default:
        return CardioZone.freeZone;
    }
  }

  private CardioZone keepIfEnabled(CardioZone requested, DcHrSensorState state) {
    return state.isReady()
        ? requested
        : CardioZone.noCardio;
  }

  @Override
  public Flowable<CardioZone> observeZoneType() {
    return mode;
  }
}
