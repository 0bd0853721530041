package com.torrodex.coach.articles.programview;

public interface SecondaryFragmentInjector {
  /**
   * SecondaryHiltFragment calls this at most once, on first attach.
   */
  void injectFragment(ProgramViewFragment fragment);
}
