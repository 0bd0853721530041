/*
 * Builds the dashboard tab layout from three inputs: whether the heart-rate sensor is ready,
 * coaching flags read from the current session, and whether the sport is indoor. For each session
 * from the session holder, combineConfiguration joins those three streams, and buildConfiguration
 * turns each combination into an ordered list of DashboardItem plus a fixed second list.
 * SessionFlags carries the flags that toSessionState reads from a session snapshot. observeTabs
 * returns the stream built in the constructor and logs each configuration at debug level.
 */
package com.torrodex.coach.articles.dashboard9;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DcHrSensorState;
import com.torrodex.coach.articles.content2.TrainingData;
import com.torrodex.coach.articles.contracts.RecordingControl;
import com.torrodex.coach.articles.contracts.SportSource;
import io.reactivex.Flowable;
import com.torrodex.coach.articles.sport.Sport;
import com.torrodex.coach.articles.dashboard11.SessionData;
import com.torrodex.coach.articles.dashboard11.SessionStateHolder;
import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardConfigurationSource implements TabConfigurationSource {

  private static final Logger logger = LoggerFactory.getLogger("DashboardConfigurationSource");
  private final Flowable<DashboardTabConfiguration> configs;
  private final SessionStateHolder sessionSource;
  private final RecordingControl settings;

  public DashboardConfigurationSource(SessionStateHolder sessionSource, SportSource sportSource, RecordingControl settings) {
    this.sessionSource = sessionSource;
    this.settings = settings;
    logger.warn("created");
    // The stream is built once here, and every observeTabs call shares it; each session value
    // emitted is handed to combineConfiguration.
    configs = sessionSource.observeSessions()
        .G(it -> combineConfiguration(sessionSource, sportSource, it))
        .X0();
  }

  /**
   * The order of the list is the tab order; for example, coaching enabled, no HR, not paused and
   * outdoors gives [COACHING, METRICS, MAP], while coaching off, HR ready and indoors gives
   * [METRICS, HEART_RATE].
   */
  private static DashboardTabConfiguration buildConfiguration(boolean hrEnabled, SessionFlags session, boolean indoor) {
    List<DashboardItem> judge = new ArrayList<>();
    if (isCoachingEnabled(session, indoor)) {
      judge.add(DashboardItem.COACHING);
      // With coaching shown, METRICS is added only if the HR sensor is ready or the paused flag is
      // false, so a paused session without HR shows only COACHING (plus MAP outdoors).
      if (hrEnabled || !session.paused) {
        judge.add(DashboardItem.METRICS);
      }
    } else {
      judge.add(DashboardItem.METRICS);
      if (hrEnabled) {
        judge.add(DashboardItem.HEART_RATE);
      }
    }
    if (!indoor) {
      judge.add(DashboardItem.MAP);
    }

    // The second list is always the single COACHING item, whatever the inputs.
    List<DashboardItem> fix = Collections.singletonList(DashboardItem.COACHING);
    return new DashboardTabConfiguration(judge, fix);
  }

  /*
   * Utils
   */

  private Flowable<Boolean> observeHrSensor() {
    return settings.observeHrSensorState()
        .U(DashboardConfigurationSource::logSensor)
        .A0(DcHrSensorState::isReady);
  }

  private Flowable<SessionFlags> observeSessionState() {
    // getStatus() is read once, when this method is called, so the result holds one snapshot
    // rather than following later status changes.
    return Flowable.just(sessionSource.getStatus())
        .A0(this::toSessionState);
  }

  private SessionFlags toSessionState(SessionData snapshot) {
    // Only these three activity types produce an enabled session; paused comes from
    // isCoachingConfigActive and hasAutoMode from isCoachingConfigEnabled, and both are false when
    // trainingData is null.
    switch (snapshot.activityType) {
      case SIMPLE_SESSION:
      case PROGRAM_SESSION_NORMAL:
      case PROGRAM_SESSION_LAST:
        TrainingData trainingData = snapshot.trainingData;
        return new SessionFlags(true,
                                trainingData != null && trainingData.isCoachingConfigActive(),
                                trainingData != null && trainingData.isCoachingConfigEnabled());
      default:
        return new SessionFlags(false);
    }
  }

  private static boolean isCoachingEnabled(SessionFlags session, boolean indoor) {
    if (!session.enabled) return false;
    // Indoors, coaching needs the paused or auto-mode flag; outdoors any enabled session
    // qualifies.
    if (indoor) {
      return session.paused || session.hasAutoMode;
    }
    return true;
  }

  private static void logConfiguration(DashboardTabConfiguration it) throws Exception {
    logger.debug("New Configuration: {}", it);
  }

  private static void logSensor(DcHrSensorState it) throws Exception {
    logger.info("HR sensor {}", it);
  }

  /**
   * The lambda's argument order follows the three sources: HR readiness, session flags, indoor
   * flag; session flags come from the holder's status, not from the session parameter.
   */
  private Publisher combineConfiguration(SessionStateHolder sessionSource, SportSource sportSource, DCActivity session) throws Exception {
    return Flowable.r(
        observeHrSensor(),
        observeSessionState()
            .b1(toSessionState(sessionSource.getStatus())),
        sportSource.observeSport()
            .A0(Sport::isIndoor),
        (hr, t, indoor) -> buildConfiguration(hr, t, indoor)
    );
  }

  @Override
  public Flowable<DashboardTabConfiguration> observeTabs() {
    return configs.U(DashboardConfigurationSource::logConfiguration);
  }

  /**
   * Immutable flags; the one-argument constructor sets paused and hasAutoMode to false, as used
   * for non-coaching activities.
   */
  static class SessionFlags {
    final boolean enabled;
    final boolean paused;
    final boolean hasAutoMode;

    SessionFlags(boolean enabled) {
      this.enabled = enabled;
      this.paused = false;
      this.hasAutoMode = false;
    }

    SessionFlags(boolean enabled, boolean paused, boolean hasAutoMode) {
      this.enabled = enabled;
      this.paused = paused;
      this.hasAutoMode = hasAutoMode;
    }
  }
}
