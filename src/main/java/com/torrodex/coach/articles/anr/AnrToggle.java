/*
 * ANR setting: write its availability and read its combined availability.
 */
package com.torrodex.coach.articles.anr;

public interface AnrToggle {

    void setAnrAvailable(boolean isAvailable);

    boolean isAnrAvailable2();
}
