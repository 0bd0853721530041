package com.torrodex.coach.articles.debugfile;

// Injector interface that the parent Component implements.
public interface FragmentInjector {
  /**
   * HiltFragmentBase calls this at most once per fragment, on first attach.
   */
  void injectFragment(DebugFileFragment fragment);
}
