package com.torrodex.coach.articles.dashboard9;

import com.torrodex.coach.articles.s21.i;
import com.torrodex.coach.articles.sources.PreviewTitleSource;

/**
 * Titles come straight from the preview source; this class adds no filtering or mapping of its
 * own.
 */
public class TitleSource implements com.torrodex.coach.articles.dashboard9.TitleSource2 {

  private final PreviewTitleSource source;

  public TitleSource(PreviewTitleSource source) {
    this.source = source;
  }
  @Override
  public i<String> observeTitles() {
    return source.getTitle();
  }
}
