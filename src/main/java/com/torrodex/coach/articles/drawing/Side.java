/*
 * Two constants, LEFT and RIGHT, naming a left and a right side.
 */
package com.torrodex.coach.articles.drawing;

public enum Side {LEFT, RIGHT}
