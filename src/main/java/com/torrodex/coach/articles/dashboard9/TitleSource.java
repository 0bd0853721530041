/*
 * Passes the PreviewTitleSource title stream through unchanged as the dashboard's title source,
 * holding no state of its own.
 */
package com.torrodex.coach.articles.dashboard9;

import io.reactivex.Flowable;
import com.torrodex.coach.articles.sources.PreviewTitleSource;

public class TitleSource implements com.torrodex.coach.articles.dashboard9.TitleSource2 {

  private final PreviewTitleSource source;

  public TitleSource(PreviewTitleSource source) {
    this.source = source;
  }
  @Override
  public Flowable<String> observeTitles() {
    return source.getTitle();
  }
}
