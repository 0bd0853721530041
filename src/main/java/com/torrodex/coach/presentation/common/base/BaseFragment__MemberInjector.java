/*
 * Fills a BaseFragment's crashlyticsLogger field with the scope's CrashReportGatewayApi binding,
 * assigning the field directly, so the field must be visible to this package.
 */
package com.torrodex.coach.presentation.common.base;

import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Members injector for {@link BaseFragment}.
 */
@SuppressWarnings("ALL")
public final class BaseFragment__MemberInjector implements MemberInjector<BaseFragment> {

  @Override
  public void inject(BaseFragment target, Scope scope) {
    target.crashlyticsLogger = scope.getInstance(CrashReportGatewayApi.class );
  }

}
