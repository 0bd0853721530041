/*
 * Declares Interactors as a final class with no declared members.
 */
package com.torrodex.coach.articles.interactors;

public final class Interactors {}
