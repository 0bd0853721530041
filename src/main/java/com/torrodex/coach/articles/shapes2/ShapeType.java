/*
 * Shape categories the recognizer reports; NONE marks no acceptable fit.
 */
package com.torrodex.coach.articles.shapes2;

public enum ShapeType {
    ARROW, RECT, OVAL, LINE, NONE
}
