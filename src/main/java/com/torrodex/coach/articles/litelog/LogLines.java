/*
 * Loggable holder for a list of lines, which AndroidLogTarget.logPayload formats and prints.
 */
package com.torrodex.coach.articles.litelog;

import java.util.List;

public class LogLines implements Loggable {

    private List<String> lines;

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }
}
