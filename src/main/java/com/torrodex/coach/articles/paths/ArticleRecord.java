/*
 * Mutable bean holding a duration, steps, a code and a label, with no checks in its setters. A
 * record that is never set reports 0 for all three ints and null for its label.
 */
package com.torrodex.coach.articles.paths;

public class ArticleRecord {

    private int duration;

    private int steps;

    private int code;

    private String label;

    public int getDuration() {
        return duration;
    }

    public int getSteps() {
        return steps;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
