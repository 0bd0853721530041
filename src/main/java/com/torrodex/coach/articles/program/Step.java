/*
 * Value holder for one step: name, label, kind and detail strings plus an integer count. All are
 * final and read through getters, and none is validated, so the strings may be null and count may
 * be any int.
 */
package com.torrodex.coach.articles.program;

public class Step {

    private final String name;
    private final String label;
    private final String kind;
    private final String detail;
    private final int count;

    public Step(String name, String label, String kind, String detail, int count) {
        this.name = name;
        this.label = label;
        this.kind = kind;
        this.detail = detail;
        this.count = count;
    }

    public String getDetail() {
        return detail;
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }
}
