/*
 * A key/value pair of strings that equals another pair when both their keys and their values
 * match.
 */
package com.torrodex.coach.articles.core;

import android.annotation.SuppressLint;

public class EventParam {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @SuppressLint("NP_METHOD_PARAMETER_TIGHTENS_ANNOTATION")
    @Override
    public boolean equals(Object other) {
        if (other == null) return false;

        return other instanceof EventParam && String.valueOf(((EventParam) other).getKey())
                .equals(String.valueOf(getKey())) && String.valueOf(((EventParam) other)
                .getValue()).equals(String.valueOf(getValue()));
    }

    @Override
    public int hashCode() {
        // Key k and value v hash the string "k: v"; if either is null the hash is -1.
        return (getKey() != null && getValue() != null) ? (getKey() + ": " + getValue()).hashCode() : -1;
    }
}
