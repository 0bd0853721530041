/*
 * Holds a crash's name and type as two strings, set once in the constructor and readable through
 * getters only.
 */
package com.torrodex.coach.articles.crashconfig;

public class CrashInfo {

    private String name;
    private String type;

    public CrashInfo(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
