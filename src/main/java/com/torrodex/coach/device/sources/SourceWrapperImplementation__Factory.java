/*
 * Assembles a SourceWrapperImplementation that gathers twenty-four tracking sources, each picked
 * by its name from the requesting scope. Two are Source bindings (raw location and location) and
 * twenty-two are AbstractMeasureSource bindings. createInstance resolves them one after another
 * and passes them in the same order to the constructor. Because twenty-two arguments share one
 * type, the compiler cannot catch a swapped name or position, and the local variable names are the
 * only guide that each binding lands in its matching parameter.
 */
package com.torrodex.coach.device.sources;

import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;
import com.torrodex.coach.domain.tracking.source.Source;

import toothpick.Factory;
import toothpick.Scope;

public final class SourceWrapperImplementation__Factory implements Factory<SourceWrapperImplementation> {
  @Override
  public SourceWrapperImplementation createInstance(Scope scope) {
    // One target scope is resolved up front and reused for every lookup, so all twenty-four
    // sources come from the same scope chain.
    Scope targetScope = getTargetScope(scope);
    Source rawLocationSource = targetScope.getInstance(Source.class, "raw location source");
    Source locationSource = targetScope.getInstance(Source.class, "location source");
    // From here on, every lookup is an AbstractMeasureSource, so the name string alone decides
    // which measure arrives here.
    AbstractMeasureSource distanceSource = targetScope.getInstance(AbstractMeasureSource.class, "distance source");
    AbstractMeasureSource instantHeartRateSource = targetScope.getInstance(AbstractMeasureSource.class, "instant heart rate source");
    AbstractMeasureSource averageHeartRateSource = targetScope.getInstance(AbstractMeasureSource.class, "average heart rate source");
    AbstractMeasureSource relativeHeartRateSource = targetScope.getInstance(AbstractMeasureSource.class, "relative heart rate source");
    AbstractMeasureSource instantVelocitySource = targetScope.getInstance(AbstractMeasureSource.class, "instant velocity source");
    AbstractMeasureSource maxVelocitySource = targetScope.getInstance(AbstractMeasureSource.class, "max velocity source");
    AbstractMeasureSource averageVelocitySource = targetScope.getInstance(AbstractMeasureSource.class, "average velocity source");
    AbstractMeasureSource paceSource = targetScope.getInstance(AbstractMeasureSource.class, "pace source");
    AbstractMeasureSource averagePaceSource = targetScope.getInstance(AbstractMeasureSource.class, "average pace source");
    AbstractMeasureSource timeCurrentClockSource = targetScope.getInstance(AbstractMeasureSource.class, "time current clock source");
    AbstractMeasureSource durationSource = targetScope.getInstance(AbstractMeasureSource.class, "duration source");
    AbstractMeasureSource caloriesSource = targetScope.getInstance(AbstractMeasureSource.class, "calories source");
    AbstractMeasureSource elevationSource = targetScope.getInstance(AbstractMeasureSource.class, "elevation source");
    AbstractMeasureSource ascendSource = targetScope.getInstance(AbstractMeasureSource.class, "ascend source");
    AbstractMeasureSource descendSource = targetScope.getInstance(AbstractMeasureSource.class, "descend source");
    AbstractMeasureSource uphillSource = targetScope.getInstance(AbstractMeasureSource.class, "uphill source");
    AbstractMeasureSource downhillSource = targetScope.getInstance(AbstractMeasureSource.class, "downhill source");
    AbstractMeasureSource ascendSpeedSource = targetScope.getInstance(AbstractMeasureSource.class, "ascend speed source");
    // The four last-km names contain "for the last km", and each string must match its binding
    // text word for word, including "the".
    AbstractMeasureSource averageHrForLastKmSource = targetScope.getInstance(AbstractMeasureSource.class, "average hr for the last km source");
    AbstractMeasureSource averageRelativeHrForLastKmSource = targetScope.getInstance(AbstractMeasureSource.class, "average relative hr for the last km source");
    AbstractMeasureSource averageVelocityForLastKmSource = targetScope.getInstance(AbstractMeasureSource.class, "average velocity for the last km source");
    AbstractMeasureSource averagePaceForLastKmSource = targetScope.getInstance(AbstractMeasureSource.class, "average pace for the last km source");
    // Argument order mirrors the lookup order above: the two location sources first, then
    // distance, heart rate, velocity, pace, clock, duration, calories, elevation and climb
    // measures, then the last-km averages. Reordering one side without the other misroutes sources
    // silently.
    return new SourceWrapperImplementation(rawLocationSource, locationSource, distanceSource, instantHeartRateSource, averageHeartRateSource, relativeHeartRateSource, instantVelocitySource, maxVelocitySource, averageVelocitySource, paceSource, averagePaceSource, timeCurrentClockSource, durationSource, caloriesSource, elevationSource, ascendSource, descendSource, uphillSource, downhillSource, ascendSpeedSource, averageHrForLastKmSource, averageRelativeHrForLastKmSource, averageVelocityForLastKmSource, averagePaceForLastKmSource);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
