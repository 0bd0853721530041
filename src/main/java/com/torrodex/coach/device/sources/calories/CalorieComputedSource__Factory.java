/*
 * Constructs a CalorieComputedSource from nine dependencies pulled out of the scope Toothpick
 * passes in. Six of them (build configuration, sport gateway, selected sport provider, user
 * profile, tracker sensor controller and schedulers wrapper) are found by class alone. The other
 * three are AbstractMeasureSource bindings told apart only by their names. All nine go to the
 * constructor in a fixed positional order. The target scope is the input scope, and every
 * annotation flag returns false.
 */
package com.torrodex.coach.device.sources.calories;

import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;

import toothpick.Factory;
import toothpick.Scope;

public final class CalorieComputedSource__Factory implements Factory<CalorieComputedSource> {
  @Override
  public CalorieComputedSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BuildConfiguration buildConfiguration = targetScope.getInstance(BuildConfiguration.class);
    DCSportGatewayApi dcSportGatewayApi = targetScope.getInstance(DCSportGatewayApi.class);
    SelectedSportProvider selectedSportProvider = targetScope.getInstance(SelectedSportProvider.class);
    UserProfileEntry userProfileEntry = targetScope.getInstance(UserProfileEntry.class);
    TrackerSensorController trackerSensorController = targetScope.getInstance(TrackerSensorController.class);
    // These three lookups share one type and differ only in their name strings, so a typo in a
    // name, or reordering these arguments in the constructor call, would still compile but would
    // feed the wrong measure into the calorie source.
    AbstractMeasureSource durationSource = targetScope.getInstance(AbstractMeasureSource.class, "duration source");
    AbstractMeasureSource averageVelocitySource = targetScope.getInstance(AbstractMeasureSource.class, "average velocity source");
    AbstractMeasureSource averageHeartRateSource = targetScope.getInstance(AbstractMeasureSource.class, "average heart rate source");
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    // The arguments follow the constructor's parameter order: the six class-resolved objects and
    // the three named sources are interleaved exactly as fetched, with the schedulers wrapper
    // last.
    return new CalorieComputedSource(buildConfiguration, dcSportGatewayApi, selectedSportProvider, userProfileEntry, trackerSensorController, durationSource, averageVelocitySource, averageHeartRateSource, schedulersWrapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
