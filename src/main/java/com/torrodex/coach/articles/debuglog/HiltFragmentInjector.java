/*
 * Lets a generated component inject dependencies into a DebugLogFragment.
 */
package com.torrodex.coach.articles.debuglog;

public interface HiltFragmentInjector {
  void injectFragment(DebugLogFragment debugLogFragment);
}
