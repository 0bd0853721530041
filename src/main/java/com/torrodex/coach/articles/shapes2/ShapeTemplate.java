/*
 * A template outline and its position, the left-edge offset as a fraction of the 28-unit width.
 */
package com.torrodex.coach.articles.shapes2;

import android.graphics.Path;

public class ShapeTemplate {
    Path path = new Path();
    float position;
}
