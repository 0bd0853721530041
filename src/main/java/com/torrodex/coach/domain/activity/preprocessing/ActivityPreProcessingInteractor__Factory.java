/*
 * Assembles an ActivityPreProcessingInteractor for Toothpick from nine dependencies looked up in
 * the requesting scope, including an ActivityProcessor, a ServiceController, the
 * ActivityMetaPreProcessor, permission and sport gateways, a DCPreferredSensor, the
 * HrSensorPreProcessingGatewayApi and GpsSensorPreProcessingGatewayApi gateways, and a
 * SchedulersWrapper. Each createInstance call returns a new interactor, and no scope, singleton or
 * releasable annotation is reported.
 */
package com.torrodex.coach.domain.activity.preprocessing;

import com.torrodex.coach.domain.activity.processing.ActivityProcessor;
import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.boundaries.ServiceController;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.gateways.PermissionsGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityPreProcessingInteractor__Factory implements Factory<ActivityPreProcessingInteractor> {

  @Override
  public ActivityPreProcessingInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ActivityProcessor activityProcesser = (ActivityProcessor) scope.getInstance(ActivityProcessor.class);
    ServiceController serviceController = (ServiceController) scope.getInstance(ServiceController.class);
    // If this instance comes from ActivityMetaPreProcessor__Factory, that factory's five lookups
    // also run against this same scope, so those types must be resolvable here too.
    ActivityMetaPreProcessor activityMetaPreProcesser = (ActivityMetaPreProcessor) scope.getInstance(ActivityMetaPreProcessor.class);
    PermissionsGatewayApi permissionsGateway = (PermissionsGatewayApi) scope.getInstance(PermissionsGatewayApi.class);
    DCSportGatewayApi sportGateway = (DCSportGatewayApi) scope.getInstance(DCSportGatewayApi.class);
    DCPreferredSensor preferredSensor = (DCPreferredSensor) scope.getInstance(DCPreferredSensor.class);
    // These two gateway types need no import because they live in this same package.
    HrSensorPreProcessingGatewayApi hrSensorPreProcesserGateway = (HrSensorPreProcessingGatewayApi) scope.getInstance(HrSensorPreProcessingGatewayApi.class);
    GpsSensorPreProcessingGatewayApi gpsSensorPreProcesserGateway = (GpsSensorPreProcessingGatewayApi) scope.getInstance(GpsSensorPreProcessingGatewayApi.class);
    SchedulersWrapper schedulersWrapper = (SchedulersWrapper) scope.getInstance(SchedulersWrapper.class);
    // Nine positional arguments follow, and their order must match the constructor's parameter
    // list exactly.
    return new ActivityPreProcessingInteractor(
      activityProcesser
      ,serviceController
      ,activityMetaPreProcesser
      ,permissionsGateway
      ,sportGateway
      ,preferredSensor
      ,hrSensorPreProcesserGateway
      ,gpsSensorPreProcesserGateway
      ,schedulersWrapper
      );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
