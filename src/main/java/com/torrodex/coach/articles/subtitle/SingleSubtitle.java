/*
 * Subtitle with one event at time 0: no cues before it, the cue from 0 on. EMPTY has no cue but
 * the same single event.
 */
package com.torrodex.coach.articles.subtitle;

import com.torrodex.coach.articles.util.Assertions;
import com.torrodex.coach.articles.text.Cue;
import com.torrodex.coach.articles.text.Subtitle;

import java.util.Collections;
import java.util.List;

/** A {@link Subtitle} that contains a single {@link Cue}. */
@Deprecated
final class SingleSubtitle implements Subtitle {

  public static final SingleSubtitle EMPTY = new SingleSubtitle();

  private final List<Cue> cues;

  public SingleSubtitle(Cue cue) {
    cues = Collections.singletonList(cue);
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // Time -5 gives index 0; time 0 or later gives -1, since no event follows.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return timeUs >= 0 ? cues : Collections.emptyList();
  }

  @Override
  public long getEventTime(int index) {
    // Index 0 is the only event.
    Assertions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  private SingleSubtitle() {
    // Used only for EMPTY.
    this.cues = Collections.emptyList();
  }

}
