/*
 * getItem returns the coaching program Session, not this package's Session.
 */
package com.torrodex.coach.articles.rules;

import com.torrodex.coach.coaching.output.coaching.program.Session;

public interface Trackable {
    Session getItem();

    long getTimestamp();
}
