/*
 * Eagerly created singleton that reports a platform name, which its package-private constructor
 * fixes to "Java".
 */
package com.torrodex.coach.articles.platform;

public class PlatformInfo {
    private String platform;
    private static final PlatformInfo instance = new PlatformInfo();

    PlatformInfo(){
        this.platform = "Java";
    }

    public static PlatformInfo getInstance() {
        return instance;
    }

    public String getPlatform() {
        return this.platform;
    }
}
