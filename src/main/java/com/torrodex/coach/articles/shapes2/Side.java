/*
 * Sides of the box; Score.dominantSide returns only TOP or BOTTOM.
 */
package com.torrodex.coach.articles.shapes2;

public enum Side {
    LEFT, TOP, RIGHT, BOTTOM
}
