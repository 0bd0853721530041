/*
 * Value holder for one program week: its index, title, description text and the list of session
 * strings it contains.
 */
package com.torrodex.coach.articles.program;

import java.util.List;

public class ProgramWeek {

    private final int index;
    private final String title;
    private final String description;
    /**
     * Stored as given; getSessions returns this same list, not a copy.
     */
    private final List<String> sessions;

    public ProgramWeek(int index, String title, String description, List<String> sessions) {
        this.index = index;
        this.title = title;
        this.description = description;
        this.sessions = sessions;
    }

    public String getDescription() {
        return description;
    }

    public int getIndex() {
        return index;
    }

    public List<String> getSessions() {
        return sessions;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Quotes title and description, but prints sessions through the list's own toString, for
        // example sessions=[a, b].
        return "ProgramWeek{" +
                "index=" + index +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", sessions=" + sessions +
                '}';
    }
}
