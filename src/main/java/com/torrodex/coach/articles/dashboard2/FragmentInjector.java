/*
 * Injection hook that HiltBaseFragment gets by casting its generated component.
 */
package com.torrodex.coach.articles.dashboard2;

public interface FragmentInjector {
  void inject(HeartZoneFragment reference);
}
