/*
 * Contract for pending work triggered by flush, which StartupTasks calls on app start.
 */
package com.torrodex.coach.articles.instabug3;

public interface Flushable {

    void flush();
}
