/*
 * LIVE gets a single live page; BETA, DISABLED and null get the beta pages.
 */
package com.torrodex.coach.articles.onboarding7;

public enum ReleaseChannel
{
    LIVE,
    BETA,
    DISABLED,
}
