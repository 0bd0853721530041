/*
 * Extends Session with a single flag telling whether this session leads.
 */
package com.torrodex.coach.articles.stitchedsession;

public interface StitchedSessionLead extends Session {
    boolean isStitchedSessionLead();
}
