package com.torrodex.coach.articles.contract;

/**
 * Named object with value
 */

public interface NamedValue {

    /**
     * This is the read side of the value written through setValue.
     */
    String getValue();

    /**
     * Set value
     *
     * @param newValue new value
     */
    void setValue(String newValue);
}
