/*
 * Holds one disclaimer row: a key, a value and an underline flag. The key and the flag have
 * setters that return this so calls can be chained. The value is set only in the constructor.
 */
package com.torrodex.coach.articles.disclaimer;

import java.io.Serializable;

public class DisclaimerItem implements Serializable {

    private String key;
    private String value;
    /**
     * Starts false, so a row shows its value until setUnderlined(true) is called.
     */
    private boolean isUnderlined = false;

    public DisclaimerItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public DisclaimerItem setKey(String key) {
        this.key = key;
        return this;
    }

    public DisclaimerItem setUnderlined(boolean isUnderlined) {
        this.isUnderlined = isUnderlined;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isUnderlined() {
        return isUnderlined;
    }
}
