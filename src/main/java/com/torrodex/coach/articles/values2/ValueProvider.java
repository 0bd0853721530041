/*
 * Contract for turning a single float input into a raw List of values.
 */
package com.torrodex.coach.articles.values2;

import java.util.List;

public interface ValueProvider {
    List getValues(float src);
}
