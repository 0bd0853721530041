/*
 * Value holder for a session's title, subtitle, description and integer index. All are set once in
 * the constructor without validation, so nulls pass through unchanged.
 */
package com.torrodex.coach.articles.program;

public class Session {

    private final String title;
    private final String subtitle;
    private final String description;
    private final int index;

    public Session(String title, String subtitle, String description, int index) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.index = index;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIndex() {
        return index;
    }
}
