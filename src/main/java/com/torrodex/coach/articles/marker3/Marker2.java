package com.torrodex.coach.articles.marker3;

/** Empty marker class. */
public final class Marker2 { }
