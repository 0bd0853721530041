/*
 * Two constants, TOP and BOTTOM, naming an upper and a lower edge.
 */
package com.torrodex.coach.articles.drawing;

public enum Edge {TOP, BOTTOM}
