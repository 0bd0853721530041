/*
 * Sets a BaseActivity's crashlyticsLogger field to the CrashReportGatewayApi binding of the given
 * scope, writing the field directly so it cannot be private.
 */
package com.torrodex.coach.presentation.common.base;

import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Members injector for {@link BaseActivity}.
 */
@SuppressWarnings("ALL")
public final class BaseActivity__MemberInjector implements MemberInjector<BaseActivity> {

  @Override
  public void inject(BaseActivity target, Scope scope) {
    target.crashlyticsLogger = scope.getInstance(CrashReportGatewayApi.class );
  }

}
